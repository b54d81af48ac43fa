package com.my.remote.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 处理微信请求网页服务的回调，即当微信处理完成后的回调页
 * */
public class WXEntryActivity extends WXCallbackActivity {
}
