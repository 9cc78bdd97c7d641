/*
 * Checks that building AppActivity logs "initSdk" under each SDK's tag and leaves the permission
 * manager holding that activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startInitializesEverySdk() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // A set, so a tag that logs "initSdk" twice still counts once.
        Set<String> initialized = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("initSdk")) {
                initialized.add(item.tag);
            }
        }
        // Exact equality: a missing SDK or any extra tag fails the test. The empty string is one
        // of the expected tags.
        assertEquals(Set.of("===GoogleSdk===", "===FaceBookSdk===", "", "===XInstallSdk===", "===TalkingDataSdk==="), initialized);
        assertSame(activity, PermissionMgr.getInstance().getActivity());
    }
}
