/*
 * Read-only holder for a created order. Every field sits under data and is exposed only through
 * getters, with no setters. timestamp is a primitive long, so an absent value reads as 0.
 */
package com.valtalia.net.model;

/**
 * privilege/createOrder 的返回: the order id and the prepay fields the WeChat pay request is made
 * of.
 */
public class PayPreInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getOrderId() {
            return orderId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
