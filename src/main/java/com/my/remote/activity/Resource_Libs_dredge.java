/*
 * Runs the form for opening a resource library entry: it loads the category list, then loads any
 * existing entry and either shows that entry read-only or lets the user fill in and submit a new
 * one. Loading goes All_resourceImpl → All_resourcesuccess → ResourceSelectImpl → selectSuccess or
 * selectFailed, and submission goes onClick → setParams → Resource_addImpl → Resource_addsuccess
 * or Resource_addfail. The photo lists arrayList and imgs, the picker target in tag and the file
 * path in img_path are shared by the click handlers, the CarmerUtils callbacks and
 * onActivityResult.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.adapter.ResourceShowImageAdapter;
import com.my.remote.adapter.TypenameidAdapter;
import com.my.remote.bean.MyZiYuanKuBean;
import com.my.remote.dao.All_resourceListener;
import com.my.remote.dao.ResourceSelectListener;
import com.my.remote.dao.Resource_addListener;
import com.my.remote.impl.All_resourceImpl;
import com.my.remote.impl.CityData;
import com.my.remote.impl.ResourceSelectImpl;
import com.my.remote.impl.Resource_addImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.Resource_Lib_Dredge_Dialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.ArrayList;

/**
 * 资源库开通
 * 
 */
public class Resource_Libs_dredge extends BaseActivity implements
		All_resourceListener, ResourceSelectListener, CarmerUtils.PhotoListenter ,PhotoAdapter.OnDelectImg,Resource_addListener{
	private String person_tag;
	private String company_tag;
	@ViewInject(R.id.title2)
	private EditText title2;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.person_resource)
	private RadioButton person_resource;
	@ViewInject(R.id.company_resource)
	private RadioButton company_resource;
	@ViewInject(R.id.gridviewtypename)
	private GridViewHeight gridviewtypename;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.photo_grid)
	private GridViewHeight photo_grid;
	/**
	 * Bitmaps shown by PhotoAdapter, with the add-placeholder kept as the last element, so the
	 * list stays one longer than imgs as photos are added and deleted here.
	 */
	private ArrayList<Bitmap> arrayList;
	@ViewInject(R.id.keyword)
	private EditText keyword;
	@ViewInject(R.id.img_logo)
	private ImageView img_logo;
	@ViewInject(R.id.dredge)
	private Button dredge;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	@ViewInject(R.id.show)
	private LinearLayout show;

	/**
	 * Encoded logo from PictureUtil.bitmapToString; it stays empty unless a logo is picked, and
	 * setParams sends it as it is.
	 */
	private String logoString="";
	/**
	 * Encoded photos, index-aligned with arrayList so that ondelect can remove the same position
	 * from both lists.
	 */
	private ArrayList<String> imgs;
	private All_resourceImpl resourceImpl;
	private ResourceSelectImpl selectImpl;
	private CarmerUtils carmerUtils;
	/**
	 * Path handed over through getBitmap; onActivityResult reads it for requestCode 1 and deletes
	 * the file when that result is not RESULT_OK.
	 */
	private String img_path;
	private Resource_Lib_Dredge_Dialog dialog;
	private TypenameidAdapter idAdapter;
	private ResourceShowImageAdapter imageAdapter;
	private Resource_addImpl addImpl;
	private Bitmap bitmap;
	/**
	 * Target of the next image result: 1 for the logo, 2 for the photo grid. It is set just before
	 * carmerUtils.show() because both targets share the same request codes.
	 */
	private int tag;
	private PhotoAdapter adapter;
	/**
	 * "0" for person and "1" for company, as set by the RadioGroup listener; it starts at "0", so
	 * a submit without touching the group sends the person type.
	 */
	private String type="0";
	private String classId="";
	private Context context;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_libs_dredge);
		context = Resource_Libs_dredge.this;
		TitleUtil.initTitle(this, "资源库开通");
		person_tag= getIntent().getStringExtra("person_tag");
		company_tag=getIntent().getStringExtra("company_tag");
		// Injection must come before any use of the injected views, so onLoading(show) and
		// onSelectClick are called after it.
		ViewUtils.inject(this);
		onLoading(show);
		resourceImpl=new All_resourceImpl();
		// The category request starts the load chain, and its success callback builds idAdapter,
		// which both setParams and selectSuccess need.
		resourceImpl.all_resource(this);
		carmerUtils = new CarmerUtils(this, this);
		onSelectClick();
		// addImpl exists from here on, so a map result in onActivityResult can store the address
		// on it before submission.
		addImpl=new  Resource_addImpl();



	}
	private void onSelectClick() {
		// The grid starts with only the placeholder bitmap, and imgs starts empty to match.
		imgs=new ArrayList<String>();
		arrayList=new ArrayList<Bitmap>();
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_add_10);
		arrayList.add(bitmap);
		adapter=new PhotoAdapter(this, arrayList, R.layout.photo_item);
		adapter.setDelectImg(Resource_Libs_dredge.this);
		photo_grid.setAdapter(adapter);

		photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The placeholder counts toward the size, so a size above 3 means three
						// photos are already present. With two photos the size is 3, and tapping
						// position 2 (the placeholder) opens the picker; a third photo raises the
						// size to 4, after which every tap only shows the limit toast. Taps on
						// photos below the limit do nothing.
						if (arrayList.size() > 3) {
							ShowUtil.showToash(Resource_Libs_dredge.this, "最多添加3张图片");

						} else if (position == arrayList.size() - 1) {
							tag = 2;
							carmerUtils.show();
						}
					}
				});

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.person_resource:
					type="0";
					break;

				case R.id.company_resource:
					type="1";
					break;
				}
			}
		});

	}

	@OnClick({ R.id.img_logo, R.id.city, R.id.dredge, R.id.service_agreement })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.service_agreement:
			startActivity(new Intent(this,Service_Agreement.class));
			break;
		case R.id.city:
			Intent intent=new Intent(this,BaiduMapGetAddress.class);
			// The result for request code 100 is handled in onActivityResult, which expects
			// resultCode 1 with lng, lat, dizhi, chengshi and city extras.
			startActivityForResult(intent , 100);
			break;

		case R.id.img_logo:
			tag = 1;
			carmerUtils.show();
			break;
		case R.id.dredge:

			// Submitting needs content, keyword and title to pass ShowUtil.noEmpty, a type, a
			// checked agreement and a non-empty city text; if any of these is missing, the same
			// toast is shown.
			if(ShowUtil.noEmpty(content)&&ShowUtil.noEmpty(keyword)&&ShowUtil.noEmpty(title2)&&
					!TextUtils.isEmpty(type)&&agree.isChecked()){
				if(!city.getText().toString().equals("")){

					setParams();
				}else{
					ShowUtil.showToash(this,"请填写以上完整内容");
				}

			}else{
				ShowUtil.showToash(this,"请填写以上完整内容");
			}
			break;
		}
	}
	/**
	 * Location chosen on the map page; these stay empty until a requestCode 100 result with
	 * resultCode 1 arrives.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";

	/**
	 * 设置参数
	 */
	private void setParams() {
		// showDialog is paired with the closeDialog calls in both Resource_add callbacks.
		showDialog();
		// classId is a field, so it is cleared here; otherwise a second submit after a failure
		// would append the categories a second time.
		classId="";

		ArrayList<String> img=new ArrayList<String>();
		// Each encoded photo gets a trailing comma before ShowUtil.getImgs combines the list.
		for(int i=0;i<imgs.size();i++){
			img.add(imgs.get(i)+",");
		}
		// Selected categories are the keys of the adapter's map, joined by commas: keys 3 and 7
		// give "3,7," and then "3,7" after the trim. The order follows the map's key iteration,
		// and idAdapter is only created in All_resourcesuccess.
		for(String string:idAdapter.getHashMap().keySet()){

			classId+=string+",";
		}

		// drop the trailing comma
		if(classId.length()>0){
			classId=classId.substring(0, classId.length()-1);
		}
		addImpl.setContent(ShowUtil.getText(content));
		addImpl.setImg(ShowUtil.getImgs(img));
		addImpl.setKeyword(ShowUtil.getText(keyword));
		addImpl.setLogo(logoString);
		addImpl.setTitle(ShowUtil.getText(title2));
		addImpl.setType(type);
		addImpl.setClass_id(classId);
		addImpl.setLng(lng);
		addImpl.setLat(lat);
		addImpl.setDizhi(dizhi);
		// The outcome arrives through Resource_addsuccess or Resource_addfail, since this is
		// passed as the listener.
		addImpl.resource_add(this,this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 are image results: code 1 reads the file at img_path that getBitmap
		// stored, and code 2 resolves the Uri in data to a path.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (tag == 1) {
					PictureUtil.galleryAddPic(this, img_path);
					img_logo.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
					logoString=PictureUtil.bitmapToString(img_path);

				} else if (tag == 2) {
					PictureUtil.galleryAddPic(this, img_path);
					// Inserting at size-1 keeps the placeholder last, so [placeholder] becomes
					// [photo, placeholder], while imgs gains the matching entry at the same index.
					arrayList.add(arrayList.size()- 1,
							PictureUtil.getSmallBitmap(img_path));
					adapter.onChangeSize(arrayList.size());
					adapter.onDataChange(arrayList);
					imgs.add(PictureUtil.bitmapToString(img_path));
				}
			} else {
				PictureUtil.deleteTempFile(img_path);
			}
		} else if (requestCode == 2) {
			// Only a non-null data is handled on this path; resultCode is not checked.
			if (data != null) {
				if (tag == 1) {
					bitmap = PictureUtil.getSmallBitmap(UriToUri
							.getImageAbsolutePath(this, data.getData()));
					logoString=PictureUtil.bitmapToString(bitmap);
					img_logo.setImageBitmap(bitmap);
				} else if (tag == 2) {
					bitmap = PictureUtil.getSmallBitmap(UriToUri
							.getImageAbsolutePath(this, data.getData()));
					arrayList.add(arrayList.size()- 1, bitmap);
					adapter.onChangeSize(arrayList.size());
					adapter.onDataChange(arrayList);
					imgs.add(PictureUtil.bitmapToString(bitmap));
				}
			}
		}else if (requestCode==100){
			// Only resultCode 1 is accepted here, not RESULT_OK; any other code leaves the stored
			// location and the city text unchanged.
			if (resultCode==1){
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				city.setText(data.getStringExtra("dizhi"));
				addImpl.setAddress(CityData.getCity(data.getStringExtra("chengshi"),data.getStringExtra("city"),this));
			}
		}
	}

	@Override
	public void All_resourcesuccess(String msg) {
		// Categories are read from resourceImpl, and the existing entry is requested only after
		// the adapter exists, so that selectSuccess can call idAdapter.setTag.
		idAdapter=new TypenameidAdapter(this, resourceImpl.getData(), R.layout.gridtypename2_item);
		gridviewtypename.setAdapter(idAdapter);
		selectImpl=new ResourceSelectImpl();
		selectImpl.getResource(this,this);
	}

	@Override
	public void All_resourcefail(String msg) {
		ShowUtil.showToash(this, msg);
		// error() shows the error view with a retry that repeats the category request.
		error();
	}

	@Override
	public void selectSuccess(MyZiYuanKuBean myZiYuanKuBean) {
		// Mrl_aut "0" or "1" checks the matching radio button, which also sets type through the
		// group listener; any other value leaves the default.
		if(myZiYuanKuBean.getMrl_aut().equals("0")){
			person_resource.setChecked(true);
		}else if(myZiYuanKuBean.getMrl_aut().equals("1")){
			company_resource.setChecked(true);
		}
		PictureLoad.showImg(this, myZiYuanKuBean.getMrl_logo(), img_logo);
		title2.setText(myZiYuanKuBean.getMrl_name());
		city.setText(myZiYuanKuBean.getDizhi());
		idAdapter.setTag(myZiYuanKuBean.getMrl_cat());
		content.setText(myZiYuanKuBean.getMrl_rem());
		// The grid switches from PhotoAdapter to a display adapter built from the entry's image
		// list.
		imageAdapter=new ResourceShowImageAdapter(this, myZiYuanKuBean.getImglist(), R.layout.img_item);
		photo_grid.setAdapter(imageAdapter);
		keyword.setText(myZiYuanKuBean.getMrl_kwords());
		// Every input and the submit button are disabled, and the button is relabelled and greyed,
		// so an existing entry is shown but cannot be submitted again.
		person_resource.setEnabled(false);
		company_resource.setEnabled(false);
		img_logo.setEnabled(false);
		title2.setEnabled(false);
		city.setEnabled(false);
		gridviewtypename.setEnabled(false);
		content.setEnabled(false);
		photo_grid.setEnabled(false);
		keyword.setEnabled(false);
		dredge.setEnabled(false);
		dredge.setText("已开通");
		dredge.setBackgroundColor(getResources().getColor(R.color.text_a1));
		onDone();
	}

	@Override
	public void selectFailed(String msg) {
		// Failure only ends loading and leaves the empty form editable.
		ShowUtil.showToash(context, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resourceImpl.all_resource(Resource_Libs_dredge.this);
			}
		});
	}

	@Override
	public void getBitmap(String path) {
		// Keeps the path CarmerUtils reports so that onActivityResult can read that file or delete
		// it.
		img_path = path;
	}

	@Override
	public void ondelect(int position) {
		// Both lists drop the same index, which keeps each bitmap aligned with its encoded string.
		arrayList.remove(position);
		imgs.remove(position);
		adapter.onChangeSize(arrayList.size());
		adapter.onDataChange(arrayList);

	}

	@Override
	public void Resource_addsuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// A successful submit closes the form; on failure, Resource_addfail keeps it open for
		// another try.
		finish();
	}

	@Override
	public void Resource_addfail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

}
