// Stand-in for the RalneZo attribution SDK's entry, not its maker's code: the attribution server
// can't be had, so install and wake-up data are read from the link's query parameters
// (channelCode, uo); the install answer uses the link the app was launched with.
package com.ralnezo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralnezo.callback.ResultListener;
import com.ralnezo.model.InstallData;
import com.ralnezo.model.InstallError;

public class RalneZo {
    private static final String TAG = "RalneZo";
    private static Activity launchActivity;

    public static void getWakeUpParam(Activity activity, Intent intent, ResultListener listener) {
        launchActivity = activity;
        answer(intent == null ? null : intent.getData(), listener);
    }

    public static void getInstallParam(ResultListener listener) {
        answer(launchActivity == null ? null : launchActivity.getIntent().getData(), listener);
    }

    public static void reportRegister() {
        Log.i(TAG, "reportRegister");
    }

    private static void answer(Uri link, ResultListener listener) {
        if (listener == null) {
            return;
        }
        if (link == null) {
            listener.onResult(null, new InstallError("1", "no link"));
            return;
        }
        InstallData installData = new InstallData();
        String channelCode = link.getQueryParameter("channelCode");
        installData.setChannelCode(channelCode == null ? "" : channelCode);
        String userData = link.getQueryParameter("uo");
        installData.setUserData(userData == null ? "" : userData);
        listener.onResult(installData, null);
    }
}
