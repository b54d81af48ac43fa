/*
 * Looks up a bank entry by name in the bundled assets file bank.json. The file is read line by
 * line into one string. Its "bank" array is parsed with Gson into a list of BankJsonBean, and that
 * list is scanned for a name that contains the given text.
 */
package com.my.remote.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.my.remote.bean.BankJsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListData {

        public static BankJsonBean getBank(Context context,String str) {
            // Returned unchanged when the file cannot be read or parsed, or when no name matches,
            // so callers get a freshly constructed bean rather than null.
            BankJsonBean bankJsonBean = new BankJsonBean();
            Gson gson = new Gson();

            try {
                // 读取assets中的json文件
                InputStream is = context.getAssets().open("bank.json");
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuffer stringBuffer = new StringBuffer();
                String jsons;
                try {
                    while ((jsons = br.readLine()) != null) {
                        stringBuffer.append(jsons);
                    }
                } finally {
                    // Closing the reader in finally releases the asset stream even if readLine
                    // throws.
                    br.close();
                }
                // 封装json数据
                Type listType = new TypeToken<LinkedList<BankJsonBean>>() {
                }.getType();
                try {
                    JSONObject jsonObject = new JSONObject(stringBuffer.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("bank");
                    LinkedList<BankJsonBean> bankList = gson.fromJson(jsonArray.toString(), listType);
                    // Every entry is checked, and a later match overwrites an earlier one. When
                    // several names contain str, the last one in the file wins; for example, with
                    // matches at positions 2 and 5, entry 5 is returned.
                    for (int i=0;i<bankList.size();i++){
                        if(bankList.get(i).getName().contains(str)){
                            bankJsonBean = bankList.get(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        return bankJsonBean;
    }
}
