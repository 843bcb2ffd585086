package com.valtalia.net.model;

/**
 * privilege/queryOrderStatus 的返回: status is PROCESSING, FINISHED or CANCELLED.
 */
public class PaySuccessFullyInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The name matches the JSON key. It is null when the answer leaves it out.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
