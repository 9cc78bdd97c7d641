/*
 * Collects install and wake-up parameters from the RalneZo library and keeps an invite code for
 * the game to read. initSdk stores the activity and queries the launching intent, onNewIntent
 * queries each later intent, and getInstallParam queries install data. All three results end in
 * doInstallParam, which stores the parsed uo entry in the shared static ralneZoData.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralnezo.RalneZo;
import com.ralnezo.callback.ResultCallback;
import com.ralnezo.callback.SafeResultCallback;
import com.ralnezo.model.InstallData;

import org.json.JSONException;
import org.json.JSONObject;

public class RalneZoSdk {
    public  static JSONObject ralneZoData;
    static private RalneZoSdk mInstance = null;
    static private Activity mActivity;
    private static SDKHelper mSdkHelper;
    static public RalneZoSdk getInstance() {
        if (mInstance == null) {
            mInstance = new RalneZoSdk();
        }
        return mInstance;
    }
    private static  String TAG = "===XInstallSdk===";
    public void initSdk(Activity act) {
        Log.e(TAG, "initSdk");
        mActivity = act;
        mSdkHelper = new SDKHelper();

        //获取唤醒参数
        RalneZo.getWakeUpParam(mActivity, mActivity.getIntent(), wakeUpAdapter);
    }

    /**
     * One callback instance serves both initSdk and onNewIntent; onDestroy sets it to null.
     */
    SafeResultCallback wakeUpAdapter = new SafeResultCallback() {
        @Override
        public void onSuccess(InstallData installData) {
            doInstallParam(installData);
        }
    };

    /**
     * Reads the wake-up parameters carried by a new intent.
     * */
    public void onNewIntent(Intent intent) {
        RalneZo.getWakeUpParam(mActivity, intent, wakeUpAdapter);
    }

    /**
     * This is static, so it can be called without the singleton, and its result goes through the
     * same doInstallParam as wake-up data.
     */
    public static void getInstallParam() {
        RalneZo.getInstallParam(new ResultCallback() {
            @Override
            public void onSuccess(InstallData installData) {
                doInstallParam(installData);
            }
        });
    }

    public static void doReportRegister() {
        RalneZo.reportRegister();
    }

    /**
     * Only the "uo" entry is used. If it is empty or not valid JSON, ralneZoData keeps its
     * previous value; otherwise the latest install or wake-up result replaces it.
     */
    public static void doInstallParam(InstallData installData) {
        String uo = (String) installData.getParams().get("uo");
        Log.e(TAG, "getInstallParam: XAppData = " + installData.toJson()
                +", TextUtils.isEmpty(uo) ="+TextUtils.isEmpty(uo));
        if (!TextUtils.isEmpty(uo)) {
            //appData 有值
            try {
                ralneZoData = new JSONObject(uo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getInstallInviteCode() {
        // Stays empty when no data is stored or the inviteode key is absent.
        String oDat ="";
        try {
            if( ralneZoData != null && ralneZoData.has("inviteode")) {
                oDat = (String)    ralneZoData.get("inviteode");
                // Clearing the data makes the code readable once: a second call returns an empty
                // string until new install or wake-up data arrives.
                ralneZoData = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return oDat;
    }

    public void onDestroy() {
        wakeUpAdapter = null;
    }
}
