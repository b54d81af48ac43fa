/*
 * Fills one row of a customer order list from a CustomerOrderBean. The avatar, name, address,
 * remark, time and phone fields are written first. Then the integer status from getTeo_sta chooses
 * a tag label and decides which of three optional panels is visible: the shop panel with service
 * name and amount, the revocation panel with a heading and the getTagtext reason, or the refund
 * panel with refund amount and the same tag text. Every case from 0 to 9 sets the visibility of
 * all three panels, so no panel from an earlier status stays visible for those values.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.CustomerOrderBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class CustomerOrderAdapter extends CommonAdapter<CustomerOrderBean> {
	/**
	 * Used only for the image load in convert; the base constructor receives the same context.
	 */
	private Context context;

	public CustomerOrderAdapter(Context context, List<CustomerOrderBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	/**
	 * Looks up every child view through the holder before binding any text. The status switch runs
	 * last because it both sets the tag and writes the panels it makes visible.
	 */
	@Override
	public void convert(ViewHolder viewHolder, CustomerOrderBean item, int position) {
		CircularImage icon = viewHolder.getView(R.id.icon);
		TextView nick = viewHolder.getView(R.id.nick);
		TextView address = viewHolder.getView(R.id.address);
		TextView content = viewHolder.getView(R.id.content);
		TextView time = viewHolder.getView(R.id.time);
		TextView tel = viewHolder.getView(R.id.tel);
		TextView tag = viewHolder.getView(R.id.tag);

		LinearLayout shop_show=viewHolder.getView(R.id.shop_show);
		TextView service_name = viewHolder.getView(R.id.service_name);
		TextView show_money = viewHolder.getView(R.id.show_money);
		LinearLayout chexiao_show=viewHolder.getView(R.id.chexiao_show);
		TextView chexiao_text=viewHolder.getView(R.id.chexiao_text);
		TextView chexiao_reason=viewHolder.getView(R.id.chexiao_reason);
		LinearLayout tuikuan_show=viewHolder.getView(R.id.tuikuan_show);
		TextView tui_money = viewHolder.getView(R.id.tui_money);
		TextView tui_text=viewHolder.getView(R.id.tui_text);

		PictureLoad.showImg(context, item.getLogo(), icon);
		nick.setText(item.getName());
		address.setText(item.getAddress());
		// The remark always gets the label prefix, so an empty remark still shows the label, and a
		// null remark shows as the literal text null after it.
		content.setText("TA的需求:" + item.getTeo_rem());
		time.setText(item.getTeo_ktime());
		tel.setText(item.getTel());
		// Statuses 1 to 4 differ only in tag text; all four show the shop panel with shop name and
		// amount. Statuses 5, 6 and 8 show the revocation panel with different headings, and 7 and
		// 9 show the refund panel. Any other value falls to default and leaves the tag and all
		// three panels as they were before this call.
		switch (item.getTeo_sta()) {
		case 0://待受理
			tag.setText("待受理");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 1:// 待支付
			tag.setText("待支付");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 2://已支付
			tag.setText("已支付");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 3://待收款
			tag.setText("待收款");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 4://已收款
			tag.setText("已收款");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 5://已退单
			tag.setText("已退单");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.VISIBLE);
			// For 5, 6 and 8 the reason always comes from getTagtext; only the heading tells who
			// ended the order.
			chexiao_text.setText("商家不受理");
			chexiao_reason.setText(item.getTagtext());
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 6://已撤销
			tag.setText("已撤销");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.VISIBLE);
			chexiao_text.setText("客户撤销服务");
			chexiao_reason.setText(item.getTagtext());
			tuikuan_show.setVisibility(View.GONE);
			break;
			case 7://退款中
				tag.setText("待退款");
				shop_show.setVisibility(View.GONE);
				chexiao_show.setVisibility(View.GONE);
				tuikuan_show.setVisibility(View.VISIBLE);
				// Statuses 7 and 9 share this layout, and here getTagtext fills the refund text
				// view rather than the reason view.
				tui_money.setText(item.getTuimoney());
				tui_text.setText(item.getTagtext());
				break;
			case 8://已投诉
				tag.setText("TA已投诉");
				shop_show.setVisibility(View.GONE);
				chexiao_show.setVisibility(View.VISIBLE);
				chexiao_text.setText("客户投诉");
				chexiao_reason.setText(item.getTagtext());
				tuikuan_show.setVisibility(View.GONE);
				break;
			case 9://退款完成
				tag.setText("已退款");
				shop_show.setVisibility(View.GONE);
				chexiao_show.setVisibility(View.GONE);
				tuikuan_show.setVisibility(View.VISIBLE);
				tui_money.setText(item.getTuimoney());
				tui_text.setText(item.getTagtext());
				break;
		default:
			break;
		}

	}

}
