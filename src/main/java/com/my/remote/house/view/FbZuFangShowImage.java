/*
 * Shows the chosen photos in a grid with delete buttons and a trailing add tile, and returns the
 * edited list to the caller. The list keeps the marker "img_add_10" as its last entry for that
 * tile; the title counts subtract it and the confirm button strips it off. The tile opens
 * FbPhotoSelectShow, whose gallery and camera results come back through onActivityResult.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.adapter.FbShowImageAdapter;
import com.my.remote.house.util.FbPhotoSelectShow;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/** 
 * @describe 展示已选图片
 * 
 */
public class FbZuFangShowImage extends BaseActivity implements
		FbShowImageAdapter.OnDelectImageView, FbPhotoSelectShow.OnSelectPhotoListener {
	@ViewInject(R.id.grid)
	private GridView grid;
	@ViewInject(R.id.title)
	private TextView title;
	private ArrayList<String> pathList;
	private FbShowImageAdapter adapter;
	private Intent intent;
	private FbPhotoSelectShow selectShow;
	private String carmerPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_zufang_show_image);
		pathList = getIntent().getExtras().getStringArrayList("images");
		// The count is taken before the marker is appended, so no subtraction is needed here.
		TitleUtil.initTitle(this, "已选"+pathList.size()+"张照片");
		pathList.add("img_add_10");
		ViewUtils.inject(this);
		initView();
		showImage();
	}

	private void initView() {
		intent = new Intent();
		selectShow = new FbPhotoSelectShow(this, this);
	}

	@OnClick({ R.id.sure })
	private void onClick(View v) {
		switch (v.getId()) {

		case R.id.sure:
			// Removes the add-tile marker so that only real paths go back to the caller.
			pathList.remove(pathList.size() - 1);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("images", pathList);
			intent.putExtras(bundle);
			
			setResult(1, intent);
			finish();
			break;
		}
	}

	private void showImage() {
		adapter = new FbShowImageAdapter(this, pathList,
				R.layout.image_gridview_item_delete, this);
		adapter.setSize(pathList.size());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the last cell, the add tile, reacts to clicks; deletion arrives separately
				// through onDelect.
				if (position == pathList.size() - 1) {
					selectShow.show(pathList, true);
				}
			}
		});
	}

	@Override
	public void onDelect(int position) {
		// Example: [a, b, marker] with position 0 becomes [b, marker], and the title then reads 1
		// photo.
		pathList.remove(position);
		adapter.setSize(pathList.size());
		adapter.onDataChange(pathList);
		title.setText("已选"+(pathList.size()-1)+"张照片");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择图片
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				// The picker returns the whole selection, so the list is replaced rather than
				// extended, and the marker is put back at the end.
				pathList.clear();
				for (int i = 0; i < data.getExtras().getStringArrayList(
						"images").size(); i++) {
					pathList.add(data.getExtras().getStringArrayList("images")
							.get(i));
				}
				pathList.add("img_add_10");
				adapter = new FbShowImageAdapter(this, pathList,
						R.layout.image_gridview_item_delete, this);
				adapter.setSize(pathList.size());
				grid.setAdapter(adapter);
			}
			break;
		// 拍照
		case 2:
			if (resultCode == RESULT_OK) {
				// Inserting at size-1 keeps the marker last: [a, marker] gives index 1 and becomes
				// [a, photo, marker]. carmerPath was set earlier by getCarmer.
				pathList.add(pathList.size() - 1, carmerPath);
				adapter.setSize(pathList.size());
				adapter.onDataChange(pathList);
			}
			break;
		}
		title.setText("已选"+(pathList.size()-1)+"张照片");
	}

	@Override
	public void getCarmer(String path) {
		// Holds the path FbPhotoSelectShow reports for a camera shot, so it can be read when
		// request 2 returns.
		this.carmerPath = path;
	}
}
