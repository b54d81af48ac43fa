/*
 * Fills one row of a list of posted demands, each paired with the viewer's own application, its
 * remark and time, from a CustomerdemandOrderBean. Every plain field is bound first, including the
 * browse count in two views. Next, two string codes pick the contact text and decide whether the
 * integrity badge shows. Finally the integer status from getTwm_zt sets the tag, the chosen and
 * not-chosen markers and the three panels. Only statuses 1 to 4 show a panel, the shop panel; 0
 * and 5 to 9 hide all three.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.CustomerdemandOrderBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class CustomerdemandOrderAdapter extends
		CommonAdapter<CustomerdemandOrderBean> {
	/**
	 * Used only for the avatar load in convert.
	 */
	private Context context;

	public CustomerdemandOrderAdapter(Context context,
			List<CustomerdemandOrderBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	/**
	 * Panel texts such as service_acct and show_money are written before the switch, so for cases
	 * 5 to 9 the switch only shows or hides views and changes the tag.
	 */
	@Override
	public void convert(ViewHolder viewHolder, CustomerdemandOrderBean item,
			int position) {
		CircularImage icon = viewHolder.getView(R.id.icon);// 头像
		TextView nick = viewHolder.getView(R.id.nick);// 用户名
		TextView twn_city = viewHolder.getView(R.id.address);// 城市
		TextView twm_des = viewHolder.getView(R.id.content);// TA的需求
		TextView twm_fbtime = viewHolder.getView(R.id.twm_fbtime);// 发布日期
		TextView fujianshu = viewHolder.getView(R.id.fujianshu);// 附加服务
		TextView twm_vis = viewHolder.getView(R.id.twm_vis);// 浏览量
		// Both browse-count views get the same getTwm_vis value, one near the top of the row and
		// one at the bottom.
		TextView twm_vis_bottom = viewHolder.getView(R.id.twm_vis_bottom);// 浏览量
		TextView service_count = viewHolder.getView(R.id.service_count);// 服务次数
		TextView service_acct = viewHolder.getView(R.id.service_acct);
		TextView show_money = viewHolder.getView(R.id.show_money);// 订单金额
		TextView tsp_rem = viewHolder.getView(R.id.tsp_rem);// 我的申请
		TextView tsp_ktime = viewHolder.getView(R.id.tsp_ktime);// 申请时间
		TextView tag = viewHolder.getView(R.id.tag);
		TextView tel = viewHolder.getView(R.id.tel);// 联系方式
		ImageView chengxin = viewHolder.getView(R.id.chengxin);// 诚信标识
		ImageView choose = viewHolder.getView(R.id.show_choose);// 已选中标签
		ImageView not_choose = viewHolder.getView(R.id.not_show_choose);// 未选中标签

		LinearLayout shop_show = viewHolder.getView(R.id.shop_show);
		LinearLayout chexiao_show = viewHolder.getView(R.id.chexiao_show);
		LinearLayout tuikuan_show = viewHolder.getView(R.id.tuikuan_show);

		PictureLoad.showImg(context, item.getLogo(), icon);
		nick.setText(item.getName());
		twn_city.setText(item.getTwn_city());
		// The description always gets the label prefix; a null description renders as the text
		// null.
		twm_des.setText("TA的需求: " + item.getTwm_des());
		twm_fbtime.setText(item.getTwm_fbtime());
		fujianshu.setText(item.getFujianshu());
		twm_vis.setText(item.getTwm_vis());
		twm_vis_bottom.setText(item.getTwm_vis());
		service_count.setText(item.getService_count());
		service_acct.setText(item.getService_acct());
		show_money.setText(item.getShow_money());
		tsp_rem.setText("我的申请: " + item.getTsp_rem());
		tsp_ktime.setText(item.getTsp_ktime());
		// The tel view shows how contact is made, not a number. Only the codes "0" and "1" change
		// it; any other code leaves its earlier text. equals is called on getTwn_teltype, so that
		// value must not be null.
		if (item.getTwn_teltype().equals("0")) {
			tel.setText("服务方自主联系");
		} else if (item.getTwn_teltype().equals("1")) {
			tel.setText("服务商联系我");
		}
		// Same pattern for the integrity badge: "0" hides it, "1" shows it, and any other code
		// keeps its current visibility. getChengxin must not be null.
		if (item.getChengxin().equals("0")) {
			chengxin.setVisibility(View.GONE);
		} else if (item.getChengxin().equals("1")) {
			chengxin.setVisibility(View.VISIBLE);
		}

		// getTwm_zt is an int, while getTsp_sta is compared as a string. Status 0 is the only case
		// that reads the application state.
		switch (item.getTwm_zt()) {
		case 0:
			// Under status 0, application state "3" shows the selected marker with the pending
			// tag, "2" shows the not-selected tag and marker, and anything else shows the pending
			// tag with neither marker. For example, twm_zt 0 with tsp_sta "2" leaves only
			// not_show_choose visible.
			if (item.getTsp_sta().equals("3")) {
				tag.setText("待受理");
				not_choose.setVisibility(View.GONE);
				choose.setVisibility(View.VISIBLE);
			} else if (item.getTsp_sta().equals("2")) {
				tag.setText("未选中");
				choose.setVisibility(View.GONE);
				not_choose.setVisibility(View.VISIBLE);
			} else {
				tag.setText("待受理");
				choose.setVisibility(View.GONE);
				not_choose.setVisibility(View.GONE);
			}
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		// Cases 1 to 4 differ only in tag text. Each one hides both markers and shows the shop
		// panel.
		case 1:// 待支付
			tag.setText("待支付");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_acct.setText(item.getService_acct());
			show_money.setText(item.getShow_money());
			break;
		case 2:// 已支付
			tag.setText("已支付");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_acct.setText(item.getService_acct());
			show_money.setText(item.getShow_money());
			break;
		case 3:// 待收款
			tag.setText("待收款");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_acct.setText(item.getService_acct());
			show_money.setText(item.getShow_money());
			break;
		case 4:// 已收款
			tag.setText("已收款");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_acct.setText(item.getService_acct());
			show_money.setText(item.getShow_money());
			break;
		// Statuses 5 to 9 change only the tag text. Every marker and all three panels are hidden,
		// so no revocation or refund detail appears in these rows.
		case 5:// 已退单
			tag.setText("已退单");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 6:// 已撤销
			tag.setText("已撤销");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 7:// 待退款
			tag.setText("待退款");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 8:// 已投诉
			tag.setText("TA已投诉");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 9:// 退款完成
			tag.setText("已退款");
			choose.setVisibility(View.GONE);
			not_choose.setVisibility(View.GONE);
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		// An unknown status touches no view, so the tag, markers and panels keep whatever state
		// they had before this call.
		default:
			break;
		}
	}
}
