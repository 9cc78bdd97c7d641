// Stand-in for the Facebook SDK's ShareDialog, not Facebook's code. Sharing is not rebuilt: showing
// content starts the Facebook share screen, whose answer may carry EXTRA_POST_ID, or
// EXTRA_ERROR_MESSAGE when the share failed.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final int REQUEST_CODE = 64207;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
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
    public static boolean canShow(Class<?> contentType) {
        // Decided by content type alone; the Facebook SDK's canShow also checks the device, so it
        // can be false even for these types.
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public void show(Object content) {
        Intent intent = new Intent(ACTION_SHARE);
        if (content instanceof ShareLinkContent) {
            intent.setData(((ShareLinkContent) content).contentUrl);
        } else if (content instanceof SharePhotoContent) {
            intent.putExtra(EXTRA_PHOTO, ((SharePhotoContent) content).photo.bitmap);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
