package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

/**
 * 选TA等TA下单: dialog-styled screen showing the applicant passed as "img" and "name". Confirming
 * returns result 1, and MyNeedBaoming then opens MyNeedOpen for this provider.
 */
public class MyNeedWaitOpen extends DialogBaseActivity {

    @ViewInject(R.id.img)
    private CircularImage img;
    @ViewInject(R.id.name)
    private TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_need_wait_open);
        ViewUtils.inject(this);

        PictureLoad.showImg(this, getIntent().getStringExtra("img"), img);
        name.setText(getIntent().getStringExtra("name"));
    }

    @OnClick(R.id.open)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.open:
                // 1 is the only result this screen sets; leaving by back returns cancelled.
                this.setResult(1);
                finish();
                break;
        }
    }
}
