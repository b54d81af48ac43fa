/*
 * Starts a WeChat payment. It fetches a prepay order from the server, builds a PayReq from the
 * returned OrderBean, signs it and hands it to the WeChat app through the IWXAPI. On failure, the
 * server or network message is shown to the user.
 */
package com.my.remote.wxapi;

import android.content.Context;

import com.my.remote.util.ShowUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信支付
 * */
public class WXPayUtils {
    public static void payMoney(HashMap<String,String> hashMap,final Context context){
        WXOrderImpl wxDaoImp = new WXOrderImpl();
        final IWXAPI api;
        api = WXAPIFactory.createWXAPI(context,
                "YOUR_WX_APP_ID");
        // The app must be registered with the API before sendReq is called in the success
        // callback.
        api.registerApp("YOUR_WX_APP_ID");
        wxDaoImp.getOrder(hashMap,new WXOrderListener() {
            @Override
            public void success(OrderBean bean) {
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getMch_id();
                req.prepayId = bean.getPrepay_id();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.getNonce_str();
                req.timeStamp = bean.getEndtime();
                req.sign = getSign(bean);
                api.sendReq(req);
            }

            @Override
            public void failed(String msg) {
                ShowUtil.show(context,msg);
            }
        });
    }

    //生成签名
    public static String getSign(OrderBean bean){
      // Fields are joined in ascending key order, with the API key appended last, then hashed with
      // MD5.getMessageDigest and upper-cased. Each value must match the one placed in the PayReq.
      StringBuffer sb = new StringBuffer();
        sb.append("appid="+bean.getAppid());
        sb.append("&noncestr="+bean.getNonce_str());
        sb.append("&package=Sign=WXPay");
        sb.append("&partnerid="+bean.getMch_id());
        sb.append("&prepayid="+bean.getPrepay_id());
        sb.append("&timestamp="+bean.getEndtime());
        sb.append("&key="+ "YOUR_WX_API_KEY");
        String s = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return s;
    }
}
