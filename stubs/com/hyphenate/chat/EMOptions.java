// Stand-in for the Hyphenate chat SDK (no chat server here): client options; the local store needs none.
package com.hyphenate.chat;

public class EMOptions {
}
