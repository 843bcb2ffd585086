/*
 * Search response wrapper: an int status plus data holding a list of VoaInfo posts.
 */
package com.valtalia.net.model;

import java.util.List;

public class SearchInfoBean {

    public Data data;
    public int status;

    public static class Data {

        public List<VoaInfo> post;
    }
}
