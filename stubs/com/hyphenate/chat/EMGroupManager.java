// Stand-in for the Hyphenate chat SDK (no chat server here): groups; the local store holds single chats only.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
        // No groups are kept here, so there is nothing to load.
    }
}
