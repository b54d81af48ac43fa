/*
 * Screen for editing an existing sale listing: it loads the listing into a form, lets the user
 * change fields, photos and location, then validates and submits the whole form. onCreate runs
 * initView, which reads the listing id, injects views and requests the detail, then getHouseType,
 * which requests the picker options and builds the fixed tenure list. detailSuccess fills the form
 * and the image list, picker callbacks and onActivityResult update the shared id and path fields,
 * and the sure button runs setParam. setParam turns every image into a string through
 * imgPathToString before calling changeHouse, and changeSuccess returns result code 100 and
 * finishes.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivity;
import com.my.remote.adapter.ViewpagerIamgeAdapter;
import com.my.remote.house.bean.HouseDetailBean;
import com.my.remote.house.bean.HouseTypeBean;
import com.my.remote.house.bean.HouseTypeListBean;
import com.my.remote.house.net.HouseTypeImpl;
import com.my.remote.house.net.HouseTypeListener;
import com.my.remote.house.net.SaleHouseChangeImpl;
import com.my.remote.house.net.SaleHouseChangeListener;
import com.my.remote.house.net.SaleHouseDetailImpl;
import com.my.remote.house.net.SaleHouseDetailListener;
import com.my.remote.house.util.FbPhotoSelectShow;
import com.my.remote.house.util.ShowTypeUtils;
import com.my.remote.impl.CityData;
import com.my.remote.util.LogUtils;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public class NewHouseChange extends BaseActivity implements
		SaleHouseDetailListener, HouseTypeListener, FbPhotoSelectShow.OnSelectPhotoListener,SaleHouseChangeListener {
	@ViewInject(R.id.photo)
	private ImageView photo;
	@ViewInject(R.id.photo_show)
	private ImageView photoShow;
	@ViewInject(R.id.image_show)
	private ImageView imageShow;
	@ViewInject(R.id.image)
	private ViewPager imagePage;
	@ViewInject(R.id.image_num)
	private TextView imageNum;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.table1)
	private EditText xiaoqu;
	@ViewInject(R.id.table2)
	private TextView quName;
	@ViewInject(R.id.table3)
	private EditText shi;
	@ViewInject(R.id.table4)
	private EditText ting;
	@ViewInject(R.id.table5)
	private EditText wei;
	@ViewInject(R.id.table6)
	private EditText ceng;
	@ViewInject(R.id.table7)
	private EditText cengZong;
	@ViewInject(R.id.table8)
	private EditText mianji;
	@ViewInject(R.id.table9)
	private EditText money;
	@ViewInject(R.id.price)
	private EditText price;
	@ViewInject(R.id.table10)
	private TextView zhuangxiuText;
	@ViewInject(R.id.table17)
	private TextView chaoxiangText;
	@ViewInject(R.id.table11)
	private TextView chanquanText;
	@ViewInject(R.id.table12)
	private TextView fnagyuanText;
	@ViewInject(R.id.table13)
	private EditText titles;
	@ViewInject(R.id.table14)
	private EditText content;
	@ViewInject(R.id.table15)
	private EditText name;
	@ViewInject(R.id.table16)
	private EditText phone;
	@ViewInject(R.id.selector)
	private RadioGroup selector;
	@ViewInject(R.id.zhuangtai_group)
	private RadioGroup zhuangtai;
	@ViewInject(R.id.zhuangtai1)
	private RadioButton zhuangtai1;
	@ViewInject(R.id.zhuangtai2)
	private RadioButton zhuangtai2;
	@ViewInject(R.id.zhuangtai3)
	private RadioButton zhuangtai3;
	@ViewInject(R.id.ch2)
	private RadioButton geren;
	@ViewInject(R.id.ch3)
	private RadioButton zhongjie;

	/**
	 * Photo picker helper built in initView with this activity as listener, so camera paths arrive
	 * through getCarmer.
	 */
	private FbPhotoSelectShow selectShow;
	/**
	 * Image paths or URLs shown in the pager and sent on submit; null until detailSuccess,
	 * detailFailed or error sets it.
	 */
	private ArrayList<String> pathList;
	/**
	 * Last camera path from getCarmer, appended to pathList when request code 2 returns RESULT_OK.
	 */
	private String carmerPath;
	/**
	 * One Intent reused for every launch; each use resets its target class with setClass and adds
	 * extras with putExtras.
	 */
	private Intent intent;
	private ArrayList<View> aViews;
	private ViewpagerIamgeAdapter adapter;
	/**
	 * Coordinates come from the loaded listing or from the map result; setParam requires both.
	 */
	private String lng, lat;
	private String dizhi;
	/**
	 * District id, from bean.getQu_id() on load or from CityData.getCity after a map pick.
	 */
	private String quId;//区ID

	private HouseTypeBean houseTypeBean;
	/**
	 * Ids chosen in the pickers or loaded from the listing; setParam rejects submission while any
	 * is empty.
	 */
	private String zhuangxiuID,chaoxiangID,fnagyuanID;
	/**
	 * Fixed tenure options 40, 50 and 70 years built in getHouseType, so the tenure picker works
	 * without the network lists.
	 */
	private ArrayList<HouseTypeBean> chanquanBeans;
	/**
	 * Sale status and listing subtype codes are set by the radio groups or copied from the
	 * listing; setParam submits them without checking.
	 */
	private String chanquanID,zhuangtaiID,selectorID;
	/**
	 * Stays null until typeSuccess, and the decoration, orientation and source pickers do nothing
	 * while it is null.
	 */
	private HouseTypeListBean typeBean;
	private HouseTypeImpl houseTypeImpl;
	private SaleHouseDetailImpl detail;
	private SaleHouseChangeImpl changeImpl;
	/**
	 * Listing id from the "id" intent extra, used both to fetch the detail and to submit the
	 * change.
	 */
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twohandsell);
		initView();
		getHouseType();
	}

	/**
	 * Starts the loading state on the show layout; typeSuccess and typeFailed both call onDone to
	 * end it.
	 */
	private void getHouseType() {
		onLoading(show);
		houseTypeImpl = new HouseTypeImpl();
		houseTypeImpl.getType(this);

		chanquanBeans = new ArrayList<>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("40");
		houseTypeBean.setName("40年");
		chanquanBeans.add(houseTypeBean);
		// houseTypeBean is reassigned to a new object before each add, so the list holds three
		// distinct entries.
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("50");
		houseTypeBean.setName("50年");
		chanquanBeans.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("70");
		houseTypeBean.setName("70年");
		chanquanBeans.add(houseTypeBean);
	}

	/**
	 * xUtils binds these view ids to this method, so a new clickable id must be added to the
	 * annotation as well as the switch.
	 */
	@OnClick({ R.id.address, R.id.photo, R.id.photo_show, R.id.image_num,
			R.id.zhuangxiu, R.id.chaoxiang, R.id.chanquan, R.id.fangyuan,R.id.sure })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.address:
			// Request code 100 is handled in onActivityResult, which reads lng, lat, dizhi and the
			// city extras.
			intent.setClass(this, BaiduMapGetAddress.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.photo:
			selectShow.show(pathList,false);
			break;
		case R.id.photo_show:
			selectShow.show(pathList,false);
			break;
		case R.id.image_num:
			// Sends the current paths under "images" to the viewer; a result code of 1 replaces
			// pathList with the returned list.
			intent.setClass(this, FbZuFangShowImage.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("images", pathList);
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
			break;
		case R.id.zhuangxiu:
			if (typeBean == null) break;
			ShowTypeUtils.showHouseType(typeBean.getListzhuangxiu(), "装修类型", this,
					new ShowTypeUtils.OnHouseTypeSelectListener() {

						@Override
						public void getType(String id, String name) {
							NewHouseChange.this.zhuangxiuText.setText(name);
							zhuangxiuID = id;
						}
					});
			break;
		case R.id.chaoxiang:
			if (typeBean == null) break;
			ShowTypeUtils.showHouseType(typeBean.getListface(), "房间朝向", this,
					new ShowTypeUtils.OnHouseTypeSelectListener() {

						@Override
						public void getType(String id, String name) {
							NewHouseChange.this.chaoxiangText.setText(name);
							chaoxiangID = id;
						}
					});
			break;
		// Uses the local tenure list, so unlike the other pickers it needs no typeBean check.
		case R.id.chanquan:
			ShowTypeUtils.showHouseType(chanquanBeans, "产权类型", this,
					new ShowTypeUtils.OnHouseTypeSelectListener() {

						@Override
						public void getType(String id, String name) {
							NewHouseChange.this.chanquanText.setText(name);
							chanquanID = id;
						}
					});
			break;
		case R.id.fangyuan:
			if (typeBean == null) break;
			ShowTypeUtils.showHouseType(typeBean.getListfangyuan(), "房源类型", this,
					new ShowTypeUtils.OnHouseTypeSelectListener() {

						@Override
						public void getType(String id, String name) {
							NewHouseChange.this.fnagyuanText.setText(name);
							fnagyuanID = id;
						}
					});
			break;
			case R.id.sure:
				setParam();
				break;

		}
	}
	/**
	 * Checks each field in a fixed order and stops at the first failure with a message; only when
	 * every check passes does it fill changeImpl and submit.
	 */
	private void setParam() {
		// All four location values are filled together by the listing or by a map pick, so one
		// message covers them.
		if (ShowUtil.isEmpty(lat)
				|| ShowUtil.isEmpty(lng)
				|| ShowUtil.isEmpty(dizhi)
				|| ShowUtil.isEmpty(quId)) {
			ShowUtil.show(this, "请选择小区所在的区");
		} else {
			if (ShowUtil.isEmpty(xiaoqu)) {
				ShowUtil.show(this, "请填写小区名称");
			} else {
				if (ShowUtil.isEmpty(shi)
						|| ShowUtil.isEmpty(ting)
						|| ShowUtil.isEmpty(wei)) {
					ShowUtil.show(this, "请完整填写户型");
				} else {
					if (ShowUtil.isEmpty(ceng)) {
						ShowUtil.show(this, "请填写楼层");
					} else {

						if (ShowUtil.isEmpty(cengZong)) {
							ShowUtil.show(this, "请填写楼层");
						} else {
							if (ShowUtil.isEmpty(mianji)) {
								ShowUtil.show(this, "请填写面积");
							} else {
								if (ShowUtil.isEmpty(price)) {
									ShowUtil.show(this, "请填写单价");
								} else {
									if (ShowUtil.isEmpty(money)) {
										ShowUtil.show(this, "请填写总价");
									} else {


										if (ShowUtil.isEmpty(cengZong)) {
											ShowUtil.show(this, "请填写楼层");
										} else {
											if (ShowUtil.isEmpty(chaoxiangID)) {
												ShowUtil.show(this, "请选择房间朝向");
											} else {
												if (ShowUtil.isEmpty(zhuangxiuID)) {
													ShowUtil.show(this, "请选择装修类型");
												} else {
													if (ShowUtil.isEmpty(chanquanID)) {
														ShowUtil.show(this, "请选择产权期限");
													} else {
														if (ShowUtil.isEmpty(fnagyuanID)) {
															ShowUtil.show(this, "请选择房源类型");
														} else {
															if (ShowUtil.isEmpty(titles)) {
																ShowUtil.show(this, "请填写标题");
															} else {
																if (ShowUtil.isEmpty(content)) {
																	ShowUtil.show(this, "请填写描述");
																} else {
																	if (ShowUtil.isEmpty(name)) {
																		ShowUtil.show(this, "请填写联系人");
																	} else {
																		if (ShowUtil.isEmpty(phone)) {
																			ShowUtil.show(this, "请填写电话");
																		} else {
																			// The dialog stays up until changeSuccess,
																			// changeFailed or a failed image load closes it.
																			showDialog();
																			changeImpl.setLat(lat);
																			changeImpl.setLng(lng);
																			changeImpl.setDizhi(dizhi);
																			changeImpl.setSh_cityid(quId);
																			changeImpl.setSh_community(ShowUtil.getText(xiaoqu));
																			// Room layout is sent as "rooms,halls,baths", e.g.
																			// 3, 2 and 1 become "3,2,1", the same format
																			// detailSuccess splits on load.
																			changeImpl.setSh_room(ShowUtil.getText(shi) + "," + ShowUtil.getText(ting) + "," + ShowUtil.getText(wei));
																			changeImpl.setSh_lev(ShowUtil.getText(ceng));
																			changeImpl.setSh_allev(ShowUtil.getText(cengZong));
																			changeImpl.setSh_area(ShowUtil.getText(mianji));
																			changeImpl.setSh_price(ShowUtil.getText(price));
																			changeImpl.setSh_total(ShowUtil.getText(money));
																			changeImpl.setSh_ortt(chaoxiangID);
																			changeImpl.setSh_decrt(zhuangxiuID);
																			changeImpl.setSh_years(chanquanID);
																			changeImpl.setSh_cat(fnagyuanID);
																			changeImpl.setSh_title(ShowUtil.getText(titles));
																			changeImpl.setSh_detaill(ShowUtil.getText(content));
																			changeImpl.setSh_linker(ShowUtil.getText(name));
																			changeImpl.setSh_tel(ShowUtil.getText(phone));
																			changeImpl.setSh_subtype(selectorID);
																			changeImpl.setSh_sale(zhuangtaiID);
																			if (pathList != null && pathList.size() > 0) {
																				// Shared by every callback below, each of which
																				// appends one encoded image followed by a comma.
																				final StringBuffer stringBuffer = new StringBuffer();
																				for (int i = 0; i < pathList.size(); i++) {
																					imgPathToString(pathList.get(i), new ReturnStringListener() {
																						@Override
																						public void getString(String string) {
																							stringBuffer.append(string);
																							stringBuffer.append(",");
																							// Submits once the number of comma-separated pieces
																							// reaches the image count; with 2 images "a," splits
																							// to 1 piece and waits, while "a,b," splits to 2 and
																							// submits. Local files call back immediately, but
																							// downloaded images add their strings when each load
																							// completes, so the order can differ from pathList.
																							if (stringBuffer.toString().split(",").length >= pathList.size()) {
																								changeImpl.setImg(stringBuffer.toString());
																								changeImpl.changeHouse(id, NewHouseChange.this, NewHouseChange.this);
																							}
																						}
																					});
																				}
																			} else {
																				// With no images the change is sent at once with an
																				// empty image field.
																				changeImpl.setImg("");
																				changeImpl.changeHouse(id,this,this);
																			}
																			//调接口发布数据
																		}
																	}
																}
															}
														}
													}
												}
											}
										}


									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Callback that receives one image encoded as a string by PictureUtil.
	 */
	public interface ReturnStringListener{
		public void getString(String string);
	}
	/**
	 * Paths containing "http" are downloaded with Universal Image Loader and the bitmap is encoded
	 * when loading completes; any other path is encoded straight from the file and the listener is
	 * called before this method returns.
	 */
	private void imgPathToString(String string, final ReturnStringListener listener) {
		if (string.contains("http")) {
			ImageLoader.getInstance().loadImage(string, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {
					LogUtils.LogURL("123", "开始");
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					LogUtils.LogURL("123", "失败");
					// A failed download closes the submit dialog and never calls the listener, so
					// that submission is not sent.
					closeDialog();
					ShowUtil.show(NewHouseChange.this, "图片加载失败");
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					LogUtils.LogURL("123", "完成");
					if (listener != null) {
						listener.getString(PictureUtil.bitmapToString(bitmap));
					}
				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			});
		} else {
			if (listener != null) {
				listener.getString(PictureUtil.bitmapToString(string));
			}
		}
	}


	/**
	 * ViewUtils.inject must run before the radio group listeners are set, because zhuangtai and
	 * selector are injected fields.
	 */
	private void initView() {
		selectShow=new FbPhotoSelectShow(this, this);
		id=getIntent().getStringExtra("id");
		intent = new Intent();
		TitleUtil.initTitle(this, "房源修改");
		ViewUtils.inject(this);
		detail=new SaleHouseDetailImpl();
		// Starts the detail request; the form is filled later in detailSuccess, or pathList is set
		// to an empty list in detailFailed.
		detail.getDetail(id,this);
		changeImpl=new SaleHouseChangeImpl();

		// Maps the three sale status buttons to the codes "0", "1" and "2", the same codes
		// detailSuccess reads back from the listing.
		zhuangtai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.zhuangtai1:
						zhuangtaiID="0";
					break;
					case R.id.zhuangtai2:
						zhuangtaiID="1";
					break;
					case R.id.zhuangtai3:
						zhuangtaiID="2";
						break;
				}
			}
		});
		// Maps the ch2 button to subtype "0" and the ch3 button to "1", matching the values
		// detailSuccess uses to check a button.
		selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.ch2:
						selectorID="0";
					break;
					case R.id.ch3:
						selectorID="1";
					break;
				}
			}
		});
	}




	/**
	 * Request codes and their success results: 1 is the photo picker (resultCode 1), 2 is the
	 * camera (RESULT_OK), 3 is the image viewer (resultCode 1) and 100 is the map (resultCode 1).
	 * pathList is created in detailSuccess or detailFailed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == 1) {
					// The picked list fully replaces the previous images rather than being
					// appended to them.
					pathList.clear();
					for (int i = 0; i < data.getExtras().getStringArrayList("images").size(); i++) {
						pathList.add(data.getExtras().getStringArrayList("images").get(i));
					}

					// After a pick the new images are shown and the viewer opens at once with
					// request code 3 so the selection can be reviewed.
					if (pathList != null && pathList.size() > 0) {
						showImage(pathList);
						intent.setClass(this, FbZuFangShowImage.class);
						Bundle bundle = new Bundle();
						bundle.putStringArrayList("images", pathList);
						intent.putExtras(bundle);
						startActivityForResult(intent, 3);
					}

				}

				break;
			case 2:
				if (resultCode == RESULT_OK) {
					pathList.add(carmerPath);
					showImage(pathList);
				}
				break;
			case 3:
				if (resultCode == 1) {
					pathList.clear();
					for (int i = 0; i < data.getExtras().getStringArrayList("images").size(); i++) {
						pathList.add(data.getExtras().getStringArrayList("images").get(i));
					}

					if (pathList != null && pathList.size() > 0) {
						showImage(pathList);
					}else{
						// When the viewer returns an empty list the screen goes back to the empty
						// photo state with the counter hidden.
						imageNum.setText("您已上传0张照片");
						imageNum.setVisibility(View.GONE);
						photoShow.setVisibility(View.GONE);
						photo.setVisibility(View.VISIBLE);
						imageShow.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 100:
				if (resultCode == 1) {
					lng = data.getStringExtra("lng");
					lat = data.getStringExtra("lat");
					dizhi = data.getStringExtra("dizhi");
					quName.setText(data.getStringExtra("dizhi"));
					// The district id is looked up from the map's "chengshi" and "city" extras
					// rather than taken from a field of the result.
					quId=CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"),this);
				}
				break;

		}
	}

	/**
	 * Updates the photo counter text, swaps the empty-state views for the pager, and builds one
	 * inflated page per path, loading each image without cache. A new adapter is set on every
	 * call, so the pager always reflects the whole list.
	 */
	private void showImage(ArrayList<String> arrayList) {
		imageNum.setText("您已上传" + arrayList.size() + "张照片");
		imageNum.setVisibility(View.VISIBLE);
		photoShow.setVisibility(View.VISIBLE);
		photo.setVisibility(View.GONE);
		imageShow.setVisibility(View.GONE);
		// A fresh list each call discards the pages of the previous set.
		aViews = new ArrayList<>();
		aViews.clear();
		for (int i = 0; i < arrayList.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.image_viewpager_item, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.img_item);
			com.my.remote.love.net.ImageLoader.loadImageNoCache(this, arrayList.get(i), imageView);
			aViews.add(view);
		}
		adapter = new ViewpagerIamgeAdapter(aViews, null);
		imagePage.setAdapter(adapter);
	}

	/**
	 * Fills every form field and the id fields from the loaded listing, so an unchanged form can
	 * be resubmitted as is.
	 */
	@Override
	public void detailSuccess(HouseDetailBean bean) {
		// These entries go through imgPathToString on submit, so any that contain "http" are
		// downloaded again and re-encoded.
		pathList=new ArrayList<>();
		for (int i=0;i<bean.getList().size();i++){
			pathList.add(bean.getList().get(i).getImgurl());
		}

		if (pathList != null && pathList.size() > 0) {
			showImage(pathList);
		}
		xiaoqu.setText(bean.getSh_community());
		quName.setText(bean.getDizhi());
		lat=bean.getLat();
		lng=bean.getLng();
		dizhi=bean.getDizhi();
		quId=bean.getQu_id();
		// Only the parts that exist are copied: "3,2" fills the room and hall fields and leaves
		// the bath field as it was.
		String [] room=bean.getSh_room().split(",");
		for (int i=0;i<room.length;i++){
			switch (i){
				case 0:
					shi.setText(room[0]);
					break;
				case 1:
					ting.setText(room[1]);
					break;
				case 2:
					wei.setText(room[2]);
					break;
			}
		}
		ceng.setText(bean.getSh_lev());
		cengZong.setText(bean.getSh_allev());
		mianji.setText(bean.getSh_area());
		money.setText(bean.getSh_total());
		price.setText(bean.getSh_price());
		titles.setText(bean.getTitle());
		content.setText(bean.getSh_detail());
		name.setText(bean.getSh_linker());
		phone.setText(bean.getPhone());
		chaoxiangText.setText(bean.getSh_orttname());
		chaoxiangID=bean.getSh_ortt();
		zhuangxiuText.setText(bean.getSh_decrtname());
		zhuangxiuID=bean.getSh_decrt();
		// The tenure label shows the raw value, e.g. "70", while a pick from the picker shows
		// "70年".
		chanquanText.setText(bean.getSh_years());
		chanquanID=bean.getSh_years();
		fnagyuanText.setText(bean.getSh_catname());
		fnagyuanID=bean.getSh_cat();
		zhuangtaiID=bean.getSh_sale();
		// setChecked fires the group listener, which sets the same code already stored in
		// zhuangtaiID.
		switch (bean.getSh_sale()){
			case "0":
				zhuangtai1.setChecked(true);
				break;
			case "1":
				zhuangtai2.setChecked(true);
				break;
			case "2":
				zhuangtai3.setChecked(true);
				break;
		}
		selectorID=bean.getSh_subtype();
		switch (bean.getSh_subtype()){
			case "0":
				geren.setChecked(true);
				break;
			case "1":
				zhongjie.setChecked(true);
				break;
		}
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.show(this, msg);
		pathList = new ArrayList<>();
	}

	@Override
	public void typeSuccess(HouseTypeListBean bean) {
		typeBean = bean;
		onDone();
	}

	@Override
	public void typeFailed(String msg) {
		ShowUtil.show(this, msg);
		onDone();
	}

	@Override
	public void error() {
		ShowUtil.show(this, "请求超时，请检查网络后重试");
		if (pathList == null) {
			pathList = new ArrayList<>();
		}
	}

	@Override
	public void getCarmer(String path) {
		carmerPath = path;
	}

	@Override
	public void changeSuccess(String msg) {
		closeDialog();
		ShowUtil.show(this,msg);
		setResult(100);
		finish();
	}

	@Override
	public void changeFailed(String msg) {
		closeDialog();
		ShowUtil.show(this,msg);
	}
}
