/*
 * Lets a user publish a job-seeker profile or, in edit mode, change an existing one. onCreate
 * reads the "tag" extra: "1" with a serialized bean fills the form and switches to the update
 * button, anything else keeps the add button. Text fields are read at submit time, while the
 * choices (sex, job type, city, salary, position, status) are kept as id strings set by radio
 * groups, dialogs and a sub-activity. isempty checks them all before setparams or updateparams
 * sends the request, and success returns result code 1 and closes the screen.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.impl.CityData;
import com.my.remote.job.bean.ApplyBaseDetailBeanNew;
import com.my.remote.job.bean.IdNameBean;
import com.my.remote.job.bean.JobAllTypeBean;
import com.my.remote.job.net.ApplyBaseUpdateImplNew;
import com.my.remote.job.net.ApplyBaseUpdateListener;
import com.my.remote.job.net.FbPersonDetailImplNew;
import com.my.remote.job.net.FbPersonDetailListener;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.util.SelectTypeShow;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 求职发布信息，添加简历
 */
public class NewFbPersonMessage extends BaseActivity implements GetAllTypeListener, CityData.onSelectLinstener,
      FbPersonDetailListener, ApplyBaseUpdateListener, ShowUtil.getJobTypeListener {
   @ViewInject(R.id.rab1)
   private RadioButton rab1;
   @ViewInject(R.id.rab2)
   private RadioButton rab2;
   @ViewInject(R.id.name)
   private EditText name;
   @ViewInject(R.id.rag)
   private RadioGroup rag;
   @ViewInject(R.id.phone)
   private EditText phone;
   /**
    * Like ab_sex, ai_status, cityid, xinziid and ab_position, stays null until the user picks a
    * value or show fills it; isempty treats null as not chosen.
    */
   private String ai_type;// 求职类型
   private String cityid;// 期望地点cityid
   @ViewInject(R.id.findadd)
   private TextView findadd;
   @ViewInject(R.id.nianling)
   private EditText nianling;
   private String xinziid;// 期望薪资id
   @ViewInject(R.id.hopemoney)
   private TextView hopemoney;
   @ViewInject(R.id.rab3)
   private RadioButton fulltime;
   @ViewInject(R.id.rab4)
   private RadioButton parttime;
   @ViewInject(R.id.rag2)
   private RadioGroup rag2;
   @ViewInject(R.id.jobnick)
   private TextView jobnick;
   @ViewInject(R.id.jobstate)
   private TextView jobstate;
   @ViewInject(R.id.jobmessage)
   private EditText jobmessage;
   @ViewInject(R.id.sure)
   private Button sure;
   private FbPersonDetailImplNew fbPersonDetailimpl;
   private String ab_sex;// 性别
   private Intent intent;
   /**
    * Salary choices for the salary dialog; empty until allTypeSuccess replaces it.
    */
   ArrayList<IdNameBean> arrayList;
   private GetAllTypeImpl allType;
   @ViewInject(R.id.updata_sure)
   private Button updata_sure;
   /**
    * Record key taken from the edit bean; only updateparams sends it.
    */
   private String ab_bh;
   /**
    * Created only in edit mode with a bean, so onerror uses its presence to tell update from add.
    */
   private ApplyBaseUpdateImplNew updateimpl;
   private int tag;
   private ApplyBaseDetailBeanNew detailBean;
   private String ai_status;//求职状态
   private JobAllTypeBean typeBean;
   @ViewInject(R.id.show)
   private LinearLayout show;
   private String ab_position;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.fbpersondetailnew);
      TitleUtil.initTitle(this, getIntent().getStringExtra("title") + "");
      ViewUtils.inject(this);
      // 在这里根据tag标志，显示修改的内容
      updata();
      initview();
   }

   private void updata() {
      // The caller must pass the tag extra; FindPersonList passes "2", which takes the add branch.
      if (getIntent().getStringExtra("tag").equals("1")) {
         detailBean = (ApplyBaseDetailBeanNew) getIntent().getSerializableExtra("bean");
         if (detailBean != null) {
            show(detailBean);
            sure.setVisibility(View.GONE);
            updata_sure.setVisibility(View.VISIBLE);
            updateimpl = new ApplyBaseUpdateImplNew();
         }
      } else {
         sure.setVisibility(View.VISIBLE);
         updata_sure.setVisibility(View.GONE);
      }
   }

   private void show(ApplyBaseDetailBeanNew detailBean) {
      // 这里是填充的数据参数
      // 姓名
      name.setText(detailBean.getAb_name());
      // 性别
      if (detailBean.getAb_sex().equals("0")) {
         // Sex code "0" checks rab1 and "1" checks rab2; any other code leaves both buttons and
         // ab_sex untouched, so isempty blocks saving until a sex is picked.
         rab1.setChecked(true);
         rab2.setChecked(false);
         ab_sex = detailBean.getAb_sex();
      } else {
         if (detailBean.getAb_sex().equals("1")) {
            rab1.setChecked(false);
            rab2.setChecked(true);
            ab_sex = detailBean.getAb_sex();
         }
      }
      // 电话
      phone.setText(detailBean.getAb_tel());
      // 启用ab_bh作为更新的唯一标志
      ab_bh = detailBean.getAb_bh();
      // 期望薪资
      xinziid = detailBean.getAi_mon_pay();
      // The form shows each name while the matching id is kept in a field for the request:
      // xinziid, ab_position and cityid here.
      hopemoney.setText(detailBean.getAi_mon_payname());
      ab_position = detailBean.getAi_position();
      jobnick.setText(detailBean.getAi_positionname());
      cityid = detailBean.getAi_city();
      findadd.setText(detailBean.getAi_cityname());
      //求职状态
      ai_status = detailBean.getAi_status();
      if (detailBean.getAi_status().equals("0")) {//正在找工作
         jobstate.setText("正在找工作");
      } else if (detailBean.getAi_status().equals("1")) {//在职观望机会
         jobstate.setText("在职观望机会");
      } else if (detailBean.getAi_status().equals("2")) {//在职不找工作
         jobstate.setText("在职不找工作");
      }
      if (detailBean.getAi_type().equals("0")) {
         // Job type "0" checks full-time (rab3) and "1" part-time (rab4), the same codes
         // oncheckChangeClick assigns.
         fulltime.setChecked(true);
         parttime.setChecked(false);
         ai_type = detailBean.getAi_type();
      } else {
         if (detailBean.getAi_type().equals("1")) {
            fulltime.setChecked(false);
            parttime.setChecked(true);
            ai_type = detailBean.getAi_type();
         }
      }
      nianling.setText(detailBean.getAb_years());
      jobmessage.setText(detailBean.getAd_job());
   }

   private void initview() {
      fbPersonDetailimpl = new FbPersonDetailImplNew();
      intent = new Intent();
      allType = new GetAllTypeImpl();
      // Fetches type data with this activity as listener; the result lands in allTypeSuccess and
      // fills the salary list.
      allType.getAllType(this);
      arrayList = new ArrayList<IdNameBean>();
   }

   private boolean isempty() {
      // Checks run in a fixed order and stop at the first gap with one toast, e.g. sex chosen and
      // age entered but name blank shows only the name prompt. Returns true only when every check
      // passes.
      boolean flag = false;
      if (ab_sex == null) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请选择性别");
      } else if (ShowUtil.isEmpty(nianling)) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请输入年龄");
      } else if (ShowUtil.isEmpty(name)) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请输入姓名");
      } else if (ShowUtil.isEmpty(phone)) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请输入手机号");
      } else if (ai_type == null) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请选择求职性质");
      } else if (cityid == null) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请选择期望地点");
      } else if (ai_status == null) {
         flag = false;
         ShowUtil.showToash(this, "请选择求职状态");
      } else if (ab_position == null) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请选择求职岗位");
      } else if (xinziid == null) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请选择期望薪资");
      } else if (ShowUtil.isEmpty(jobmessage)) {
         flag = false;
         ShowUtil.showToash(NewFbPersonMessage.this, "请输入简历");
      } else {
         flag = true;
      }
      return flag;
   }

   @OnClick( { R.id.jobnick, R.id.findadd, R.id.hopemoney, R.id.sure, R.id.updata_sure, R.id.jobstate })
   private void onClick(View v) {
      switch (v.getId()) {
         case R.id.findadd:
            CityData.showProvince(NewFbPersonMessage.this, NewFbPersonMessage.this);
            break;
         case R.id.hopemoney:
            // The dialog lists arrayList; the chosen id goes into xinziid and its label into
            // hopemoney.
            SelectTypeShow.showType(this, "请选择薪资区间", arrayList, new SelectTypeShow.OnSelectType() {

               @Override
               public void onSelect(String id, String money) {
                  hopemoney.setText(money);
                  xinziid = id;
               }
            });
            break;
         case R.id.jobnick:
            // 选择岗位所属的类别
            // ai_positon发布求职信息的id
            intent.setClass(NewFbPersonMessage.this, FbPersonDetailIntentSelectType.class);
            startActivityForResult(intent, 200);
            break;
         case R.id.jobstate:
            //求职状态
            ShowUtil.showJobType(this, this);
            break;
         case R.id.sure:
            // 为添加数据调用的方法
            if (isempty()) {
               setparams();
            }
            break;
         case R.id.updata_sure:
            // 为更新数据提供的方法
            if (isempty()) {
               updateparams();
            }
            break;
         default:
            break;
      }
   }

   private void updateparams() {
      // Copies every form value plus ab_bh into the update request; values are read at call time,
      // so a retry from onerror sends the current form.
      updateimpl.setAb_bh(ab_bh);
      updateimpl.setAb_name(ShowUtil.getText(name));
      updateimpl.setAb_sex(ab_sex);
      updateimpl.setAb_tel(ShowUtil.getText(phone));
      updateimpl.setAb_years(ShowUtil.getText(nianling));
      updateimpl.setAd_job(ShowUtil.getText(jobmessage));
      updateimpl.setAi_city(cityid);
      updateimpl.setAi_mon_pay(xinziid);
      updateimpl.setAi_position(ab_position);
      updateimpl.setAi_status(ai_status);
      updateimpl.setAi_type(ai_type);
      updateimpl.updatedata(this, this);
   }

   public void setparams() {
      // Same fields as updateparams without ab_bh, sent as a new record.
      fbPersonDetailimpl.setAb_name(ShowUtil.getText(name));
      fbPersonDetailimpl.setAb_sex(ab_sex);
      fbPersonDetailimpl.setAb_tel(ShowUtil.getText(phone));
      fbPersonDetailimpl.setAb_years(ShowUtil.getText(nianling));
      fbPersonDetailimpl.setAd_job(ShowUtil.getText(jobmessage));
      fbPersonDetailimpl.setAi_city(cityid);
      fbPersonDetailimpl.setAi_mon_pay(xinziid);
      fbPersonDetailimpl.setAi_position(ab_position);
      fbPersonDetailimpl.setAi_status(ai_status);
      fbPersonDetailimpl.setAi_type(ai_type);
      fbPersonDetailimpl.fbPerson(this, this);
   }

   // 单选RadioButton改变时调用，注入的方法
   @OnRadioGroupCheckedChange( { R.id.rag, R.id.rag2 })
   private void oncheckChangeClick(RadioGroup group, int checkid) {
      // Both radio groups share this handler; ids map to codes, e.g. checking rab4 sets ai_type to
      // "1". The isChecked guard keeps a value only for the button now checked.
      switch (checkid) {
         case R.id.rab1:
            if (rab1.isChecked()) {
               ab_sex = "0";
            }
            break;
         case R.id.rab2:
            if (rab2.isChecked()) {
               ab_sex = "1";
            }
            break;
         case R.id.rab3:
            // 全职
            if (fulltime.isChecked()) {
               ai_type = "0";
            }
            break;
         case R.id.rab4:
            if (parttime.isChecked()) {
               ai_type = "1";
            }
            break;
         default:
            break;
      }
   }

   // 选择期望岗位
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only result code 1 from the picker carries the "name" label and the "id" stored as
      // ab_position; any other result leaves the current choice.
      if (requestCode == 200 && resultCode == 1) {
         jobnick.setText(data.getStringExtra("name"));
         ab_position = data.getStringExtra("id");
      }
   }

   // 获取薪资的方法
   @Override
   public void allTypeSuccess(JobAllTypeBean bean) {
      typeBean = bean;
      // If the first salary entry is named "不限" it is removed and the rest become the dialog list;
      // otherwise arrayList keeps its earlier value.
      if (bean.getListxinzi().get(0).getName().equals("不限")) {
         bean.getListxinzi().remove(0);
         arrayList = bean.getListxinzi();
      }
   }

   @Override
   public void allTypeFailed(String msg) {
      // Failure only calls onDone; the salary list stays as it was.
      onDone();
   }

   @Override
   public void error() {
      onDone();
   }

   @Override
   public void onSuccess(String msg) {
      // Both success callbacks do the same: toast, result code 1 and finish, which makes
      // FindPersonList reload page 0.
      onDone();
      ShowUtil.showToash(NewFbPersonMessage.this, msg);
      setResult(1);
      finish();
   }

   @Override
   public void onFail(String msg) {
      onDone();
      ShowUtil.showToash(NewFbPersonMessage.this, msg);
   }

   @Override
   public void Success(String msg) {
      onDone();
      ShowUtil.showToash(NewFbPersonMessage.this, msg);
      setResult(1);
      finish();
   }

   @Override
   public void Fail(String msg) {
      onDone();
      ShowUtil.showToash(NewFbPersonMessage.this, msg);
   }

   @Override
   public void onerror() {
      // Shows the base error view and wires its retry button to resend the request.
      onError();
      mLayout.setErrorButtonListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            // 添加模式下没有更新对象，重新提交添加
            if (updateimpl != null) {
               updateparams();
            } else {
               setparams();
            }
         }
      });
   }

   @Override
   public void onSelect(String province, String city, String town, int catid) {
      // The label joins the three names with spaces, and cityid becomes catid as text, e.g. 42
      // becomes "42".
      findadd.setText(province + " " + city + " " + town);
      cityid = catid + "";
   }

   @Override
   public void getjobtype(String id, String nametype) {
      // The status id from the dialog is kept for the request and its name shown.
      ai_status = id;
      jobstate.setText(nametype);
   }
}
