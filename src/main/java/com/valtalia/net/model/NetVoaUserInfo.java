/*
 * Plain data holder for a user-info response: an int code, a message and a UserInfo payload, each
 * with a getter and setter. Nested static classes model the payload. UserInfo carries the user id,
 * VIP end time, server time, first-time flag, prices and a VipInfo. VipInfo pairs a month and a
 * year VipBean, and VipBean holds one plan's name, type, selection flag and original and
 * promotional prices. No method does more than read or write a field, so every value is whatever
 * the caller or deserializer sets.
 */
package com.valtalia.net.model;

public class NetVoaUserInfo {

    private int code;
    private String msg;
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
    /**
     * Both price fields are public and also have accessors, so direct writes and setters change
     * the same state.
     */
    public static class VipBean {

        /**
         * Defaults to an empty string rather than null, so reading it before assignment gives "".
         */
        public String type = "";

        public boolean selected = false;

        private String name;
        public double originPrice;
        /**
         * Its accessors are named getPromotionPrice and setPromotionPrice, which is spelled
         * differently from this field.
         */
        public double promtionPrice;

        /**
         * Sets only the name and the two prices; type stays "" and selected stays false.
         */
        public VipBean(String name, double originPrice, double promts) {
            this.name = name;
            this.originPrice = originPrice;
            this.promtionPrice = promts;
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

        public void setOriginPrice(double origin_price) {
            this.originPrice = origin_price;
        }

        public double getPromotionPrice() {
            return promtionPrice;
        }

        public void setPromotionPrice(double promotion_price) {
            this.promtionPrice = promotion_price;
        }
    }

    public static class VipInfo {

        private VipBean monthVip;
        private VipBean yearVip;

        /**
         * Leaves monthVip and yearVip null until the setters are called.
         */
        public VipInfo() {

        }

        public VipInfo(VipBean month, VipBean year) {
            this.monthVip = month;
            this.yearVip = year;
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

    public static class UserInfo {

        private String userId;
        private long vipEndDate;
        private long serverTime; // 服务器当前时间
        /**
         * The getter for this flag is named isIsFirstTime.
         */
        private boolean isFirstTime;
        private float price;
        /**
         * Held as a float here, while VipBean stores its prices as doubles.
         */
        private float origin_price;
        /**
         * Public, with no accessors, unlike the private fields above.
         */
        public boolean isYearVip;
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

        public void setIsFirstTime(boolean isFirstTime) {
            this.isFirstTime = isFirstTime;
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
