/*
 * Single entry point for opening a chat. With no stored user id it sends the user to Login.
 * Otherwise it starts EaseChatActivity with the peer's avatar, nickname and lowercased id as
 * extras.
 */
package com.my.remote.easemessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.my.remote.activity.Login;
import com.my.remote.util.Config;

public class UtilsMessage {
    public static void startActivity(Context context, String userAvater, String userName, String userId) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(Config.getUserID(context))) {
            intent.setClass(context, Login.class);
            context.startActivity(intent);
        } else {
            intent.setClass(context, EaseChatActivity.class);
            intent.putExtra("userAvatar", userAvater);
            intent.putExtra("userNick", userName);
            // For example, an id of AbC12 is passed on as abc12.
            intent.putExtra("userId", userId.toLowerCase());
            context.startActivity(intent);
        }
    }
}
