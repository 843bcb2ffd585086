package com.valtalia.database.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * 用户信息类
 */
@Entity(nameInDb = "VOA_USER_INFO")
public class VoaUserInfo {

    @Id(autoincrement = false)
    @NotNull
    @Property(nameInDb = "USER_OPEN_ID")
    private String UserOpenId;
    @NotNull
    @Property(nameInDb = "USER_NAME")
    private String UserName;
    @NotNull
    @Property(nameInDb = "USER_ICON_PATH")
    private String UserIconPath;
    @NotNull
    @Property(nameInDb = "USER_TOKEN")
    private String UserToken;
    @NotNull
    @Property(nameInDb = "USER_VIP_END_TIME")
    private long UserVipEndTime;
    @NotNull
    @Property(nameInDb = "USER_VIP_FIRST_PAY")
    private boolean UserVipFirstPay;//是否首次支付
    @NotNull
    @Property(nameInDb = "USER_SERVER_TIME")
    private long UserServerTime;
    @NotNull
    @Property(nameInDb = "USER_IS_YEAR_VIP")
    private boolean UserIsYearVip;

    @Generated(hash = 583507404)
    public VoaUserInfo() {
    }

    public VoaUserInfo(String openId) {
        UserOpenId = openId;
    }

    @Generated(hash = 1725776788)
    public VoaUserInfo(@NotNull String UserOpenId, @NotNull String UserName,
            @NotNull String UserIconPath, @NotNull String UserToken,
            long UserVipEndTime, boolean UserVipFirstPay, long UserServerTime,
            boolean UserIsYearVip) {
        this.UserOpenId = UserOpenId;
        this.UserName = UserName;
        this.UserIconPath = UserIconPath;
        this.UserToken = UserToken;
        this.UserVipEndTime = UserVipEndTime;
        this.UserVipFirstPay = UserVipFirstPay;
        this.UserServerTime = UserServerTime;
        this.UserIsYearVip = UserIsYearVip;
    }

    public String getUserOpenId() {
        return this.UserOpenId;
    }

    public void setUserOpenId(String UserOpenId) {
        this.UserOpenId = UserOpenId;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserIconPath() {
        return this.UserIconPath;
    }

    public void setUserIconPath(String UserIconPath) {
        this.UserIconPath = UserIconPath;
    }

    public String getUserToken() {
        return this.UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public long getUserVipEndTime() {
        return this.UserVipEndTime;
    }

    public void setUserVipEndTime(long UserVipEndTime) {
        this.UserVipEndTime = UserVipEndTime;
    }

    public boolean getUserVipFirstPay() {
        return this.UserVipFirstPay;
    }

    public void setUserVipFirstPay(boolean UserVipFirstPay) {
        this.UserVipFirstPay = UserVipFirstPay;
    }

    public long getUserServerTime() {
        return this.UserServerTime;
    }

    public void setUserServerTime(long UserServerTime) {
        this.UserServerTime = UserServerTime;
    }

    public boolean getUserIsYearVip() {
        return this.UserIsYearVip;
    }

    public void setUserIsYearVip(boolean UserIsYearVip) {
        this.UserIsYearVip = UserIsYearVip;
    }


}
