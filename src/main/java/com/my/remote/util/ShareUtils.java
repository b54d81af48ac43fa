/*
 * Shows a bottom share sheet and shares one fixed web link, with a title, description and logo
 * thumbnail, through the Umeng share SDK. show() inflates the sheet and lets xUtils bind the
 * annotated onClick handler to its buttons. Each platform button calls share with an Umeng
 * platform and a small index, and that index only chooses which failure toast to show. show() must
 * run before any click, since it also creates the dialog that the cancel button dismisses.
 */
package com.my.remote.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
	
	private Activity context;
	private Dialog dialog;
	private String URL,title,content;

	/**
	 * The title, description and link are set here and used for every share.
	 */
	public ShareUtils(Activity context) {
		this.context = context;
		title="示例应用安卓客户端";
		content="示例应用是一款网络办事化的APP软件";
		URL="http://www.app-share.example/info/appDownload.html";
	}
	
	public void show(){
		final View view = LayoutInflater.from(context).inflate(R.layout.share_activity,null);
		ViewUtils.inject(this, view);
		dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		wl.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Index values 0 and 1 are the two WeChat targets, 2 and 3 the QQ ones, and 4 Sina Weibo,
	 * matching the groups in onError.
	 */
	@OnClick({R.id.share_wx,R.id.share_friend,R.id.share_qqzone,R.id.share_qq,R.id.share_sina,R.id.share_alipay,R.id.quxiao})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.share_wx:
			share(SHARE_MEDIA.WEIXIN, 0);
			break;
		case R.id.share_friend:
			share(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
			break;
		case R.id.share_qqzone:
			share(SHARE_MEDIA.QZONE, 2);
			break;
		case R.id.share_qq:
			share(SHARE_MEDIA.QQ, 3);
			break;
		case R.id.share_sina:
			share(SHARE_MEDIA.SINA, 4);
			break;
		// Alipay makes no share call and only shows a toast.
		case R.id.share_alipay:
			ShowUtil.showToash(context, "支付宝");
			break;
		case R.id.quxiao:
			dialog.dismiss();
			break;

		default:
			break;
		}
	}

	private void share(SHARE_MEDIA platform,final int index) {
		// A new listener is made for each share so it can capture index. onResult and onCancel
		// name the platform through its string form, while onError maps only the index to an
		// install hint; an index outside 0 to 4 shows nothing.
		UMShareListener umShareListener = new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				ShowUtil.showToash(context, platform + " 分享成功啦");

			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				switch (index) {
				case 0:
				case 1:
					ShowUtil.showToash(context, "请检查是否安装微信客户端");
					break;
				case 2:
				case 3:
					ShowUtil.showToash(context, "请检查是否安装QQ客户端");
					break;
				case 4:
					ShowUtil.showToash(context, "请检查是否安装新浪微博客户端");
					break;

				default:
					break;
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				ShowUtil.showToash(context, platform + " 分享取消啦");

			}

			@Override
			public void onStart(SHARE_MEDIA platform) {
			}
		};
		UMImage thumb =  new UMImage(context, R.drawable.share_logo);
		UMWeb web = new UMWeb(URL);
		web.setTitle(title);//标题
		web.setThumb(thumb);  //缩略图
		web.setDescription(content);//描述
		new ShareAction(context).setPlatform(platform)
				.withMedia(web).setCallback(umShareListener).share();
	}
}
