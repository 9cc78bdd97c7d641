/*
 * Checks how TalkingDataSdk maps its arguments onto TalkingData calls, read back from the
 * TalkingDataSDK log tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void registerOrLoginIsReported() {
        // The final argument picks the call: 1 reports a register and 0 a login. A null user ID
        // reports nothing, so only two lines are expected.
        TalkingDataSdk.setTalkingData("u1", SDKConst.SDK_FaceBook, "25", 3, 1, 1);
        // The fourth argument becomes property2, and a fifth argument of 1 gives gender MALE.
        TalkingDataSdk.setTalkingData("u1", SDKConst.SDK_FaceBook, "25", 4, 1, 0);
        TalkingDataSdk.setTalkingData(null, SDKConst.SDK_FaceBook, "25", 4, 1, 1);
        assertEquals(List.of(
                "onRegister u1 {type=TYPE1, name=25, property1=u1, property2=3, gender=MALE} invitationCode=",
                "onLogin u1 {type=TYPE1, name=25, property1=u1, property2=4, gender=MALE}"),
                Scripts.logged("TalkingDataSDK"));
    }

    @Test
    public void typeAndGenderMapping() {
        // SDK_Google maps to TYPE2 and 0 to ANONYMOUS. A gender argument of 2 gives FEMALE and 0
        // gives UNKNOWN.
        TalkingDataSdk.setTalkingData("u2", SDKConst.SDK_Google, "30", 1, 2, 0);
        TalkingDataSdk.setTalkingData("u3", 0, "30", 1, 0, 0);
        assertEquals(List.of(
                "onLogin u2 {type=TYPE2, name=30, property1=u2, property2=1, gender=FEMALE}",
                "onLogin u3 {type=ANONYMOUS, name=30, property1=u3, property2=1, gender=UNKNOWN}"),
                Scripts.logged("TalkingDataSDK"));
    }

    @Test
    public void eventsAndChargesAreReported() {
        TalkingDataSdk.onEvent("level_up", "{\"level\":5,\"map\":\"forest\"}");
        // Data that is not JSON drops the event, so only one level_up line is expected.
        TalkingDataSdk.onEvent("level_up", "not json");
        TalkingDataSdk.onChargeRequest("o1", "gold_pack", 6.0f, "Gold", 1.0f, "google");
        TalkingDataSdk.onChargeSuccess("o1");
        // Map entries are expected in alphabetical key order, and every event carries the value
        // 0.0.
        assertEquals(List.of(
                "onEvent level_up 0.0 {level=5, map=forest}",
                "onEvent onChargeRequest 0.0 {itemC=6.0, itemN=1.0, name=Gold, oderId=o1, payType=google, product=gold_pack}",
                "onEvent onChargeSuccess 0.0 {id=o1}"),
                Scripts.logged("TalkingDataSDK"));
    }
}
