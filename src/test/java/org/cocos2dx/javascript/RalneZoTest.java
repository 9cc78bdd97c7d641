package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.ralnezo.model.InstallData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RalneZoTest {
    @Before
    public void noData() {
        RalneZoSdk.ralneZoData = null;
    }

    private static Intent link(String uo) {
        // uo is URL-encoded, so its JSON survives as a single query value.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("hptcph://open?channelCode=c7&uo=" + Uri.encode(uo)));
    }

    @Test
    public void wakeUpLinksCarryTheInviteCode() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, link("{\"inviteode\":\"ABC\"}")).setup();
        // The invite code is handed out once: the second read gives an empty string.
        assertEquals("ABC", RalneZoSdk.getInstallInviteCode());
        assertEquals("", RalneZoSdk.getInstallInviteCode());

        // Links delivered through onNewIntent also count. A uo that is not JSON is ignored, so the
        // code stays XYZ.
        app.newIntent(link("{\"inviteode\":\"XYZ\"}"));
        app.newIntent(link("not json"));
        assertEquals("XYZ", RalneZoSdk.getInstallInviteCode());
    }

    @Test
    public void installParamReadsTheLaunchLink() {
        Robolectric.buildActivity(AppActivity.class, link("{\"inviteode\":\"ABC\"}")).setup();
        // Reading the code empties it, but getInstallParam reads the launch link again, so ABC
        // comes back.
        RalneZoSdk.getInstallInviteCode();
        RalneZoSdk.getInstallParam();
        assertEquals("ABC", RalneZoSdk.getInstallInviteCode());

        // A launch without a link leaves an empty code after getInstallParam.
        Robolectric.buildActivity(AppActivity.class).setup();
        RalneZoSdk.getInstallParam();
        assertEquals("", RalneZoSdk.getInstallInviteCode());
    }

    @Test
    public void reportRegisterIsLogged() {
        Robolectric.buildActivity(AppActivity.class).setup();
        RalneZoSdk.doReportRegister();
        assertEquals(List.of("reportRegister"), Scripts.logged("RalneZo"));
    }

    @Test
    public void installDataJson() throws Exception {
        // An empty InstallData gives a JSONObject with no keys.
        assertEquals(0, new InstallData().toJson().length());

        InstallData data = new InstallData();
        data.setChannelCode("c7");
        // userData is parsed into data.uo as JSON, while deviceData lands as plain text in
        // data.do.
        data.setUserData("{\"inviteode\":\"ABC\"}");
        data.setDeviceData("model-x");
        JSONObject json = data.toJson();
        assertEquals("c7", json.getString("channelCode"));
        assertEquals("ABC", json.getJSONObject("data").getJSONObject("uo").getString("inviteode"));
        assertEquals("model-x", json.getJSONObject("data").getString("do"));
    }
}
