// Stand-in for the Hyphenate chat SDK (no chat server here): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
