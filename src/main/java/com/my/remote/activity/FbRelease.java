/*
 * Runs the form for publishing a service post, with a photo grid, a category, an address and a
 * type choice. Creating the view loads the category list and the default address, and opens the
 * login screen when no user is logged in. Photos from the camera or the gallery go into three
 * lists that share positions: preview bitmaps, image strings and file paths. Next validates the
 * form, then sends the fields through HallReleaseImpl. On success it passes the filled ReleaseBean
 * to ReleasePay and finishes the host activity.
 */
package com.my.remote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.bean.AddressBean;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.ImagePath;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.HallReleaseListener;
import com.my.remote.dao.ServerClassListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.HallReleaseImpl;
import com.my.remote.impl.ServerClassImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ExpandableLayout;
import com.my.remote.util.MyApplication;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.UriToUri;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
	发布
*/
public class FbRelease extends BaseFragment implements ShowUtil.onSelectClassListener,ServerClassListener,PhotoAdapter.OnDelectImg,HallReleaseListener,AddressDefaultListener{
	private View view;
	@ViewInject(R.id.photo_grid) private GridView photo_grid; // 显示图片的gridview
	private PhotoAdapter adapter;
	private Bitmap bitmap;
	/**
	 * Preview bitmaps shown by the grid; the last entry is always the add-photo placeholder, so
	 * photo i sits at the same index as in imgs and imagePaths.
	 */
	private ArrayList<Bitmap> arrayList;
	/**
	 * mCurrentPhotoPath is set by createImageFile; imgPath keeps that path for onActivityResult to
	 * read after the camera returns.
	 */
	private String mCurrentPhotoPath; private String imgPath;
	private ArrayList<String> imgs; // 图片集合
	private Dialog dialog;
	@ViewInject(R.id.category) private TextView category; //一级分类
	@ViewInject(R.id.city) private TextView city; //地址选择
	@ViewInject(R.id.content) private EditText content; //内容描述
	@ViewInject(R.id.title1) private EditText title1;
	@ViewInject(R.id.expand) private ExpandableLayout expand;
	@ViewInject(R.id.content1) private TextView content1;
	@ViewInject(R.id.content2) private TextView content2;
	@ViewInject(R.id.phone_text) private TextView phone_text;
	/**
	 * Stays null until one of the two type options is tapped; Next refuses to submit while it is
	 * null.
	 */
	private String type;
	/**
	 * Category list from ServerClassImpl; null until serverSuccess runs, so tapping the category
	 * field does nothing before then.
	 */
	private ArrayList<FirstServerBean> arrayList2;
	private ServerClassImpl classImpl;
	private ArrayList<ImagePath> imagePaths;
	private HallReleaseImpl releaseImpl;
	/**
	 * Start empty and are filled only by getSuccess; setParam sends whatever they hold.
	 */
	private String lng="",lat="",dizhi="";
	private ReleaseBean bean;
	private AddressDefaultImpl defaultImpl;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.release_server, null);
		ViewUtils.inject(this, view);
		classImpl = new ServerClassImpl(); classImpl.getData(this);
		// Request code 100 is shared with the address list, so returning from login also reloads
		// the default address in onActivityResult.
		if(!Config.isLogin(getActivity())) startActivityForResult(new Intent(getActivity(),Login.class), 100); //未登陆的话启动账户登陆页面
		imgs=new ArrayList<>();
		releaseImpl = new HallReleaseImpl(); bean = new ReleaseBean();
		defaultImpl = new AddressDefaultImpl(); defaultImpl.getDefault(getActivity(), this);
		initData();
		return view;
	}
	
	private void initData(){
	    imagePaths = new ArrayList<>();
		arrayList = new ArrayList<>();
		// This placeholder bitmap is the grid's add button and must stay last; new photos are
		// inserted before it.
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.smrz_03);
        arrayList.add(bitmap);
        adapter = new PhotoAdapter(getActivity(), arrayList, R.layout.photo_item);
        adapter.setDelectImg(this);
        photo_grid.setAdapter(adapter);
        photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Size counts the placeholder, so a size of 4 means three photos are already
				// added.
				if(arrayList.size()>3){
					ShowUtil.showToash(getActivity(), "最多添加3张图片");
				}else{
					// Only the last cell, the placeholder, opens the picker; with two photos the
					// size is 3 and position 2 opens it.
					if(position==arrayList.size()-1){ show(); }
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the camera started in show(); code 2 is the gallery picker; code 100 is login
		// or address selection.
		if(requestCode==1){
			// On cancel, the file reserved by createImageFile is removed instead.
			if(resultCode==Activity.RESULT_OK){
				// 拍照标志
				PictureUtil.galleryAddPic(getActivity(), imgPath);
				// Inserting at size-1 keeps the placeholder last; imgs and imagePaths are then
				// appended so all three lists keep matching indexes.
				arrayList.add(arrayList.size()-1, PictureUtil.getSmallBitmap(imgPath));
				adapter.onChangeSize(arrayList.size());
				adapter.onDataChange(arrayList);
				imgs.add(PictureUtil.bitmapToString(imgPath));  
				ImagePath imagePath = new ImagePath(); imagePath.setPath(imgPath); imagePaths.add(imagePath);
			}else{
				PictureUtil.deleteTempFile(imgPath);
			}
		}else if(requestCode==2){ if(data !=null){
			// The gallery Uri is turned into a file path and decoded at reduced size; a null
			// intent, such as a cancelled pick, adds nothing.
			bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(getActivity(), data.getData()));
			arrayList.add(arrayList.size()-1, bitmap);
            adapter.onChangeSize(arrayList.size());
            adapter.onDataChange(arrayList);
            imgs.add(PictureUtil.bitmapToString(bitmap));  
            ImagePath imagePath = new ImagePath(); 
            imagePath.setPath(UriToUri.getImageAbsolutePath(getActivity(), data.getData())); imagePaths.add(imagePath);
		}
		}else if(requestCode ==100){
			// Reloads regardless of resultCode, so the address field is refreshed after login or
			// after leaving the address list.
			defaultImpl.getDefault(getActivity(), this);
		}
	}
	
	@OnClick({R.id.category,R.id.city,R.id.next,R.id.content1,R.id.content2})
	public void onClick(View v){
		switch (v.getId()) {
		// Opens the category picker, which reports back through onSelect.
		case R.id.category: if(arrayList2!=null){ ShowUtil.show(getActivity(), arrayList2, this); } break;
		case R.id.city: startActivityForResult(new Intent(getActivity(),AddressList.class), 100); break;
		case R.id.content1: 
			expand.setShow(false);
			phone_text.setText(content1.getText().toString());
			type = "0";
			// type holds the code "0" sent to the server, while the bean keeps the option's
			// visible text for the next screen.
			bean.setType(content1.getText().toString());
			break;
		case R.id.content2: expand.setShow(false);
		                    phone_text.setText(content2.getText().toString());
		                    type="1";
		                    bean.setType(content2.getText().toString()); break;
		// Every text field and a chosen type are required; the photos are optional.
		case R.id.next:if(TextUtils.isEmpty(title1.getText().toString()) || TextUtils.isEmpty(content.getText().toString())
		        || type == null || TextUtils.isEmpty(category.getText().toString()) 
		        || TextUtils.isEmpty(city.getText().toString())){
              ShowUtil.showToash(getActivity(), "请填写以上完整内容");
          }else{ showDialog();
                 setParam(); 
          }
		break;
		default: break;
		}
	}
	/**
	 * Copies the form into releaseImpl and starts the upload, with the result returned to
	 * hallSuccess or hallFailed. The bean gets the same title, content and paths so ReleasePay can
	 * show them.
	 */
	private void setParam(){
		releaseImpl.setTitle(ShowUtil.getText(title1));
		releaseImpl.setContent(ShowUtil.getText(content));
		releaseImpl.setImg(ShowUtil.getImgs(imgs));
		releaseImpl.setType(type);
		releaseImpl.setLng(lng);
		releaseImpl.setLat(lat);
		releaseImpl.setDizhi(dizhi);
		releaseImpl.upData(getActivity(), this);
		
		bean.setTitle(ShowUtil.getText(title1));
		bean.setContent(ShowUtil.getText(content));
		bean.setArrayList(imagePaths);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the image strings and paths so they are not held after the fragment is gone.
		if(imgs!=null){imgs.clear();}
		if(imagePaths!=null){imagePaths.clear();}
	}

	@Override
	public void onSelect(String name, String id) {
		// The id goes to the upload request and the name goes to the bean and the field.
		category.setText(name); // 获取一级类别显示
		releaseImpl.setClass_id(id);
		bean.setCategory(name);
	}

	@Override
	public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
		this.arrayList2=arrayList;
	}

	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(getActivity(), msg);
	}

	@Override
	public void ondelect(int position) {
		arrayList.remove(position);
		imgs.remove(position);
        adapter.onChangeSize(arrayList.size());
        adapter.onDataChange(arrayList);
        imagePaths.remove(position);
	}

	@Override
	public void hallSuccess(String id,String msg) {
		closeDialog();
		ShowUtil.showToash(getActivity(), msg);
		bean.setId(id);
		Intent intent = new Intent(getActivity(),ReleasePay.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("bean", bean);
		intent.putExtras(bundle);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void hallFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(getActivity(), msg);
	}

	
	/**
	 * Builds a bottom sheet with gallery, camera and cancel buttons; each button dismisses the
	 * dialog field assigned below.
	 */
	public void show(){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_image, null);
		
		Button phone = (Button) view.findViewById(R.id.phone);
		Button paizhao = (Button) view.findViewById(R.id.paizhao);
		Button quxiao = (Button) view.findViewById(R.id.quxiao);
		
		phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				intent=new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, 2);
				dialog.dismiss(); 
			}
		});
		
		paizhao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// createImageFile runs first and sets mCurrentPhotoPath, which is copied to
				// imgPath for request code 1. If it throws, the camera is not started and the
				// sheet stays open.
				Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
                try {   
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,  
                            Uri.fromFile(createImageFile())); 
                    startActivityForResult(intent, 1);  
                    // 全局参数
                    if(mCurrentPhotoPath!=null){
                        imgPath = mCurrentPhotoPath;
                    }
					dialog.dismiss(); 
					
					
				} catch (IOException e) { e.printStackTrace(); } 
			}
		});
		
		quxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss(); 
			}
		});
		
		dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)); 
		Window window = dialog.getWindow();  // 得到对话框窗口
		window.setWindowAnimations(R.style.AnimBottom); // 设置窗口弹出动画   
		WindowManager.LayoutParams wl = window.getAttributes();
		// Full width with y set to the screen height, with the entry animation taken from the
		// AnimBottom style.
		wl.x = 0; wl.y = MyApplication.SCREEN_HEIGHT;  
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show(); 
	}      
	
	@SuppressLint("SimpleDateFormat")
	public File createImageFile() throws IOException { 
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String timeStamp = formatter.format(curDate).toString();
		
        String imageFileName = "56yd_"+timeStamp + ".png";  
        File image = new File(PictureUtil.getAlbumDir(),imageFileName);  
        mCurrentPhotoPath = image.getAbsolutePath();  
        return image;  
    }

	@Override
	public void getFailedAdd(String msg) {
		
	}

	@Override
	public void getSuccess(AddressBean bean) {
		lat = bean.getLat(); 
		lng = bean.getLng(); 
		// The shown and sent address joins the region text and the detail address, and the
		// district id is passed separately to releaseImpl.
		dizhi = bean.getDizhi()+bean.getMrc_addr(); 
		releaseImpl.setAddress(bean.getQu_id());
		city.setText(dizhi); 
		this.bean.setCity(dizhi);
	}
	
}
