/*
 * Exercises FaceBookSdk's static login and share entries by answering the screens the activity
 * starts. It then checks the GL.onAppLogin and GL.onShare scripts the game receives. Each test
 * logs out before building a new AppActivity, so no earlier login is in effect.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private ShadowActivity activity;

    @Before
    public void start() {
        FaceBookSdk.logout();
        activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    /** Plays the Facebook screen that was started last. */
    private void answer(String action, int resultCode, Intent data) {
        // When no screen was started, screen is null and this fails with a NullPointerException
        // rather than an assertion.
        ShadowActivity.IntentForResult screen = activity.getNextStartedActivityForResult();
        assertEquals(action, screen.intent.getAction());
        activity.receiveResult(screen.intent, resultCode, data);
    }

    @Test
    public void loginLogsInOnceUntilLogout() {
        FaceBookSdk.login();
        // A successful login returns the access token and user ID as extras.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_USER_ID, "77"));
        // A second login while logged in starts no screen but still reports the token. Two
        // identical scripts are therefore expected.
        FaceBookSdk.login();
        assertNull(activity.getNextStartedActivityForResult());
        // The arguments are code 0, the token and 10; the Google sign-in tests expect 9 in the
        // same place.
        assertEquals(List.of("GL.onAppLogin(0,\"fb-token\",10)", "GL.onAppLogin(0,\"fb-token\",10)"), Scripts.sent());

        // After logout, login starts the login screen again.
        FaceBookSdk.logout();
        FaceBookSdk.login();
        assertEquals(LoginManager.ACTION_LOGIN, activity.getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void loginCancelledOrFailed() {
        FaceBookSdk.login();
        // A cancel is expected to give code 2, and an OK result without a token code 1. The token
        // argument is empty in both.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        FaceBookSdk.login();
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("GL.onAppLogin(2,\"\",10)", "GL.onAppLogin(1,\"\",10)"), Scripts.sent());
    }

    @Test
    public void shareLinkAndImage() throws Throwable {
        // shareType 0 shares shareUrl as a link, and the started screen carries it as its data
        // URI.
        FaceBookSdk.share("{\"shareType\":0,\"shareUrl\":\"https://example.com/invite\",\"imgPath\":\"\"}");
        ShadowActivity.IntentForResult link = activity.getNextStartedActivityForResult();
        assertEquals(Uri.parse("https://example.com/invite"), link.intent.getData());
        activity.receiveResult(link.intent, Activity.RESULT_OK, new Intent());

        // shareType 1 shares the image at imgPath. A path that does not exist still starts the
        // dialog with a photo extra.
        FaceBookSdk.share("{\"shareType\":1,\"shareUrl\":\"\",\"imgPath\":\"/no/such.png\"}");
        ShadowActivity.IntentForResult image = activity.getNextStartedActivityForResult();
        assertTrue(image.intent.hasExtra(ShareDialog.EXTRA_PHOTO));
        // A cancelled share is expected to give 2.
        activity.receiveResult(image.intent, Activity.RESULT_CANCELED, null);

        FaceBookSdk.share("{\"shareType\":0,\"shareUrl\":\"https://example.com/invite\",\"imgPath\":\"\"}");
        // An OK result that carries an error message is expected to give 1.
        answer(ShareDialog.ACTION_SHARE, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_ERROR_MESSAGE, "denied"));

        // With no shareType, no screen starts and the game gets 1 at once.
        FaceBookSdk.share("{\"shareUrl\":\"https://example.com/invite\"}");
        assertNull(activity.getNextStartedActivityForResult());
        // Results are in call order: link shared 0, image cancelled 2, error message 1, missing
        // type 1.
        assertEquals(List.of("GL.onShare(0)", "GL.onShare(2)", "GL.onShare(1)", "GL.onShare(1)"), Scripts.sent());
    }
}
