package com.my.remote;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博回调的Activity
 */

public class WBShareActivity extends WBShareCallBackActivity {

}
