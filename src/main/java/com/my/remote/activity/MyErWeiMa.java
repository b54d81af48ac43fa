package com.my.remote.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.TitleUtil;

/**
 * 店铺二维码: the shop's picture, name and kind (个人/企业, the msi_aut text) and its share link.
 * Extras shop_id, img, name, geren. The link is drawn as a QR code and shown as text under it.
 */
public class MyErWeiMa extends BaseActivity {
    // The app's share page (the one ShareUtils shares); the shop is named by its id.
    private static final String SHARE_URL = "http://www.app-share.example/info/appDownload.html?shop_id=";

    @ViewInject(R.id.erweima_shop_img)
    private ImageView shop_img;
    @ViewInject(R.id.erweima_shop_name)
    private TextView shop_name;
    @ViewInject(R.id.erweima_geren)
    private TextView geren;
    @ViewInject(R.id.erweima_link)
    private TextView link;
    @ViewInject(R.id.erweima_img)
    private ImageView code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_erweima);
        TitleUtil.initTitle(this, "店铺二维码");
        ViewUtils.inject(this);
        String img = getIntent().getStringExtra("img");
        if (!TextUtils.isEmpty(img)) {
            PictureLoad.showImg(this, img, shop_img);
        }
        shop_name.setText(getIntent().getStringExtra("name"));
        String aut = getIntent().getStringExtra("geren");
        if (!TextUtils.isEmpty(aut)) {
            geren.setText("(" + aut + ")");
        }
        String url = SHARE_URL + getIntent().getStringExtra("shop_id");
        link.setText(url);
        try {
            BitMatrix m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[400 * 400];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = m.get(i % 400, i / 400) ? Color.BLACK : Color.WHITE;
            }
            code.setImageBitmap(Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
