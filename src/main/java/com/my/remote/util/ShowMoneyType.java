/*
 * Shows a bottom-anchored dialog that lists payment options and reports the chosen Item through a
 * callback. showMoney inflates the list layout and fills it through MoneyTypeAdapter. It then
 * sizes and places the window, shows it, and wires up the back area and item clicks, each of which
 * dismisses the dialog. The two factory methods build a fresh option list on every call, with ids
 * "0" and "1" (plus "2" in the three-option list), for callers to pass into showMoney.
 */
package com.my.remote.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.MoneyTypeAdapter;
import com.my.remote.bean.Item;

import java.util.ArrayList;

/**
 * 支付方式显示类
 * */
public class ShowMoneyType {


    /**
     * context must be an Activity, since it is cast to read the display height; the listener may
     * be null.
     */
    public static void showMoney(final Context context, final ArrayList<Item> arrayList,final onSeleceMoneyType linstener){
        View view = LayoutInflater.from(context).inflate(R.layout.select_classes,null);
        ListView lv = (ListView)view.findViewById(R.id.list);
        MoneyTypeAdapter adapter = new MoneyTypeAdapter(context,arrayList,R.layout.bank_show_item);
        lv.setAdapter(adapter);

        TextView textView = (TextView)view.findViewById(R.id.title);
        textView.setText("请选择支付方式");

        LinearLayout linear = (LinearLayout)view.findViewById(R.id.back);

        final Dialog dialog = new Dialog(context,R.style.transparentDialog);

        dialog.setContentView(view, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT ));
        final Window window = dialog
                .getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window
                .getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the window as far down as it can go.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the screen height divided by 1.5 and truncated, so 1920 gives 1280.
        wl.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arrayList directly, which matches the adapter built from the
                // same list. The dialog closes whether or not a listener was given.
                if (linstener != null){
                    linstener.onSelect(arrayList.get(position));
                }
                dialog.dismiss();
            }
        });

    }

    public interface onSeleceMoneyType{
        void onSelect(Item item);
    }

   public static ArrayList<Item>  getTwoMoneyType(){
       ArrayList<Item> item = new ArrayList<Item>();
       Item bean1 = new Item();
       bean1.setId("0");
       bean1.setName("\u652f\u4ed8\u5b9d");
       item.add(bean1);
       Item bean2 = new Item();
       bean2.setId("1");
       bean2.setName("微信");
       item.add(bean2);

       return item;
   }

    public static ArrayList<Item>  getThreeMoneyType(){
        ArrayList<Item> item = new ArrayList<Item>();
        Item bean1 = new Item();
        bean1.setId("0");
        bean1.setName("支付宝");
        item.add(bean1);
        Item bean2 = new Item();
        bean2.setId("1");
        bean2.setName("微信");
        item.add(bean2);
        Item bean3 = new Item();
        bean3.setId("2");
        bean3.setName("余额");
        item.add(bean3);

        return item;
    }

}
