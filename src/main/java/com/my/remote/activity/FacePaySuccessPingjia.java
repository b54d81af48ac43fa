/*
 * Shows or collects a three-part rating with a written review for one item, identified by the id,
 * msi_bh, mtp_bh and type extras. onCreate first asks the server for an existing rating. If one
 * comes back, setViewPingjia fills the bars and text, locks them, and swaps the submit button for
 * a back button. If the server reports failure, the form stays editable: the initRat listeners
 * record each score, and upData posts the scores with the review. A successful post sets result 1
 * and closes the screen; a network error offers a retry that reloads.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.FacePingjiaBean;
import com.my.remote.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;

import java.util.HashMap;

public class FacePaySuccessPingjia extends DialogBaseActivity {
	/**
	 * Copied from the intent extras and sent unchanged in both the load request and the submit
	 * request.
	 */
	private String id,msi_bh,mtp_bh,type;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.rat2)
	private RatingBar rat2;
	@ViewInject(R.id.rat2_text)
	private TextView rat2_text;
	@ViewInject(R.id.rat3)
	private RatingBar rat3;
	@ViewInject(R.id.rat3_text)
	private TextView rat3_text;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.appraise)
	private LinearLayout appraise;
	@ViewInject(R.id.back)
	private LinearLayout back;
	/**
	 * Hold the inverted score strings that upData sends. A bar that is never touched sends "0",
	 * which setViewPingjia later shows as 5 stars.
	 */
	private String taidu = "0";
    private String zhiliang = "0";
    private String xiaolv = "0";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success_pingjia);
		id = getIntent().getStringExtra("id");
		msi_bh = getIntent().getStringExtra("msi_bh");
		mtp_bh = getIntent().getStringExtra("mtp_bh");
		type = getIntent().getStringExtra("type");
		// Injection must come before getPingjia and initRat, which use show and the three rating
		// bars.
		ViewUtils.inject(this);
		getPingjia();
		initRat();
	}
	private void getPingjia(){
		onLoading(show);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "gyAjax_shop_pdt_pingjia_detail");
        map.put("mra_bh", Config.getUserID(this));
        map.put("id", id);
        map.put("msi_bh",msi_bh);
        map.put("mtp_bh", mtp_bh);
        map.put("type",type );
		NetCall.getInstance(this).post(map,new UIReFlashHandle<FacePingjiaBean>(new MyDataListener<FacePingjiaBean>() {

			@Override
			public void onSuccess(FacePingjiaBean t) {
				setViewPingjia(t);
			}

			@Override
			public void onFailed(String msg) {
				// onDone ends the loading state without filling the form, so it stays editable for
				// a new rating.
				onDone();
			}

			@Override
			public void onErrorNet(String msg) {
	       		// Shows the error state and arms its retry button through NoNetReflash.
	       		onError();
	        	NoNetReflash();
			}
		}, FacePingjiaBean.class));
	}


    protected void NoNetReflash() {
		// mLayout is inherited; its retry button reruns the whole load.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPingjia();
			}
		});
	}
	protected void setViewPingjia(FacePingjiaBean t) {
		// Each server score is turned back into stars: a stored fwtd of 1 shows as 4 stars.
		rat1.setRating(5-t.getFwtd());
		rat1_text.setText(""+(5-t.getFwtd()));
		rat2.setRating(5-t.getFwzl());
		rat2_text.setText(""+(5-t.getFwzl()));
		rat3.setRating(5-t.getFwxl());
		rat3_text.setText(""+(5-t.getFwxl()));
		content.setText(t.getTei_ms());
		// The loaded rating becomes read-only: the bars and review are disabled, submit is hidden
		// and back is shown.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		content.setEnabled(false);
		appraise.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}
	@OnClick({R.id.appraise,R.id.back})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.appraise:
			upData();
			break;
		case R.id.back:
			finish();
			break;
		}
	}
	private void upData() {
		// Checks run in the order taidu, zhiliang, xiaolv, then content; the first empty one stops
		// the submit with its message.
		if(ShowUtil.isEmpty(taidu)){
			ShowUtil.show(this, "请对服务态度进行评分");
			return;
		}
		if(ShowUtil.isEmpty(zhiliang)){
			ShowUtil.show(this, "请对服务质量进行评分");
			return;
		}
		if(ShowUtil.isEmpty(xiaolv)){
			ShowUtil.show(this, "请对服务效率进行评分");
			return;
		}
		if(ShowUtil.isEmpty(content)){
			ShowUtil.show(this, "请输入您对商家的评价");
			return;
		}
		showDialog();
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("action", "gyAjax_shop_pdt_detail_pingjia");
		map.put("mra_bh", Config.getUserID(this));
		map.put("id", id);
		map.put("msi_bh", msi_bh);
		map.put("mtp_bh", mtp_bh);
		map.put("type", type);
		// The pairing is taidu to tei_att, xiaolv to tei_cat and zhiliang to tei_eff; any change
		// must keep the client and server in step.
		map.put("tei_att", taidu);
		map.put("tei_cat", xiaolv);
		map.put("tei_eff", zhiliang);
		map.put("content", ShowUtil.getText(content));
		NetCall.getInstance(this).post(map, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
			@Override
			public void onSuccess(StringBean t) {
				ShowUtil.show(FacePaySuccessPingjia.this, t.getMsg());
				// Result 1 tells the caller that a rating was submitted.
				setResult(1);
				closeDialog();
				finish();
			}
			@Override
			public void onFailed(String msg) {
				ShowUtil.show(FacePaySuccessPingjia.this, msg);
				closeDialog();
			}
			@Override
			public void onErrorNet(String msg) {
				ShowUtil.show(FacePaySuccessPingjia.this, msg);
				closeDialog();
			}
		}, StringBean.class));
	}
	// the server stores scores inverted: 5 minus the stars shown
	private void initRat() {
		// Example: a bar at 3.5 rounds with Math.round to 4, shows "4" and stores "1"; a bar at 0
		// shows "0" and stores "5". fromUser is ignored, so programmatic setRating calls also
		// rewrite the text and score fields.
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            	rat1_text.setText(""+Math.round(rating));
            	taidu = ""+(5 - Math.round(rating));
            }
        });
		// Same rounding and inversion, feeding zhiliang.
		rat2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            	rat2_text.setText(""+Math.round(rating));
            	zhiliang = ""+(5 - Math.round(rating));
            }
        });
		// Same rounding and inversion, feeding xiaolv.
		rat3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            	rat3_text.setText(""+Math.round(rating));
            	xiaolv = ""+(5 - Math.round(rating));
            }
        });
	}
}
