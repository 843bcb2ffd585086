package com.pelmebex.voaenglish.wxapi;

import com.pelmebex.voaenglish.WeChatInfo;

import java.util.Observable;

/**
 * Hands the WeChat user that WXEntryActivity fetched after a WeChat login to its observers (the
 * home fragments, which log in to LeanCloud with it, and the login dialog).
 */
public class WechatLoginObservable extends Observable {
    /**
     * One shared instance lets the login entry and its observers meet without passing references.
     */
    private static final WechatLoginObservable INSTANCE = new WechatLoginObservable();

    public static WechatLoginObservable getInstance() {
        return INSTANCE;
    }

    public void update(WeChatInfo info) {
        // notifyObservers does nothing unless the changed flag is set, and it clears the flag.
        // Observers run on the caller's thread.
        setChanged();
        notifyObservers(info);
    }
}
