/*
 * Shows a paged, filterable list of job seekers. Loading starts in getType: once the type data
 * arrives, createView builds the drop-down menu and inflates the list, and only then does initData
 * create fbpersonImpl and request page 0, so data_list and fbpersonImpl stay null until that
 * callback. Filter choices from the menu come back through the JobMenuUtil.QiuZhiListener methods,
 * each setting one filter on fbpersonImpl and reloading from page 0. Every request answers through
 * onSuccess, onFail or onError, where the page counter decides whether the adapter is rebuilt or
 * handed the new data.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.activity.CitySelect;
import com.my.remote.activity.Login;
import com.my.remote.job.adapter.FindPersonListAdapter;
import com.my.remote.job.bean.FBPersonApplybaseListBean;
import com.my.remote.job.bean.JobAllTypeBean;
import com.my.remote.job.net.FBPersonApplybaselistImpl;
import com.my.remote.job.net.FBPersonApplybaselistListener;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.util.JobMenuUtil;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 求职人员列表界面
 */
public class FindPersonList extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener,
      FBPersonApplybaselistListener, JobMenuUtil.QiuZhiListener {
   private RefreshSwipeMenuListView data_list;
   private FBPersonApplybaselistImpl fbpersonImpl;
   /**
    * Page index sent with each request; 0 means onSuccess builds a new adapter, anything higher
    * hands the result to the existing one.
    */
   private int page = 0;
   private FindPersonListAdapter adapter;
   private ArrayList<FBPersonApplybaseListBean> arraylist;
   // 头部文字数组
   private String[] headers;
   // 筛选菜单
   private List<View> headerViews;
   @ViewInject(R.id.dropDownMenu)
   private DropDownMenu downMenu;
   private String headerName = "全部";
   private View content;
   @ViewInject(R.id.search)
   private JobAllTypeBean typeBean;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.findpersonlist);
      TitleUtil.initTitle(this, "求职");
      ViewUtils.inject(this);
      getType();
   }

   @OnClick( { R.id.back, R.id.title_right })
   private void OnClick(View v) {
      switch (v.getId()) {
         case R.id.back:
            finish();
            break;
         case R.id.title_right:
            // Publishing needs a logged-in user; with no user ID the login screen opens with
            // startActivity, so no result comes back here.
            if (!ShowUtil.isEmpty(Config.getUserID(this))) {
               Intent intent = new Intent(this, NewFbPersonMessage.class);
               intent.putExtra("title", "基本信息");
               intent.putExtra("tag", "2");
               // Request code 1 is shared with selectCity, so onActivityResult tells the two apart
               // only by result code.
               startActivityForResult(intent, 1);
            } else {
               startActivity(new Intent(this, Login.class));
            }
            break;
         default:
            break;
      }
   }

   private void getType() {
      ViewUtils.inject(this);
      GetAllTypeImpl allType = new GetAllTypeImpl();
      allType.getAllType(new GetAllTypeListener() {

         @Override
         public void allTypeSuccess(JobAllTypeBean bean) {
            typeBean = bean;
            // Order matters: createView inflates content and finds data_list, which initData then
            // configures.
            createView();
            initData();
         }

         @Override
         public void error() {
            ShowUtil.showToash(FindPersonList.this, "加载失败，请重试");
         }

         @Override
         public void allTypeFailed(String msg) {
            ShowUtil.showToash(FindPersonList.this, msg);
         }
      });
   }

   /**
    * 初始化操作
    */
   private void initData() {
      data_list.setListViewMode(2);
      // 事件监听
      data_list.setOnRefreshListener(this);
      fbpersonImpl = new FBPersonApplybaselistImpl();
      ListViewUtil.ListViewEmpty(FindPersonList.this, data_list);
      onLoading(content);
      // setparams clears the position, pay, type and quid filters and takes the city from Config,
      // so the first load asks for page 0 of the saved city.
      setparams();
   }

   private void setparams() {
      fbpersonImpl.setAi_mon_pay("");
      fbpersonImpl.setAi_position("");
      fbpersonImpl.setAi_type("");
      fbpersonImpl.setCityid(Config.getCityID(this));
      fbpersonImpl.setQuid("");
      fbpersonImpl.getperosonList(page + "", this);
   }

   private void createView() {
      /**
       * 菜单
       * ***/
      headers = new String[4];
      // The first header shows the saved city name; onActivityResult rewrites it after a city
      // change.
      headers[0] = Config.getCityName(this);
      headers[1] = "职位";
      headers[2] = "薪资";
      headers[3] = "类别";
      // Menu views get this activity as their listener, so their selections arrive in setCityId,
      // setZhiWei and the other overrides below.
      headerViews = new JobMenuUtil().createQiuzhi(FindPersonList.this,
            downMenu, typeBean, FindPersonList.this);
      content = LayoutInflater.from(this).inflate(
            R.layout.order_receiving_make_money, null);
      data_list = RefreshSwipeMenuListView.class.cast(content
            .findViewById(R.id.data_list));
      content.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
      downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
   }

   @Override
   public void onRefresh() {
      // Both refresh and load-more wait 2000 ms before sending the request.
      final Handler handler = new Handler();
      handler.postDelayed(new Runnable() {

         @Override
         public void run() {

            // Resets to page 0 so onSuccess builds a fresh adapter instead of passing the result
            // on.
            page = 0;
            fbpersonImpl.getperosonList(page + "", FindPersonList.this);
         }
      }, 2000);
   }

   @Override
   public void onLoadMore() {
      final Handler handler = new Handler();
      handler.postDelayed(new Runnable() {

         @Override
         public void run() {

            // Increments before the request; onFail steps it back if the request fails.
            page++;
            fbpersonImpl.getperosonList(page + "", FindPersonList.this);
         }
      }, 2000);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (fbpersonImpl == null) {
         // The type data has not loaded yet, so load it again instead of the list.
         getType();
         return;
      }
      // Result code 200 rebuilds the menu so its first header shows the newly saved city name,
      // then reloads page 0 for that city with quid cleared.
      if (requestCode == 1 && resultCode == 200) {
         showDialog();
         headers[0] = Config.getCityName(this);
         headerViews = new JobMenuUtil().createQiuzhi(FindPersonList.this,
               downMenu, typeBean, FindPersonList.this);
         downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
         fbpersonImpl.setCityid(Config.getCityID(this));
         fbpersonImpl.setQuid("");
         page = 0;
         fbpersonImpl.getperosonList(page + "", FindPersonList.this);
      } else if (requestCode == 1 && resultCode == 1) {
         page = 0;
         showDialog();
         fbpersonImpl.getperosonList(page + "", FindPersonList.this);
      }
   }

   @Override
   public void onSuccess(ArrayList<FBPersonApplybaseListBean> beanlist) {
      arraylist = beanlist;
      // On page 0 a new adapter replaces the old one; on later pages the received list goes to the
      // existing adapter's onDataChange. arraylist holds only the latest response.
      if (page == 0) {
         adapter = new FindPersonListAdapter(this, arraylist,
               R.layout.findpersonlistitem);
         data_list.setAdapter(adapter);
      } else {
         adapter.onDataChange(arraylist);
      }
      data_list.setPage(page);
      // The list view is told the current page and this response's item count before complete() is
      // called.
      data_list.setmTotalItemCount(arraylist.size());
      data_list.complete();
      onDone();
      closeDialog();
      data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> parent, View view,
               int position, long id) {

            Intent intent = new Intent(FindPersonList.this,
                  PersonDetailNew.class);
            // Positions are shifted by one: tapping position 1 opens the bean at index 0 of the
            // latest response.
            intent.putExtra("ab_bh", arraylist.get(position - 1).getAb_bh());
            startActivity(intent);
         }
      });
   }

   @Override
   public void onFail(String msg) {
      // Rolls back a failed load-more so the next one asks for the same page again, e.g. page 3
      // fails, drops to 2, and the next onLoadMore requests 3 again. Page 0 is left as is.
      if (page > 0) {
         page--;
      }
      data_list.complete();
      onDone();
      closeDialog();
      ShowUtil.showToash(FindPersonList.this, msg);
   }

   @Override
   public void onError() {
      data_list.complete();
      super.onError();
      closeDialog();
      // The error view's retry button restarts from page 0 with whatever filters fbpersonImpl
      // still holds.
      mLayout.setErrorButtonListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            onLoading(content);
            page = 0;
            fbpersonImpl.getperosonList(page + "", FindPersonList.this);
         }
      });
   }

   @Override
   public void selectCity() {
      // Shares request code 1 with the publish button; onActivityResult handles both.
      startActivityForResult(new Intent(this, CitySelect.class), 1);
   }

   @Override
   public void setAllCity() {
      showDialog();
      // All-city sends both the city and quid as empty strings.
      fbpersonImpl.setCityid("");
      fbpersonImpl.setQuid("");
      page = 0;
      fbpersonImpl.getperosonList(page + "", FindPersonList.this);
   }

   @Override
   public void setCityId(String cityid) {
      showDialog();
      fbpersonImpl.setCityid(cityid);
      // Changing the city also clears quid, while setQuId below keeps the city and only sets quid.
      fbpersonImpl.setQuid("");
      page = 0;
      fbpersonImpl.getperosonList(page + "", FindPersonList.this);
   }

   @Override
   public void setQuId(String quid) {
      showDialog();
      fbpersonImpl.setQuid(quid);
      page = 0;
      fbpersonImpl.getperosonList(page + "", FindPersonList.this);
   }

   @Override
   public void setZhiWei(String rb_position) {
      showDialog();
      // Each of these setters changes one filter, leaves the others as they were and reloads from
      // page 0.
      fbpersonImpl.setAi_position(rb_position);
      page = 0;
      fbpersonImpl.getperosonList(page + "", FindPersonList.this);
   }

   @Override
   public void setMoney(String rb_mon_pay) {
      showDialog();
      fbpersonImpl.setAi_mon_pay(rb_mon_pay);
      page = 0;
      fbpersonImpl.getperosonList(page + "", FindPersonList.this);
   }

   @Override
   public void setTimeType(String id) {
      showDialog();
      fbpersonImpl.setAi_type(id);
      page = 0;
      fbpersonImpl.getperosonList(page + "", FindPersonList.this);
   }
}
