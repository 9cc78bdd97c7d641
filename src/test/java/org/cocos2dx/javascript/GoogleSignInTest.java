/*
 * Runs GoogleSdk.login against a new AppActivity each time and answers the sign-in screen it
 * starts. It checks that a loading dialog shows while waiting and closes once the result arrives.
 * It also checks which GL.onAppLogin script the game gets.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    private void answerLogin(int resultCode, Intent answer) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        GoogleSdk.login();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen must be started with request code 9001.
        assertEquals(9001, signIn.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        // The server client ID in the request must match the app's google_server_client_id string
        // resource.
        assertEquals(activity.getString(com.hptc.ph.R.string.google_server_client_id),
                signIn.intent.getStringExtra(GoogleSignInClient.EXTRA_SERVER_CLIENT_ID));

        shadowOf(activity).receiveResult(signIn.intent, resultCode, answer);
        assertFalse(loading.isShowing());
    }

    @Test
    public void loginSendsTheIdTokenEscaped() {
        answerLogin(Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "1234")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "to\"ken\u2028end"));
        // The third argument is 9 here, where the Facebook tests expect 10.
        assertEquals(List.of("GL.onAppLogin(0,\"to\\\"ken\\u2028end\",9)"), Scripts.sent());
    }

    @Test
    public void loginWithoutAccountFails() {
        // An OK result with no account and a cancel both give code 1 with an empty token. Each
        // answerLogin call builds its own activity.
        answerLogin(Activity.RESULT_OK, new Intent());
        answerLogin(Activity.RESULT_CANCELED, null);
        assertEquals(List.of("GL.onAppLogin(1,\"\",9)", "GL.onAppLogin(1,\"\",9)"), Scripts.sent());
    }
}
