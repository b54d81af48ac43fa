/*
 * Entry screen for the linkage feature, with three buttons. One button asks the server for the
 * user's linkage record and, depending on the reply, opens XiaoXinDuiDuiPengJoin or
 * JoinXiaoXinDuiDuiPeng. The other two buttons open other activities through a single reused
 * Intent.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.bean.SelectLinkageBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

public class XiaoXinDuiDuiPeng extends BaseActivityWhite {

    /**
     * Reused by two buttons. setClass replaces the target on each click, and no extras are ever
     * put on it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_duiduipeng);
        TitleUtil.initTitle(this, "孝心对对碰", R.drawable.back_gray);
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        intent = new Intent();
    }

    @OnClick({R.id.personal, R.id.messagesetting, R.id.shimingrenzheng})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.personal:
                SelectLinkage();
                break;
            case R.id.messagesetting:
                intent.setClass(XiaoXinDuiDuiPeng.this, FindPersonLCareOldManDuiDuipeng.class);
                startActivity(intent);
                break;
            case R.id.shimingrenzheng:
                intent.setClass(XiaoXinDuiDuiPeng.this, FindPersonMapDuiDuipengActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * GET with action=dd_select_linkage and the user id. Every outcome except a network error
     * opens a new screen.
     */
    private void SelectLinkage() {
        HashMap<String, String> Select=new HashMap<>();
        Select.put("action","dd_select_linkage");
        Select.put("mra_bh", Config.getUserID(this));

        NetCall.getInstance(this).get(Select,new UIReFlashHandle<>(new MyDataListener<SelectLinkageBean>() {
            @Override
            public void onErrorNet(String msg) {
                // Shows the error layout and points its retry button at this same query.
                XiaoXinDuiDuiPeng.this.onError();
                seletehavenet();
            }
            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(XiaoXinDuiDuiPeng.this,msg);
                // A failure still opens the join screen after the toast, so failure is handled the
                // same way as having no record.
                startActivity(new Intent(XiaoXinDuiDuiPeng.this,JoinXiaoXinDuiDuiPeng.class));
            }
            @Override
            public void onSuccess(SelectLinkageBean t) {
                //成功！
                if (t.getStatus()==1)
                {
                    // Status 1 opens XiaoXinDuiDuiPengJoin with the nickname as "nick". A user who
                    // has not joined gets status 0, which NetCall hands to onFailed.
                    Intent intent=new Intent(XiaoXinDuiDuiPeng.this,XiaoXinDuiDuiPengJoin.class);
                    intent.putExtra("nick",t.getMra_nc());
                    startActivity(intent);
                } else
                {
                    // Any status other than 1 also goes to the join screen, passing the nickname
                    // from the reply.
                    Intent intent=new Intent(XiaoXinDuiDuiPeng.this,JoinXiaoXinDuiDuiPeng.class);
                    intent.putExtra("nick",t.getMra_nc());
                    startActivity(intent);

                }
            }
        },SelectLinkageBean.class));
    }

    /**
     * Retry hook for the linkage query.
     */
    private void seletehavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLinkage();
            }
        });
    }


}
