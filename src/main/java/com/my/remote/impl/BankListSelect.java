/*
 * Shows a dialog listing the given bank accounts and reports the one the user taps. showBank
 * inflates the list layout, binds data through BankAdapter and sizes the dialog window. It then
 * shows the dialog and wires the back button and item clicks, both of which dismiss it. A tap
 * passes the bean at that position in data to the onSelectBank callback before the dialog closes.
 */
package com.my.remote.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.BankAdapter;
import com.my.remote.bean.BankBean;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.MyApplication;

import java.util.ArrayList;

/**
 * 选择账户弹窗
 */
public class BankListSelect {
    public static void showBank(Context context, final ArrayList<BankBean> data, final onSelectBank linstener){
        View view = LayoutInflater.from(context).inflate(R.layout.select_classes,null);
        ListView listView = (ListView)view.findViewById(R.id.list);
        BankAdapter adapter = new BankAdapter(context,data,R.layout.bank_show_item);
        listView.setAdapter(adapter);
        // The dialog still opens when data is empty; ListViewEmpty receives the prompt for that
        // case.
        ListViewUtil.ListViewEmpty(context, listView, "请添加银行卡或者支付宝账号");
        ((TextView)view.findViewById(R.id.title)).setText("请选择账户");
        LinearLayout back = (LinearLayout) view.findViewById(R.id.back);
        final Dialog dialog = new Dialog(context,R.style.transparentDialog);
        dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.x = 0; // 新位置X坐标
        p.y = MyApplication.SCREEN_HEIGHT; // 新位置Y坐标
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // The height is two thirds of the screen. For example, a SCREEN_HEIGHT of 1920 gives
        // (int)(1920 / 1.5) = 1280 pixels.
        p.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);
        // The edited attributes are applied to the window through this call; changing p alone
        // would leave the window as it was.
        dialog.onWindowAttributesChanged(p);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (linstener != null){
                    // position indexes data directly, so the adapter must show data in the same
                    // order with no extra rows.
                    linstener.onSelect(data.get(position));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取点击的银行卡
     */
    public interface onSelectBank{
        void onSelect(BankBean bean);
    }
}
