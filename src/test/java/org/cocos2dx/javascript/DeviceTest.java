/*
 * Covers AppActivity's clipboard, location and photo entries under Robolectric, with a geocoder
 * shadow that returns one fixed address. Each test clears MyPhoto's static instance and builds a
 * new activity. Location or storage permissions are granted through the application shadow only
 * where a test needs them. Screens started for a result are answered with receiveResult, so each
 * step of the flow can be checked.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceTest.OneAddressGeocoder.class)
public class DeviceTest {
    /**
     * Order matters: assertArrayEquals compares these arrays element by element with the last
     * permission request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's geocoder: one address wherever it is asked. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Forces Geocoder.isPresent to true for every test in this class.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setCountryName("Philippines");
            address.setAdminArea("Metro Manila");
            address.setLocality("Makati");
            address.setSubLocality("Poblacion");
            address.setAddressLine(0, "1 Ayala Ave");
            return List.of(address);
        }
    }

    private Activity activity;

    @Before
    public void start() {
        // mMyPhoto is static and would otherwise survive from the previous test, so it is cleared
        // before the new activity is built.
        MyPhoto.mMyPhoto = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void clipboardSetGetClear() throws Exception {
        // Mixed CJK and accented Latin text checks that multi-byte UTF-8 survives the Base64 round
        // trip.
        String text = "邀请码 Ñandú";
        String encoded = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The caller sends content as Base64 of UTF-8 bytes, and the reply carries it decoded, so
        // the plain text is expected back.
        assertEquals(text, new JSONObject(AppActivity.setClipboard("{\"content\":\"" + encoded + "\"}")).getString("content"));

        // Reading gives Base64 again, which is decoded here before comparing.
        String read = new JSONObject(AppActivity.getClipboard()).getString("content");
        assertEquals(text, new String(Base64.decode(read, Base64.DEFAULT), StandardCharsets.UTF_8));

        AppActivity.clearClipboard();
        // After clearing, the reply has no content key at all, rather than an empty string.
        assertFalse(new JSONObject(AppActivity.getClipboard()).has("content"));
    }

    /**
     * Builds a last-known fix with longitude fixed at 121.0; only the provider, latitude and
     * accuracy vary.
     */
    private static Location fix(String provider, double latitude, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(121.0);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void gpsGivesTheMostAccurateFixAndItsAddress() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // GPS is at latitude 14.1 with 30 m accuracy and network at 14.2 with 12 m. The smaller
        // accuracy radius is the better fix, so 14.2 is the expected latitude.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 14.1, 30f));
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 14.2, 12f));

        assertTrue(AppActivity.checkGpsPermission());
        JSONObject gps = new JSONObject(AppActivity.getGps());
        // Zero delta: the chosen fix must pass through unchanged, so 14.1 from the GPS provider
        // would fail.
        assertEquals(14.2, gps.getDouble("latitude"), 0);
        assertEquals(121.0, gps.getDouble("longitude"), 0);
        assertEquals("Philippines", gps.getString("country"));
        assertEquals("Metro Manila", gps.getString("adminArea"));
        assertEquals("Makati", gps.getString("locality"));
        assertEquals("Poblacion", gps.getString("subLocality"));
        assertEquals("1 Ayala Ave", gps.getString("addressLine"));
    }

    @Test
    public void withoutPermissionGpsAndPhotosOnlyAsk() {
        // Nothing is granted, so the check is false, getGps gives an empty object, and both
        // location permissions are requested.
        assertFalse(AppActivity.checkGpsPermission());
        assertEquals("{}", AppActivity.getGps());
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Without storage permission, selecting photos requests both storage permissions instead
        // of opening the picker.
        AppActivity.selectPhotos();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Drains every screen started for a result until getNextStartedActivityForResult returns
        // null. Each one must use request code 1.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertEquals(1, started.requestCode); // the permission requests, no picker
        }
    }

    @Test
    public void selectedPhotoIsCroppedAndSent() throws Exception {
        // Storage is granted, so selectPhotos goes straight to an ACTION_PICK screen. It is
        // answered with a content URI, as if the user chose an image.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        AppActivity.selectPhotos();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // Picking is expected to start a crop screen on the same URI, with an EXTRA_OUTPUT target.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        assertTrue(crop.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The cropped image is read back from this file under external storage. Deleting it first
        // plays a crop that wrote nothing, which must send no script.
        File out = new File(Environment.getExternalStorageDirectory(), "Android/icon_temp1.jpg");
        out.delete();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(Scripts.sent().isEmpty()); // no cropped file, no image sent

        // Whatever bytes are written here must come back in the script, Base64-encoded behind a
        // data:image/jpeg prefix.
        byte[] cropped = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), cropped);
        // The same crop result is played again, now with the file present.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        List<String> sent = Scripts.sent();
        assertEquals(1, sent.size());
        String script = sent.get(0);
        assertTrue(script.startsWith("GL.getPoto("));
        JSONObject poto = new JSONObject(script.substring("GL.getPoto(".length(), script.length() - 1));
        // Base64.DEFAULT adds a trailing newline, so the sent value is expected to keep it.
        assertEquals("data:image/jpeg;base64," + Base64.encodeToString(cropped, Base64.DEFAULT), poto.getString("base64"));
    }
}
