/*
 * Fills one row of a list of face-to-face payments made to shops: shop image and name, original
 * amount, discount, paid amount and time, plus three actions. It follows the same flow as
 * FaceInMoneyAdapter but reads getShopimg, getShopName and getTel, and opens different review
 * screens. The type flags are reversed: "0" goes with the own-review screen and "1" with the
 * shop's review screen.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.FacePaySuccessPingjia;
import com.my.remote.activity.MyFaceShopPingjia;
import com.my.remote.bean.FaceOutMoneyBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

import java.util.List;

public class FaceOutMoneyAdapter extends CommonAdapter<FaceOutMoneyBean> {
	private Context context;

	public FaceOutMoneyAdapter(Context context, List<FaceOutMoneyBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, final FaceOutMoneyBean item,
			int position) {
		CircularImage icon = viewHolder.getView(R.id.icon);// 图片
		PictureLoad.showImg(context, item.getShopimg(), icon);
		TextView shop_name = viewHolder.getView(R.id.shop_name);
		shop_name.setText(item.getShopName());

		TextView yuan_money = viewHolder.getView(R.id.yuan_money);
		yuan_money.setText(item.getYuan_money());

		TextView youhui_money = viewHolder.getView(R.id.youhui_money);
		// The discount is original minus paid, parsed from strings. For example, original "50" and
		// paid "45" give 5.0 before ShowUtil.getMoney. An amount that does not parse throws
		// NumberFormatException during binding.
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
				// Nothing is dialled unless the user confirms. ACTION_DIAL only opens the dialer
				// with the shop's getTel number filled in.
				DeleteDialog dialog = new DeleteDialog(context, "是否确认拨打电话？",
						new DeleteDialog.onSureLinstener() {
							@Override
							public void onSure() {
								// 提示拨打电话
								Intent intent = new Intent(Intent.ACTION_DIAL);
								Uri data = Uri.parse("tel:" + item.getTel());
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
				Intent intent = new Intent(context,
						FacePaySuccessPingjia.class);
				// The own review gets type "0" here, and the shop review below gets type "1", each
				// with the same id, msi_bh and mtp_bh.
				intent.putExtra("id", item.getId());
				intent.putExtra("msi_bh", item.getMsi_bh());
				intent.putExtra("mtp_bh", item.getMtp_bh());
				intent.putExtra("type", "0");
				context.startActivity(intent);
			}
		});
		TextView taPingjia = viewHolder.getView(R.id.ta_pingjia);
		taPingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 他的评价 商家
				Intent intent = new Intent(context, MyFaceShopPingjia.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("msi_bh", item.getMsi_bh());
				intent.putExtra("mtp_bh", item.getMtp_bh());
				intent.putExtra("type", "1");
				context.startActivity(intent);
			}
		});
	}
}
