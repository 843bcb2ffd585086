package com.pelmebex.voaenglish.wxapi;

import java.util.Observable;

/**
 * Hands the result of a WeChat payment (WeChat's error code, 0 = paid) from WXEntryActivity to the
 * screens that wait on it (VipActivity, YearVipActivity).
 */
public class WechatPayObservable extends Observable {
    private static final WechatPayObservable INSTANCE = new WechatPayObservable();

    public static WechatPayObservable getInstance() {
        return INSTANCE;
    }

    public void update(int errCode) {
        // setChanged must come first: notifyObservers does nothing while the object is not marked
        // as changed.
        setChanged();
        notifyObservers(errCode);
    }
}
