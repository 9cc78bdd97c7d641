/*
 * Checks what FirebaseMessagingServiceSdk passes on: FCM tokens go to the game as
 * GL.onFirebaseToken scripts, and pushes are logged under the empty tag. The activity is built
 * first and the service created next. The log is then cleared, so messages from set-up do not
 * reach the assertions.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private FirebaseMessagingServiceSdk service;

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        service = Robolectric.buildService(FirebaseMessagingServiceSdk.class).create().get();
        ShadowLog.clear();
    }

    @Test
    public void tokenReachesTheGameUnchanged() {
        FirebaseMessagingServiceSdk.getFCMToken();
        FirebaseMessagingServiceSdk.getFCMToken();
        List<String> sent = Scripts.sent();
        assertEquals(2, sent.size());
        // The token value is not fixed, so only its shape is checked, and a second request must
        // give the same value.
        assertTrue(sent.get(0).matches("GL\\.onFirebaseToken\\(\\{\"token\":\"[^\"]+\"\\}\\)"));
        assertEquals(sent.get(0), sent.get(1));
    }

    @Test
    public void newTokenReachesTheGame() {
        service.onNewToken("fresh-token");
        assertEquals(List.of("GL.onFirebaseToken({\"token\":\"fresh-token\"})"), Scripts.sent());
    }

    @Test
    public void pushLogsSenderAndBody() {
        Bundle push = new Bundle();
        push.putString("from", "sender-1");
        push.putString("gcm.notification.body", "Gift ready");
        service.onMessageReceived(new RemoteMessage(push));
        Bundle dataOnly = new Bundle();
        dataOnly.putString("from", "sender-2");
        // A message with no notification body is expected to log only its sender.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(List.of("From: sender-1", "Message Notification Body: Gift ready", "From: sender-2"), Scripts.logged(""));
    }
}
