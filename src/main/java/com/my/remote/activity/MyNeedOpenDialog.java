/*
 * Dialog-styled screen that shows a provider's picture and name, both taken from intent extras
 * "img" and "name", and returns result code 2 when the open button is pressed.
 */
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

public class MyNeedOpenDialog extends DialogBaseActivity {

    @ViewInject(R.id.img)
    private CircularImage img;
    @ViewInject(R.id.name)
    private TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_need_open_dialog);
        ViewUtils.inject(this);

        // 数据的展示
        PictureLoad.showImg(this, getIntent().getStringExtra("img"), img);
        name.setText(getIntent().getStringExtra("name"));
    }

    @OnClick(R.id.open)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.open:
                // This is the only result code the screen sets. Leaving by back returns the
                // framework's default RESULT_CANCELED, so the caller can tell the two apart.
                this.setResult(2);
                finish();
                break;
        }
    }
}
