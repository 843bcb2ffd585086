package com.pelmebex.common.ui.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelmebex.common.base.BaseBuyPresenter;
import com.pelmebex.common.utils.AlertUtil;
import com.valtalia.net.BaseInfo;
import com.valtalia.net.model.PaySuccessFullyInfo;

/**
 * View of a screen that sells VIP through BaseBuyPresenter.
 */
public abstract class BaseBuyView implements BaseMvpView {

    /**
     * Set while an order is being made, so repeated taps on a buy button are ignored.
     */
    public boolean paying = false;

    /**
     * The product of the last order, handed to BaseBuyPresenter.handlePaySuccess.
     */
    private String lastClickType = BaseBuyPresenter.MONTH_VIP;

    public abstract Activity getActivity();

    public abstract BaseBuyPresenter<?> getPresenter();

    /**
     * Gets the userPrivilege JSON (or the cached copy) to show.
     */
    public abstract void setUserData(String data);

    /**
     * Shows the state of a queried order and returns it ("PROCESSING", "FINISHED", "CANCELLED").
     */
    public String paySuccessful(BaseInfo<String> it) {
        // The order JSON arrives as a string in data. A missing inner data object throws here.
        PaySuccessFullyInfo result = new Gson().fromJson(it.getData(), PaySuccessFullyInfo.class);
        String status = result.getData().getStatus();
        String tip = "";
        if ("PROCESSING".equals(status)) {
            tip = "支付中";
        } else if ("FINISHED".equals(status)) {
            tip = "支付完成了";
        } else if ("CANCELLED".equals(status)) {
            tip = "支付取消了";
        }
        // Any other status shows no toast but is still returned for the caller to handle.
        if (!TextUtils.isEmpty(tip)) {
            AlertUtil.showDeftToast(getActivity(), tip);
        }
        return status;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * The caller must reset this when an order ends, or later taps stay ignored.
     */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public String getLastClickType() {
        return lastClickType;
    }

    public void setLastClickType(String lastClickType) {
        this.lastClickType = lastClickType;
    }
}
