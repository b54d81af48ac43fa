/*
 * Opens a one-to-one chat screen: it reads the peer's avatar, nickname and id from the launching
 * intent and hosts a ChatFragment with them. When a user id is stored, it also signs that user in
 * to the Hyphenate chat service on a background thread. It first tries to create the account and
 * falls back to a plain login when the account already exists. After a successful login it loads
 * groups and conversations and calls upAppId. A connection listener, added before login, logs
 * disconnect reasons and is removed again in onDestroy.
 */
package com.my.remote.easemessage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;
import com.my.remote.R;
import com.my.remote.dao.AppAddListener;
import com.my.remote.impl.AppAddImpl;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

public class EaseChatActivity extends FragmentActivity implements AppAddListener {
    String logo, name, id;
    private AppAddImpl appAddImpl;
    private MyConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_chat_layout);
        // appAddImpl has to exist before registerTIM runs, because the login callbacks call
        // upAppId on it.
        appAddImpl = new AppAddImpl();
        // 当前用户已登录时注册并登录环信
        if (!TextUtils.isEmpty(Config.getUserID(EaseChatActivity.this))) {
            registerTIM(Config.getUserID(EaseChatActivity.this));
        }
        // These extras are set by UtilsMessage.startActivity; each one is null if the launcher
        // left it out.
        logo = getIntent().getStringExtra("userAvatar");
        name = getIntent().getStringExtra("userNick");
        id = getIntent().getStringExtra("userId");
        ChatFragment chatFragment = new ChatFragment();
        //传入参数
        Bundle args = new Bundle();
        args.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);//单聊
        args.putString("userAvatar", logo);//用户头像
        args.putString("userNick", name);//用户昵称
        args.putString("userId", id);//用户id
        chatFragment.setArguments(args);
        // The fragment reads chatType and the three user fields from args, so setArguments has to
        // come before the commit.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    /**
     * The same id is passed as both the account name and the password to createAccount and login.
     * Both calls run on a new worker thread, not on the caller's thread.
     */
    private void registerTIM(final String id) {
        // The listener is added before the thread starts, so the connection events that follow
        // login reach it.
        connectionListener = new MyConnectionListener(id, id);
        EMClient.getInstance().addConnectionListener(connectionListener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // createAccount throws HyphenateException when creation fails, so the login
                    // just below runs only after a new account was made.
                    EMClient.getInstance().createAccount(id, id);
                    EMClient.getInstance().login(id, id, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // Loads groups and conversations into the SDK's memory so that the
                            // chat and conversation screens can read them.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            // Sends the stored device token through upAppId and passes this
                            // activity as the listener for the result.
                            appAddImpl.upAppId(EaseChatActivity.this, Config.getDiverToker(EaseChatActivity.this), EaseChatActivity.this);
                            LogUtils.Log("环信登录", "登录聊天服务器成功！");
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtils.Log("环信登录", "登录聊天服务器失败！" + message);
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // 203: 帐号已存在，直接登录
                    if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                        EMClient.getInstance().login(id, id, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                appAddImpl.upAppId(EaseChatActivity.this, Config.getDiverToker(EaseChatActivity.this), EaseChatActivity.this);
                                LogUtils.Log("环信登录", "登录聊天服务器成功！");
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                LogUtils.Log("环信登录", "登录聊天服务器失败！");
                            }
                        });
                    } else {
                        LogUtils.Log("环信注册", "环信注册失败" + e.getErrorCode() + e.getMessage() + e.getDescription());
                    }
                }
            }
        }).start();
    }

    private class MyConnectionListener implements EMConnectionListener {
        private String id;
        private String password;

        public MyConnectionListener(String id, String password) {
            this.id = id;
            this.password = password;
        }

        @Override
        public void onConnected() {
            LogUtils.Log("环信注册", "环信注册成功");
        }

        @Override
        public void onDisconnected(final int errorCode) {
            // The handling is posted to the UI thread. Only account removal and login on another
            // device are told apart, and other codes do nothing.
            EaseChatActivity.this.runOnUiThread(new Runnable() {

                public void run() {
                    if (errorCode == EMError.USER_REMOVED) {
                        LogUtils.Log("环信注册", "环信帐号已经被移除");
                    } else if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        LogUtils.Log("环信注册", "环信帐号已在其他设备登录");
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // The null check covers the case where no user id was stored, so registerTIM never ran and
        // no listener was added.
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAppSuccess(String msg) {

    }

    @Override
    public void onAppFailed(String msg) {

    }
}
