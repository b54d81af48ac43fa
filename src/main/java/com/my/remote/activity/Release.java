/*
 * Builds and shows a full-window bottom sheet of nine service rows, and turns a tap on one row
 * into a launch of ReleaseServer. The caller constructs it with a context, an index and an
 * optional CancalListener, then calls show(). show() inflates the layout, wires every row and the
 * back row to onClick, and opens the dialog. However the dialog closes (by back, by a touch
 * outside or after a launch), its dismiss listener reports the stored index back through onCancla.
 */
package com.my.remote.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

public class Release implements OnClickListener{
	private Context context;
	private LinearLayout back;
	private LinearLayout server_01;
	private LinearLayout server_02;
	private LinearLayout server_03;
	private LinearLayout server_04;
	private LinearLayout server_05;
	private LinearLayout server_06;
	private LinearLayout server_07;
	private LinearLayout server_08;
	private LinearLayout server_09;
	/**
	 * Created anew by each show() call; onClick dismisses through it, so the rows can only respond
	 * once show() has built it.
	 */
	private Dialog dialog;
	private TextView title;
	/**
	 * Opaque value handed back unchanged to onCancla; this class never reads it otherwise.
	 */
	private int index;
	/**
	 * Callback for when the sheet goes away; it fires on every dismissal, not only on
	 * cancellation.
	 */
	public interface  CancalListener{
		public void onCancla(int index);
	}
	private CancalListener cancalListener;
	public  Release(Context context,int index,CancalListener listener){
		this.context=context;
		this.index=index;
		this.cancalListener=listener;
	}
	public void show(){
		
		// Each call inflates a fresh view, so the row fields below always point at the sheet
		// currently being shown.
		View v=LayoutInflater.from(context).inflate(R.layout.release, null);
		back=(LinearLayout) v.findViewById(R.id.back);
		back.setOnClickListener(this);
		title=(TextView) v.findViewById(R.id.title);
		title.setText("发布");
		server_01=(LinearLayout) v.findViewById(R.id.server_01);
		server_01.setOnClickListener(this);
		server_02=(LinearLayout) v.findViewById(R.id.server_02);
		server_02.setOnClickListener(this);
		server_03=(LinearLayout) v.findViewById(R.id.server_03);
		server_03.setOnClickListener(this);
		server_04=(LinearLayout) v.findViewById(R.id.server_04);
		server_04.setOnClickListener(this);
		server_05=(LinearLayout) v.findViewById(R.id.server_05);
		server_05.setOnClickListener(this);
		server_06=(LinearLayout) v.findViewById(R.id.server_06);
		server_06.setOnClickListener(this);
		server_07=(LinearLayout) v.findViewById(R.id.server_07);
		server_07.setOnClickListener(this);
		server_08=(LinearLayout) v.findViewById(R.id.server_08);
		server_08.setOnClickListener(this);
		server_09=(LinearLayout) v.findViewById(R.id.server_09);
		server_09.setOnClickListener(this);
		
		// Touches outside the sheet are allowed to close it, and that also goes through the
		// dismiss listener below.
		dialog = new Dialog(context,R.style.FullWindowStyle);
		dialog.setContentView(v);
		dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				// The listener is optional; when it is null, dismissal is silent.
				if(cancalListener!=null){
					cancalListener.onCancla(index);
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		// Every service row follows the same pattern: start ReleaseServer from the held context
		// with extras under the key name, then dismiss, which in turn fires onCancla.
		switch (view.getId()) {
		case R.id.back:
			dialog.dismiss();
			break;
		case R.id.server_01://生活服务
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "生活服务").putExtra("name", 1));
			dialog.dismiss();
			break;
		case R.id.server_02://商务服务
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "商务服务").putExtra("name", 2));
			dialog.dismiss();
			break;
		case R.id.server_03://车辆服务
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "车辆服务").putExtra("name", 3));
			dialog.dismiss();
			break;
		case R.id.server_04://差旅服务
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "差旅服务").putExtra("name", 4));
			dialog.dismiss();
			break;
		case R.id.server_05://孝心服务
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "孝心服务").putExtra("name", 5));
			dialog.dismiss();
			break;
		case R.id.server_06://资源库
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "资源库").putExtra("name", 6));
			dialog.dismiss();
			break;
		case R.id.server_07://私人定制
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "私人定制").putExtra("name", 7));
			dialog.dismiss();
			break;
		case R.id.server_08://共享吧
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "共享吧").putExtra("name", 8));
			dialog.dismiss();
			break;
		case R.id.server_09://公益
			context.startActivity(new Intent(context, ReleaseServer.class)
			.putExtra("name", "公益").putExtra("name", 9));
			dialog.dismiss();
			break;

		default:
			break;
		}
	}

}
