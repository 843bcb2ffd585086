/*
 * Collects JSON records under a header and serializes them as one object with header and body
 * keys; it also carries a session ID and a public text buffer.
 */
package com.velberia.media.httpcache.stats.record;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsRecord {

    public StringBuffer buffer = new StringBuffer();

    private JSONArray records = new JSONArray();
    private JSONObject header = null;
    private String sessionId = null;

    /**
     * Drops the buffer rather than clearing it, so buffer is null after reset until reassigned;
     * the records and header are left as they were.
     */
    public void reset() {
        if(this.buffer != null) {
            this.buffer = null;
        }
    }

    /**
     * Each value must parse as a JSON object; invalid text is printed and skipped.
     */
    public void addRecord(String value) {
        try {
            records.put(new JSONObject(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    /**
     * Returns null until setHeader supplies a non-null header; otherwise the body holds every
     * record added so far.
     */
    public String toJson() {
        if (header == null) {
            Log.e("KSY_ANDROID_LOG", "RecordResult should put header first");
            return null;
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("header", header);
            jo.putOpt("body", records);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo.toString();
    }

    public void setSessionId(String sid) {
        sessionId = sid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
