// Stand-in for the Hyphenate chat SDK (no chat server here): told when the client connects or is disconnected.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
