/*
 * Holds a reply made of an integer code, a message and a UserInfo payload, with nested classes for
 * user details and VIP offers. UserInfo reaches VipInfo through its public vipInfo field, and
 * VipInfo groups one monthly and one yearly VipBean. Every class only stores values set through
 * setters, constructors or public fields, and runs no checks or logic of its own.
 */
package com.valtalia.net.model;

public class VoaUserInfo {
    private int code;
    private String msg;
    /**
     * Starts null and stays null until setData is called, so callers must check it before reading
     * user fields.
     */
    private UserInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }


    public static class VipInfo {
        private VipBean monthVip;
        private VipBean yearVip;

        /**
         * Leaves both monthVip and yearVip null, so readers must handle a missing plan.
         */
        public VipInfo() {
        }

        public VipInfo(VipBean monthVip, VipBean yearVip) {
            this.monthVip = monthVip;
            this.yearVip = yearVip;
        }

        public VipBean getMonthVip() {
            return monthVip;
        }

        public void setMonthVip(VipBean monthVip) {
            this.monthVip = monthVip;
        }

        public VipBean getYearVip() {
            return yearVip;
        }

        public void setYearVip(VipBean yearVip) {
            this.yearVip = yearVip;
        }
    }


    /**
     * Has no no-argument constructor, so an instance always gets a name and both prices when
     * created.
     */
    public static class VipBean {
        private String name;
        private double originPrice;
        private double promtionPrice;
        /**
         * Neither field is set by the constructor, so type stays an empty string and selected
         * stays false until a caller assigns them directly.
         */
        public String type = "";
        public boolean selected = false;

        public VipBean(String name, double originPrice, double promtionPrice) {
            this.name = name;
            this.originPrice = originPrice;
            this.promtionPrice = promtionPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public double getPromtionPrice() {
            return promtionPrice;
        }

        public void setPromtionPrice(double promtionPrice) {
            this.promtionPrice = promtionPrice;
        }
    }

    public static class UserInfo {
        private String userId;
        private long vipEndDate;
        private long serverTime;
        private boolean isFirstTime;
        /**
         * These prices are float, while VipBean stores its prices as double; passing a VipBean
         * price in here needs a narrowing cast.
         */
        private float price;
        private float origin_price;
        /**
         * Public with no getter or setter, and null until assigned.
         */
        public VipInfo vipInfo;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(long vipEndDate) {
            this.vipEndDate = vipEndDate;
        }


        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public boolean isIsFirstTime() {
            return isFirstTime;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier.
         */
        public void setIsFirstTime(boolean firstTime) {
            isFirstTime = firstTime;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(float origin_price) {
            this.origin_price = origin_price;
        }
    }

}
