/*
 * Fills one row of a list of face-to-face payment records: payer avatar and account, original
 * amount, a discount computed as original minus paid, paid amount and time. The row has three
 * actions. One calls the payer after a confirm dialog. The other two open either the own-review
 * screen or the other party's review screen, each with the record's id, msi_bh and mtp_bh. Type
 * "1" goes with the own-review screen and "0" with the other party's.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.MyInMoneyPingjia;
import com.my.remote.activity.MyInMoneyTaPingjia;
import com.my.remote.bean.FaceInMoneyBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

import java.util.List;

public class FaceInMoneyAdapter extends CommonAdapter<FaceInMoneyBean> {
	private Context context;

	public FaceInMoneyAdapter(Context context, List<FaceInMoneyBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, final FaceInMoneyBean item,
			int position) {
		CircularImage icon = viewHolder.getView(R.id.icon);// 图片
		PictureLoad.showImg(context, item.getLogo(), icon);
		TextView nick = viewHolder.getView(R.id.nick);
		nick.setText(item.getMra_acct());

		TextView yuan_money = viewHolder.getView(R.id.yuan_money);
		yuan_money.setText(item.getYuan_money());
		TextView youhui_money = viewHolder.getView(R.id.youhui_money);
		// The discount is derived, not stored: both amount strings are parsed as doubles and
		// subtracted. For example, original "100" and paid "85.5" give 14.5, which is passed to
		// ShowUtil.getMoney. A null or non-numeric amount makes parseDouble throw while the row is
		// being bound.
		youhui_money.setText(ShowUtil.getMoney(Double.parseDouble(item
				.getYuan_money())
				- Double.parseDouble(item.getShow_money())));
		TextView pay_money = viewHolder.getView(R.id.pay_money);
		pay_money.setText(item.getShow_money());
		TextView time = viewHolder.getView(R.id.time);
		time.setText(item.getTime());
		TextView callPhone = viewHolder.getView(R.id.callphone);
		callPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dial intent is built only inside onSure, so dismissing the dialog starts
				// nothing. ACTION_DIAL opens the dialer with the number filled in rather than
				// placing the call.
				DeleteDialog dialog = new DeleteDialog(context, "是否确认拨打电话？",
						new DeleteDialog.onSureLinstener() {
							@Override
							public void onSure() {
								// 提示拨打电话
								Intent intent = new Intent(
										Intent.ACTION_DIAL);
								// The number is read from the captured final item at confirmation
								// time, prefixed with the tel scheme.
								Uri data = Uri.parse("tel:"
										+ item.getMra_tel());
								intent.setData(data);
								context.startActivity(intent);
							}
						});
				dialog.show();
			}
		});

		TextView myPingjia = viewHolder.getView(R.id.my_pingjia);
		myPingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 我的评价
				Intent intent = new Intent(context, MyInMoneyPingjia.class);
				// Both review screens receive the same three identifiers; only the target class
				// and the type flag differ.
				intent.putExtra("id", item.getId());
				intent.putExtra("msi_bh", item.getMsi_bh());
				intent.putExtra("mtp_bh", item.getMtp_bh());
				intent.putExtra("type", "1");
				context.startActivity(intent);
			}
		});
		TextView taPingjia = viewHolder.getView(R.id.ta_pingjia);
		taPingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 他的评价
				Intent intent = new Intent(context, MyInMoneyTaPingjia.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("msi_bh", item.getMsi_bh());
				intent.putExtra("mtp_bh", item.getMtp_bh());
				intent.putExtra("type", "0");
				context.startActivity(intent);
			}
		});
	}
}
