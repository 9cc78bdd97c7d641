// Stand-in for the Facebook SDK's share dialog, under the short name the game calls (a_2), not
// Facebook's code. Sharing is not rebuilt: showing content starts the Facebook share screen,
// whose answer may carry EXTRA_POST_ID, or EXTRA_ERROR_MESSAGE when the share failed.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.b.f;
import com.facebook.share.b.u;

public class a_2 {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final int REQUEST_CODE = 64207;

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else if (data != null && data.getStringExtra(EXTRA_ERROR_MESSAGE) != null) {
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR_MESSAGE)));
                } else {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra(EXTRA_POST_ID)));
                }
            }
        });
    }

    /** Link and photo content can be shown. */
    public static boolean a(Class<?> contentType) {
        return contentType == f.class || contentType == u.class;
    }

    public void a(Object content) {
        Intent intent = new Intent(ACTION_SHARE);
        if (content instanceof f) {
            intent.setData(((f) content).contentUrl);
        } else if (content instanceof u) {
            intent.putExtra(EXTRA_PHOTO, ((u) content).photo.bitmap);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
