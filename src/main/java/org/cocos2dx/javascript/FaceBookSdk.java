/*
 * Bridges Facebook login and sharing to the game through SDKHelper. initSdk must run first: it
 * stores the activity, creates the callback manager and registers login and share callbacks on it,
 * and the host activity must forward results through onActivityResult for those callbacks to fire.
 * Login reports the current access token, or a cancel or failure code, through onAppLogin; share
 * reads a JSON description and reports its outcome through onShare.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookSdk {

    private static String TAG = "===FaceBookSdk===";
    /**
     * Created lazily by getInstance; the static methods use the static fields set in initSdk
     * rather than this instance.
     */
    private static FaceBookSdk mInstance = null;
    private static Activity mActivity;
    /**
     * Per instance and only set by initSdk, so results reach the registered callbacks only when
     * onActivityResult is called on the same instance that was initialised.
     */
    private CallbackManager mCallbackManager = null;
    private static ShareDialog mShareDialog;             // 分享的弹框类
    private static SDKHelper mSdkHelper = null;

    public static FaceBookSdk getInstance() {
        if(mInstance == null){
            mInstance = new FaceBookSdk();
        }
        return mInstance;
    }

    //region   =========初始化=========

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void initSdk(Activity activity) {
        Log.e(TAG, "initSdk");
        mActivity = activity;
        mSdkHelper = new SDKHelper();
        // Created before initLogin and initShare because both register their callbacks on this
        // manager.
        mCallbackManager = CallbackManager.Factory.create();
        initLogin();
        initShare();
    }

    // 初始化登录功能
    private void initLogin() {
        Log.e(TAG, "initLogin");
        // 注册登录结果回调
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login has set a current access token, which requestAuthInfo reads and
                // reports.
                Log.e(TAG, "login onSuccess loginResult = " + loginResult.toString());
                // 请求成功，获取user信息,返回信息到前端
                requestAuthInfo();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "login onCancel");
                // 请求取消
                mSdkHelper.onAppLogin(SDKErrorCode.SDK_ERROR_CANCEL, "", SDKConst.SDK_FaceBook);
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "login onError error = " + error.toString());
                // 请求错误
                mSdkHelper.onAppLogin(SDKErrorCode.SDK_ERROR_FAIL, "", SDKConst.SDK_FaceBook);
            }
        });
    }

    /**
     * shareInfo json 字符串
     * shareInfo.shareType 0：分享链接，1：分享图片
     * shareInfo.shareUrl
     * shareInfo.imgPath
     */
    //region   =========分享=========
    private void initShare() {
        Log.e(TAG, "initShare");
        // 创建分享弹框并注册回调
        mShareDialog = new ShareDialog(mActivity);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>()
        {
            @Override
            public void onSuccess(final Sharer.Result result) {
                Log.e(TAG, "share onSuccess result = " + result.toString());
                mSdkHelper.onShare(SDKErrorCode.SDK_ERROR_SUCCESS);

            }

            @Override
            public void onCancel() {
                mSdkHelper.onShare(SDKErrorCode.SDK_ERROR_CANCEL);
                Log.e(TAG, "share onCancel");

            }

            @Override
            public void onError(final FacebookException error) {
                Log.e(TAG, "share onError error = " + error.toString());
                mSdkHelper.onShare(SDKErrorCode.SDK_ERROR_FAIL);

            }
        });
    }
    //endregion

    //region   =========对外方法=========

    // 调用facebook官方 登录api
    public static void login() {
        Log.e(TAG, "login");
        // A present, unexpired token skips the login screen and is reported straight away;
        // otherwise the read permissions below are requested and the result arrives through the
        // callback registered in initLogin.
        if(isAuthorization()) {
            requestAuthInfo();
        }else {
            List<String> permissionNeeds = Arrays.asList("public_profile", "email");
            LoginManager.getInstance().logInWithReadPermissions(mActivity, permissionNeeds);
        }
    }
    // 是否已经授权
    private static boolean isAuthorization() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken == null) {
            return false;
        }
        return !accessToken.isExpired();
    }
    // 回传授权信息
    private static void requestAuthInfo() {
        Log.e(TAG, "requestAuthInfo");
        // Expects a current token, which holds on both call paths: after a successful login and
        // after isAuthorization found one.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Log.e(TAG, "accessToken.token received");
        Log.e(TAG, "accessToken.UserId = " + accessToken.getUserId());
        mSdkHelper.onAppLogin(SDKErrorCode.SDK_ERROR_SUCCESS, accessToken.getToken(), SDKConst.SDK_FaceBook);
    }

    // 调用facebook官方 登出api
    public static void logout(){
        Log.e(TAG, "logout");
        // Clears the login state only; the game is not notified.
        LoginManager.getInstance().logOut();
    }

    // 调用facebook分享sdk 分享api
    public static void share(String pShareInfo)throws Throwable {
        Log.e(TAG, "share shareInfo = " + pShareInfo);
        try {
            // shareType, shareUrl and imgPath are all required, since a missing key throws
            // JSONException and is reported as a share failure even for the type that does not use
            // it.
            JSONObject shareInfo = new JSONObject(pShareInfo);
            int shareType = shareInfo.getInt("shareType");
            String shareUrl = shareInfo.getString("shareUrl");
            String shareImagPath = shareInfo.getString("imgPath");
            // 0 shares shareUrl as a link and 1 shares the image at imgPath; any other type, or a
            // dialog that cannot show the content, ends without a callback.
            if(shareType == 0) {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(shareUrl))
                            .build();
                    mShareDialog.show(linkContent);
                }
            } else if(shareType == 1) {
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(shareImagPath);
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(bitmap)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    mShareDialog.show(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mSdkHelper.onShare(SDKErrorCode.SDK_ERROR_FAIL);
        }
    }
}
