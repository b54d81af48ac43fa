/*
 * Lets the user pick photos from the device's external image store and return their paths to the
 * caller. getImages queries the media store for JPEG and PNG rows on a worker thread. It builds
 * one ImageFloder per distinct parent directory, each with a count of its image files, and
 * remembers the directory with the most. The handler then brings control back to the main thread,
 * where init2View shows that directory in the grid. onSelect switches the grid to another folder
 * picked from the list PhotoUtils shows, and the confirm button sends back the values held in the
 * adapter's map.
 */
package com.my.remote.house.view;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.adapter.FbSelectPhotoAdapter;
import com.my.remote.bean.ImageFloder;
import com.my.remote.util.PhotoUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * @describe 选择图片的Activity
 *
 */
public class FbSelectPhoto extends BaseActivityWhite implements PhotoUtils.OnSelectParentPath{

	/**
	 * These three views are filled in by ViewUtils.inject in onCreate, so they are null before
	 * that call.
	 */
	@ViewInject(R.id.grid)
	private GridView grid;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.parent_path)
	private TextView parentPath;
	private ProgressDialog mProgressDialog;

	/**
	 * 存储文件夹中的图片数量
	 */
	private int mPicsSize;
	/**
	 * 图片数量最多的文件夹
	 */
	private File mImgDir;
	/**
	 * 所有的图片
	 */
	private List<String> mImgs;
	/**
	 * Stays null until some folder has been shown; the confirm button relies on this to detect
	 * that nothing is listed.
	 */
	private FbSelectPhotoAdapter adapter;
	/**
	 * Paths handed in by the caller under "images"; both places that create an adapter pass them
	 * on.
	 */
	private ArrayList<String> imagePath;

	/**
	 * 临时的辅助类，用于防止同一个文件夹的多次扫描
	 */
	private HashSet<String> mDirPaths = new HashSet<String>();

	/**
	 * 扫描拿到所有的图片文件夹
	 */
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
	/**
	 * Sum of matching image files over all scanned folders; only the scan writes it.
	 */
	int totalCount = 0;

	/**
	 * Created on the main thread, so handleMessage runs there; the worker's message only signals
	 * that the scan is finished, and its what value is not read.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			mProgressDialog.dismiss();
			init2View();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_select_photo);
		TitleUtil.initTitleWhite(this, "选择图片", R.drawable.back_gray, "确定");
		// The starting intent must carry extras with an "images" list, since getExtras is
		// dereferenced directly.
		imagePath = getIntent().getExtras().getStringArrayList("images");
		ViewUtils.inject(this);
		// Injection has to come before the scan, because init2View later writes to grid and
		// parentPath.
		getImages();
	}
	@OnClick({R.id.parent_path,R.id.title_right})
	private void onClick(View v){
		switch(v.getId()){
		case R.id.parent_path:
			PhotoUtils.showPhotoList(this, mImageFloders, show, this);
			break;
		case R.id.title_right:
			// Only an existing adapter leads to a result; an empty selection map still returns an
			// empty list rather than the toast.
			if(adapter!=null&&adapter.getHashMap()!=null){
			ArrayList<String> listStrings = new ArrayList<String>();
			for (String key : adapter.getHashMap().keySet()) {	
				listStrings.add(adapter.getHashMap().get(key));
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("images", listStrings);
			intent.putExtras(bundle);
			// Result code 1 with an "images" list is exactly what FbZuFangShowImage checks for on
			// request 1.
			setResult(1, intent);
			finish();
			}else{
				ShowUtil.show(this, "请选择图片");
			}
			break;
		}
	};

	/**
	 * 利用ContentProvider扫描手机中的图片，扫描在子线程中完成，最终获得图片最多的那个文件夹
	 */
	private void getImages() {
		// When storage is not mounted no dialog is shown and no scan starts, so the grid stays
		// empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// 显示进度条
		mProgressDialog = ProgressDialog
				.show(this, null, "正在加载");

		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = FbSelectPhoto.this
						.getContentResolver();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);

				String firstImage = null;

				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));

					// 拿到第一张图片的路径
					if (firstImage == null)
						firstImage = path;
					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					// A path without a parent directory cannot be grouped into a folder, so it is
					// skipped.
					if (parentFile == null)
						continue;
					String dirPath = parentFile.getAbsolutePath();
					ImageFloder imageFloder = null;
					// 利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
					if (mDirPaths.contains(dirPath)) {
						// Each folder is recorded once, at its first row in DATE_MODIFIED order,
						// and that row's path becomes its cover image; later rows from the same
						// folder are dropped here.
						continue;
					} else {
						mDirPaths.add(dirPath);
						// 初始化imageFloder
						imageFloder = new ImageFloder();
						imageFloder.setDir(dirPath);
						imageFloder.setFirstImagePath(path);
					}

					// The count comes from listing the directory on disk with a case-sensitive
					// suffix filter, not from the cursor rows, so it can differ from what the
					// media store holds for that folder.
					String[] picNames = parentFile.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							if (filename.endsWith(".png")
									|| filename.endsWith(".jpg")
									|| filename.endsWith(".jpeg"))
								return true;
							return false;
						}
					});
					// list returns null when the directory cannot be read; that case counts as
					// zero files.
					int picSize = picNames == null ? 0 : picNames.length;
					totalCount += picSize;

					imageFloder.setCount(picSize);
					mImageFloders.add(imageFloder);

					// Strict comparison: with folders of 3, 5 and 5 files, the first 5-file folder
					// wins. A folder with zero matching files can never become mImgDir, since
					// mPicsSize starts at 0.
					if (picSize > mPicsSize) {
						mPicsSize = picSize;
						mImgDir = parentFile;
					}
				}
				mCursor.close();

				// 扫描完成，辅助的HashSet也就可以释放内存了
				mDirPaths = null;

				// 通知Handler扫描图片完成
				handler.sendEmptyMessage(0x111);

			}
		}).start();

	}

	  
	/**
	 * Runs on the main thread after the scan, once the progress dialog is gone.
	 */
	protected void init2View() {
        // 没有扫描到图片时不显示列表
        if (mImgDir == null)  
        {  
            return;  
        }  
          
        // This lists only names with the same suffixes as onSelect. The names are bare, without
        // a directory.
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename)
            {
                return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
            }
        }));
         
        // The adapter gets the folder path and the bare names separately, plus the caller's
        // earlier paths.
        adapter = new FbSelectPhotoAdapter(this, mImgs, R.layout.fb_select_photo_item, mImgDir.getAbsolutePath(),imagePath);  
        grid.setAdapter(adapter);  
        parentPath.setText(mImgDir.getAbsolutePath());
    }  
	/**
	 * Rebuilds the name list for the chosen folder with the same suffix filter. If the scan found
	 * no default folder, no adapter exists yet and one is created here; otherwise the existing
	 * adapter is updated in place.
	 */
	@Override
	public void onSelect(ImageFloder imageFloder) {
		  // 更新当前的文件夹路径  
        mImgDir = new File(imageFloder.getDir()); 
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {  
            @Override  
            public boolean accept(File dir, String filename)  
            {  
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))  
                    return true;  
                return false;  
            }  
        })); 
        // 更新适配器
        if (adapter == null) {
            adapter = new FbSelectPhotoAdapter(this, mImgs, R.layout.fb_select_photo_item, mImgDir.getAbsolutePath(), imagePath);
            grid.setAdapter(adapter);
        } else {
            // The path is set before the names are handed over, since the names are bare and only
            // resolve against it.
            adapter.setParentPath(mImgDir.getAbsolutePath());
            adapter.onDataChange(mImgs);
        }
        parentPath.setText(mImgDir.getAbsolutePath());
		
	}
		
}
