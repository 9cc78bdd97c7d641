/*
 * Forwards player profiles, custom events and payment events to the TalkingData analytics SDK.
 * initSdk stores the activity that each event call passes as context, so it must run before
 * onEvent, onChargeRequest or onChargeSuccess.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGender;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkingDataSdk {
    static private TalkingDataSdk mInstance = null;
    static private Activity mActivity;
    private static SDKHelper mSdkHelper;
    static public TalkingDataSdk getInstance() {
        if (mInstance == null) {
            mInstance = new TalkingDataSdk();
        }
        return mInstance;
    }
    private static  String TAG = "===TalkingDataSdk===";
    public void initSdk(Activity act) {
        Log.e(TAG, "initSdk");
        mActivity = act;
        mSdkHelper = new SDKHelper();
    }

    //注册/登录
    public static void setTalkingData(String id, int type, String age, int level, int gender, int regist) {
        TalkingDataProfile profile = TalkingDataProfile.createProfile();

        // Login type 10 (SDK_FaceBook) maps to TYPE1, 9 (SDK_Google) maps to TYPE2, and any other
        // value maps to ANONYMOUS.
        TalkingDataProfileType mType = TalkingDataProfileType.ANONYMOUS;
        if(type ==  SDKConst.SDK_FaceBook) {
            mType = TalkingDataProfileType.TYPE1;
        } else if(type ==  SDKConst.SDK_Google) {
            mType = TalkingDataProfileType.TYPE2;
        }
        profile.setType(mType);
        // The age argument is stored as the profile name, and the id is stored as property 1.
        profile.setName(age);
        profile.setProperty1(id);
        profile.setProperty2(level);
        TalkingDataGender mgender = TalkingDataGender.UNKNOWN;
        // Gender 1 is male, 2 is female and anything else is unknown. For example, type 9, gender
        // 2 and regist 0 give a TYPE2 female profile sent by onLogin.
        if(gender == 1) {
            mgender = TalkingDataGender.MALE;
        } else if(gender == 2) {
            mgender = TalkingDataGender.FEMALE;
        }
        profile.setGender(mgender);

        // regist 1 reports a registration and any other value reports a login; a null id sends
        // neither.
        if (id != null && regist == 1) {
            TalkingDataSDK.onRegister(id, profile, "");
        }
        if(id != null && regist != 1) {
            TalkingDataSDK.onLogin(id, profile);
        }
    }

    //自定义事件
    public static void onEvent(String eventId, String params) {
        String id = eventId;
        String dats = params;
        try {
            // params must be a JSON object string; invalid text throws, the exception is logged,
            // and no event is sent.
            JSONObject json = new JSONObject(dats);
            Map<String, Object> mapA = new HashMap<String, Object>();
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = json.get(key);
                // Only top-level keys are copied, so nested objects and arrays stay as JSONObject
                // and JSONArray values.
                mapA.put(key, value);
            }
            Log.e("talkingggggggg====:",id );
            // Each event in this class passes 0.0 as its numeric value, with the data carried in
            // the map.
            TalkingDataSDK.onEvent(mActivity, id, 0.0, mapA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //成单
    public static void onChargeRequest(String oderId, String product, float itemC, String name, float itemN, String payType) {
        Map<String, Object> mapA = new HashMap<String, Object>();
        mapA.put("oderId", oderId);
        mapA.put("product", product);
        // The float arguments are boxed into Float values, and the map keys match the parameter
        // names.
        mapA.put("itemC", itemC);
        mapA.put("name", name);
        mapA.put("itemN", itemN);
        mapA.put("payType", payType);
        TalkingDataSDK.onEvent(mActivity, "onChargeRequest", 0.0, mapA);
    }

//支付成功
    public static void onChargeSuccess(String id) {
        Map<String, Object> mapA = new HashMap<String, Object>();
        mapA.put("id", id);
        TalkingDataSDK.onEvent(mActivity, "onChargeSuccess", 0.0, mapA);
    }
}
