// Stand-in for the Hyphenate chat SDK (no chat server here): accounts and the login of this client, kept in this process.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    // user name -> password, shared by every client of this process
    private static final Map<String, String> accounts = new HashMap<String, String>();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** User names are kept in lower case. */
    static String userName(String name) {
        return name == null ? null : name.trim().toLowerCase();
    }

    /** Called once as the app starts: the client starts logged out. */
    public void init(Context context, EMOptions options) {
        // Unlike the SDK, which can keep a login across restarts, every start here is logged out,
        // so isLoggedInBefore then gives false.
        currentUser = null;
    }

    public void createAccount(String username, String pwd) throws HyphenateException {
        String name = userName(username);
        if (name == null || name.length() == 0) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "user name is empty");
        }
        if (pwd == null || pwd.length() == 0) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "password is empty");
        }
        // Accounts live only in this process's memory, not on the Hyphenate server, so they are
        // lost when the process ends.
        synchronized (accounts) {
            if (accounts.containsKey(name)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
            }
            accounts.put(name, pwd);
        }
    }

    /** Answers on the calling thread; on success the connection listeners hear onConnected. */
    public synchronized void login(String username, String pwd, EMCallBack callback) {
        // The real SDK checks the login with its server and answers on another thread; this stub
        // answers at once on the caller's thread.
        String name = userName(username);
        String password;
        synchronized (accounts) {
            password = name == null ? null : accounts.get(name);
        }
        if (currentUser != null) {
            callback.onError(EMError.USER_ALREADY_LOGIN, "user already login");
            return;
        }
        if (password == null) {
            callback.onError(EMError.USER_NOT_FOUND, "user not found");
            return;
        }
        if (!password.equals(pwd)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
            return;
        }
        currentUser = name;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
        chatManager.deliver();
    }

    public synchronized void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user's name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
