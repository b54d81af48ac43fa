/*
 * Overrides a single EaseUI hook so each outgoing message carries two attributes copied from the
 * fragment's arguments.
 */
package com.my.remote.easemessage;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 单聊界面，参数由EaseChatActivity传入
 */
public class ChatFragment extends EaseChatFragment {

    /**
     * 每条消息带上对方的头像和昵称，会话列表据此打开聊天
     */
    @Override
    protected void onSetMessageAttributes(EMMessage message) {
        // getArguments() is dereferenced directly, so arguments must be set before any message is
        // sent.
        message.setAttribute("userAvatar", getArguments().getString("userAvatar"));
        message.setAttribute("userNick", getArguments().getString("userNick"));
    }
}
