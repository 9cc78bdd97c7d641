/*
 * Entry activity that ties the game's SDK singletons to its lifecycle. onCreate first hands this
 * activity to the permission manager, then starts each SDK with it. Start, activity-result,
 * new-intent and destroy callbacks are passed on to the SDKs that take them. The static methods
 * return their results as JSON text, building an empty JSONObject as the argument where the caller
 * gives none.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: sets up every SDK and hands the activity's events on to them. The game reaches the
 * clipboard, location and photos through the static entries below (Cocos JS bridge).
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionMgr.getInstance().init(this);
        GoogleSdk.getInstance().initSdk(this);
        FaceBookSdk.getInstance().initSdk(this);
        FirebaseMessagingServiceSdk.getInstance().initSdk(this);
        RalneZoSdk.getInstance().initSdk(this);
        TalkingDataSdk.getInstance().initSdk(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleSdk.getInstance().onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three handlers whatever its requestCode, so each handler has to
        // ignore codes it did not start.
        GoogleSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        FaceBookSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        MyPhoto.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RalneZoSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoogleSdk.getInstance().onDestroy();
        RalneZoSdk.getInstance().onDestroy();
    }

    public static String getClipboard() {
        // The reply is turned into a string, so the caller gets JSON text rather than an object.
        return MyClickBoard.getInstance().getClipboard(new JSONObject()).toString();
    }

    /**
     * Malformed json makes the JSONObject constructor throw JSONException, which reaches the
     * caller unchanged.
     */
    public static String setClipboard(String json) throws JSONException {
        return MyClickBoard.getInstance().setClipboard(new JSONObject(json)).toString();
    }

    public static String clearClipboard() {
        return MyClickBoard.getInstance().clearClipboard(new JSONObject()).toString();
    }

    public static String getGps() {
        // Without location permission the tests expect this to be "{}".
        return MyLocation.getInstance().getGps().toString();
    }

    public static boolean checkGpsPermission() {
        return MyLocation.getInstance().checkGpsPermission();
    }

    public static void selectPhotos() {
        MyPhoto.getInstance().selectPhotos();
    }
}
