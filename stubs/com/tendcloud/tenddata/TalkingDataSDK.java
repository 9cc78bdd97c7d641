// Stand-in for TalkingData's TalkingDataSDK, not TalkingData's code: the analytics service can't
// be had, so each report is logged under the tag TalkingDataSDK.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class TalkingDataSDK {
    private static final String TAG = "TalkingDataSDK";

    public static void onRegister(String profileId, TalkingDataProfile profile, String invitationCode) {
        Log.i(TAG, "onRegister " + profileId + " {" + profile + "} invitationCode=" + invitationCode);
    }

    public static void onLogin(String profileId, TalkingDataProfile profile) {
        Log.i(TAG, "onLogin " + profileId + " {" + profile + "}");
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> params) {
        Log.i(TAG, "onEvent " + eventId + " " + value + " " + new TreeMap<>(params));
    }
}
