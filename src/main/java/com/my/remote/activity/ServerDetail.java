/*
 * Shows one service's details inside a fragment, using the "id", "bigtype" and "type" extras of
 * the host activity's intent. At view creation it starts two requests: a detail request by id,
 * whose callback fills the views, and a suggestion request by bigtype and type, whose callback
 * fills the list. The detail callback saves detailBean and tel_text, which the SMS, dial and
 * purchase-result handlers read later, so those actions depend on the detail having arrived. On
 * detail success the host activity also receives the favourite flag through FragmentListener.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.YourLoveAdapter;
import com.my.remote.bean.ServerDetailBean;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.CasualServerListener;
import com.my.remote.dao.ServerDetailListener;
import com.my.remote.impl.CasualServerImpl;
import com.my.remote.impl.ServerDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**************
 服务详情新
 *************/

public class ServerDetail extends BaseFragment implements ServerDetailListener,CasualServerListener{
    private View view;
    @ViewInject(R.id.img)private ImageView img;
    @ViewInject(R.id.title_right)private LinearLayout title_right;
    @ViewInject(R.id.titles)private TextView titles;//标题
    @ViewInject(R.id.name)private TextView name;//店铺名称
    @ViewInject(R.id.time)private TextView time;//营业时间
    @ViewInject(R.id.number)private TextView num;//同时能接的单数
    @ViewInject(R.id.tel)private TextView tel;//联系电话
    @ViewInject(R.id.money)private TextView money;//服务费
    @ViewInject(R.id.address)private TextView address;//服务地址span
    @ViewInject(R.id.address1)private TextView address1;//服务的支持地区
    @ViewInject(R.id.expandable_text)private ExpandTextView expandable_text;//描述
    @ViewInject(R.id.confirm_pay)private ListView confirm_pay;//购买确认服务
    @ViewInject(R.id.list)private ListView list;//猜你喜欢
    @ViewInject(R.id.type)private TextView type;//类型
    @ViewInject(R.id.scroll)private ScrollView scroll;//滚动视图
    @ViewInject(R.id.list)private ListView listView;
    @ViewInject(R.id.show)private LinearLayout show;
    private ShareUtils shareUtils;
    /**
     * Extras read from the host activity's intent: id selects the service detail, while bigtype
     * and types select the suggestion list.
     */
    private String id,bigtype,types;
    private ServerDetailImpl detailImpl;
    private CasualServerImpl casualImpl;
    /**
     * Contact number saved from the detail result; the SMS and dial actions build their URIs from
     * it.
     */
    private String tel_text;
    /*******猜你喜欢*********/
    private ArrayList<ServerShopBean>loveList;
    private YourLoveAdapter yourLoveAdapter;
    /**
     * Last detail result; onActivityResult reads the title, description and address from it when
     * starting the follow-up screen.
     */
    private ServerDetailBean detailBean;
    /********收藏相应的接口************/
    public interface FragmentListener{
        /**
         * Receives the favourite flag of the loaded service, passed through unchanged from the
         * detail result.
         */
        public void isShoucang(String status);
    }
    /**
     * Set in onAttach only when the host activity implements FragmentListener; shopDetailSuccess
     * calls it without a null check, so the host is expected to implement it.
     */
    public FragmentListener fragmentListener;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.open_door_detail, null);
        // Injection must run first, since onLoading, the scroll focus call and findId all use
        // injected views.
        ViewUtils.inject(this, view);
        id = getActivity().getIntent().getStringExtra("id");
        bigtype = getActivity().getIntent().getStringExtra("bigtype");
        types = getActivity().getIntent().getStringExtra("type");
        onLoading(show);
        scroll.requestChildFocus(title_right, null);
        findId();
        return view;
    }
    /****添加收藏接口*****/
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof  FragmentListener){
            fragmentListener = (FragmentListener) activity;
        }
    }

    private void findId() {
        shareUtils = new ShareUtils(getActivity());
        detailImpl = new ServerDetailImpl();
        // Both requests start together and report back through this fragment's listener methods in
        // whichever order they complete; the empty fourth argument is passed as is.
        detailImpl.getData(getActivity(),id,this);
        casualImpl = new CasualServerImpl();
        casualImpl.getData(getActivity(),bigtype,types,"",this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),CasualDetail.class);
                // The clicked position indexes loveList, which is only set in casualSuccess, so
                // clicks rely on the list having been filled from that same list.
                intent.putExtra("id",loveList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.share,R.id.confirm_pay,R.id.mail,R.id.phone})
    private void onClick(View view){
        switch (view.getId()){
            /*******分享********/
            case R.id.share:
                shareUtils.show();
                break;
            /*******确认支付**********/
            case R.id.confirm_pay:
                // Both branches use request code 1, so onActivityResult tells the outcomes apart
                // only by result code.
                if (Config.isLogin(getActivity())){
                    startActivityForResult(new Intent(getActivity(),EmployShopDialog.class),1);
                }else{
                    startActivityForResult(new Intent(getActivity(),Login.class),1);
                }
                break;
            /********发送短信******/
            case R.id.mail:
                DeleteDialog smsDialog = new DeleteDialog(getActivity(), "是否确认发送短信？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to
                        // tel_text; no message is sent here.
                        Uri smsToUri = Uri.parse("smsto:"+tel_text);
                        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                        startActivity(mIntent);
                    }
                });
                smsDialog.show();
                break;
            /*********拨打电话******/
            case R.id.phone:
                DeleteDialog phoneDialog = new DeleteDialog(getActivity(), "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        // ACTION_DIAL only puts the number into the dialer; placing the call is
                        // left to the user.
                        Intent intent1 = new Intent("android.intent.action.DIAL");
                        Uri data = Uri.parse("tel:" + tel_text);
                        intent1.setData(data);
                        startActivity(intent1);
                    }
                });
                phoneDialog.show();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 leads to ServerEmploy and 2 to ServerEmployPay, each given the id plus the
        // title, description and address from detailBean; any other result, or another request
        // code, starts nothing.
        if (requestCode==1&&resultCode==1){
            Intent intent = new Intent(getActivity(),ServerEmploy.class);
            intent.putExtra("id",id);
            intent.putExtra("titles",detailBean.getTitle());
            intent.putExtra("text",detailBean.getMsi_rem());
            intent.putExtra("address",detailBean.getAddress());
            startActivity(intent);
        }else if (requestCode==1&&resultCode==2){
            Intent intent = new Intent(getActivity(),ServerEmployPay.class);
            intent.putExtra("id",id);
            intent.putExtra("titles",detailBean.getTitle());
            intent.putExtra("text",detailBean.getMsi_rem());
            intent.putExtra("address",detailBean.getAddress());
            startActivity(intent);
        }
    }

    @Override
    public void shopDetailSuccess(ServerDetailBean bean) {
        detailBean = bean;
        PictureLoad.showImg(getActivity(),bean.getImg(),img);
        tel_text = bean.getTel();
        titles.setText(bean.getTitle());
        name.setText(bean.getShop_title());
        time.setText(bean.getTime());
        num.setText(bean.getTotal());
        tel.setText(bean.getTel());
        // The price text is built around the raw value, e.g. pri "50" gives 服务费50元起.
        money.setText("服务费"+bean.getPri()+"元起");
        address.setText(bean.getAddress());
        // Both address views show the same address value.
        address1.setText(bean.getAddress());
        expandable_text.setText(bean.getMsi_rem());
        type.setText("("+bean.getMsi_aut()+")");
        /*********添加收藏接口**********/
        fragmentListener.isShoucang(bean.getIs_shouchang());
        onDone();
    }

    @Override
    public void shopDetailFailed(String msg) {
        // Failure and success both finish with onDone; only success fills the views and saves
        // detailBean.
        onDone();
        ShowUtil.showToash(getActivity(),msg);
    }

    @Override
    public void error() {
        onError();
        // The retry button repeats only the detail request; the suggestion list is not fetched
        // again.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.getData(getActivity(),id,ServerDetail.this);
            }
        });
    }

    @Override
    public void casualSuccess(ArrayList<ServerShopBean> serverList) {
        loveList = serverList;
        // The adapter is built on the same list object stored in loveList, so positions in the
        // click handler match the rows shown.
        yourLoveAdapter = new YourLoveAdapter(getActivity(),serverList,R.layout.your_love_item,null);
        list.setAdapter(yourLoveAdapter);
    }

    @Override
    public void casualFailed(String msg) {
        // Unlike casualSuccess, a suggestion failure also calls onDone before showing the message.
        onDone();
        ShowUtil.showToash(getActivity(),msg);
    }
}
