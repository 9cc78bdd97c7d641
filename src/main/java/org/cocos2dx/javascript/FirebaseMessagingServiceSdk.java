/*
 * Delivers the Firebase Cloud Messaging registration token to the game through SDKHelper and logs
 * incoming messages. The token reaches sendRegistrationToServer either on demand from getFCMToken
 * or when Firebase calls onNewToken, and both paths rely on initSdk having set the static helper
 * first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingServiceSdk extends FirebaseMessagingService {

    private static final String TAG = "";
    private static FirebaseMessagingServiceSdk mInstance = null;
    private static Activity mActivity;
    /**
     * Static, so it is shared by every instance, including the one built by getInstance.
     */
    private static SDKHelper mSdkHelper = null;

    public static FirebaseMessagingServiceSdk getInstance() {
        if(mInstance == null){
            mInstance = new FirebaseMessagingServiceSdk();
        }
        return mInstance;
    }

    //region   =========初始化=========
    public void initSdk(Activity activity) {
        Log.e(TAG, "initSdk");
        mActivity = activity;
        mSdkHelper = new SDKHelper();
    }
    //endregion

    //region   =========对外方法=========
    public static void getFCMToken() {
        // Asynchronous; the listener runs once the token request completes, and a failed request
        // is only logged, so the game receives nothing.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d(TAG, "get token: " + token);
                        FirebaseMessagingServiceSdk.sendRegistrationToServer(token);
                    }
                });
    }
    //endregion

    //region   =========回调=========

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only logs the sender and any notification body; data payloads are not read.
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Passes the FCM registration token to the game client.
     *
     * @param token The new token.
     */
    public static void sendRegistrationToServer(@NonNull String token) {
        // Sends {"token": token} to the client under the name GL.onFirebaseToken.
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            Log.d(TAG, "Refreshed token end: " + data);

            mSdkHelper.senClient("GL.onFirebaseToken", data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Firebase calls this when a new token is issued, so a refreshed token is forwarded
        // without a getFCMToken call.
        if(token == null) return;
        sendRegistrationToServer(token);
    }
    //endregion
}
