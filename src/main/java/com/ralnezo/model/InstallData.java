/*
 * Holds a channel code, user and device data strings, a time span and a first-fetch flag, and
 * exposes them as a parameter map or a JSON object. User and device data stay raw strings and are
 * parsed as JSON only inside toJson, while isEmpty decides whether toJson writes any fields at
 * all.
 */
package com.ralnezo.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallData implements Serializable {
    private String channelCode = "";
    private String userData = "";
    private String deviceData = "";
    private String extra = "";
    /**
     * Reused by getParams, which clears and refills it on each call, so every caller gets the same
     * map instance.
     */
    private Map<String, String> params = new HashMap<>();
    private String timeSpan = "0";
    private boolean firstFetch;

    public InstallData() {

    }

    /**
     * Empty means blank after trimming or exactly "{}" after trimming: "  {} " counts as empty,
     * but "{ }" does not.
     */
    private boolean isUserDataEmpty() {
        return TextUtils.isEmpty(userData.trim()) || userData.trim().equals("{}");
    }

    private boolean isDeviceDataEmpty() {
        return TextUtils.isEmpty(deviceData.trim()) || deviceData.trim().equals("{}");
    }

    @NonNull
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(@NonNull String channelCode) {
        this.channelCode = channelCode;
    }

    public void setFirstFetch(boolean firstFetch) {
        this.firstFetch = firstFetch;
    }

    public Map<String, String> getParams() {
        params.clear();
        params.put("uo", userData);
        params.put("do", deviceData);
        return params;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    /**
     * True only when all three parts are empty; the channel code is not trimmed, so a channel code
     * of " " alone makes the object non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(channelCode) && isDeviceDataEmpty() && isUserDataEmpty();
    }

    public void setExtra(@NonNull String extra) {
        this.extra = extra;
    }

    public boolean isFirstFetch() {
        return firstFetch;
    }

    /**
     * Returns an empty JSON object when isEmpty holds; otherwise writes channelCode, timeSpan,
     * isFirstFetch and a data object with uo and do keys.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!isEmpty()) {
                jsonObject.put("channelCode", channelCode);
                jsonObject.put("timeSpan", timeSpan);
                jsonObject.put("isFirstFetch", firstFetch);
                //data包装
                JSONObject jsonData = new JSONObject();
                if (!isUserDataEmpty()) {  //没有设置参数就用空json
                    try {
                        // Text that parses as a JSON object is nested as one; anything else, such
                        // as "abc", falls back to a plain string under the same key.
                        jsonData.put("uo", new JSONObject(userData));
                    } catch (Exception jsonException) {
                        jsonData.put("uo", userData);
                    }
                } else {
                    jsonData.put("uo", new JSONObject());
                }
                if (!isDeviceDataEmpty()) {  //没有设置参数就用空json
                    try {
                        jsonData.put("do", new JSONObject(deviceData));
                    } catch (Exception jsonException) {
                        jsonData.put("do", deviceData);
                    }
                } else {
                    jsonData.put("do", new JSONObject());
                }
                jsonObject.put("data", jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }
}
