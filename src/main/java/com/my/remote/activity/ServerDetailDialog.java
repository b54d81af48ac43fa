/*
 * Shows a dialog-styled screen with an image from the "img" extra and text from the "text" extra,
 * and closes itself when the show layout is tapped.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.love.net.ImageLoader;

public class ServerDetailDialog extends DialogBaseActivity {
    @ViewInject(R.id.show)private LinearLayout show;
    @ViewInject(R.id.text)private TextView text;
    @ViewInject(R.id.img)private ImageView img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_detail_dialog);
        ViewUtils.inject(this);
        ImageLoader.loadImageNoCache(this,getIntent().getStringExtra("img"),img);
        text.setText(getIntent().getStringExtra("text"));
        // Only the show layout gets a listener here; a tap on it finishes the activity.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerDetailDialog.this.finish();
            }
        });
    }
}
