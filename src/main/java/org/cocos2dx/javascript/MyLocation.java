/*
 * Builds a JSON snapshot of the device position for the game. It uses the best cached fix among
 * the enabled providers, plus an address from the Geocoder when one can be found. Fine and coarse
 * location permissions are checked through PermissionMgr. Without them, the permission request is
 * started and an empty JSON object is returned, so the caller has to ask again once access is
 * granted. No fresh fix is requested; only last-known locations are read.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLocation {
    private final String permissionA = Manifest.permission.ACCESS_FINE_LOCATION;
    private final String permissionB = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static MyLocation mInstance;

    public static MyLocation getInstance() {
        if (mInstance == null) {
            mInstance = new MyLocation();
        }
        return mInstance;
    }

    public Boolean checkGpsPermission() {
        String[] permissionList={
                permissionA,
                permissionB,
        };
        return PermissionMgr.getInstance().checkPermission(permissionList);
    }

    public JSONObject getGps() {
        JSONObject resJSONObject = new JSONObject();

        if (checkGpsPermission()) {
            try {
                //获取经度纬度
                Location resLocation = getMyLocation();

                // 获取文字位置
                Address resAddress = getAddressByGeoPoint(resLocation);


                // Keys are added only for the parts that exist. With a location but no address,
                // the object holds just latitude and longitude; with no location, it stays empty.
                if (resLocation != null) {
                    resJSONObject.put("latitude", resLocation.getLatitude());
                    resJSONObject.put("longitude", resLocation.getLongitude());

                    System.out.println("获取经纬度="+resLocation.getLatitude()+"  "+resLocation.getLongitude());
                }

                if (resAddress != null) {
                    resJSONObject.put("country", resAddress.getCountryName());
                    resJSONObject.put("adminArea", resAddress.getAdminArea());
                    resJSONObject.put("locality", resAddress.getLocality());
                    resJSONObject.put("subLocality", resAddress.getSubLocality());
                    resJSONObject.put("addressLine", resAddress.getAddressLine(0));

                    System.out.println("获取地址"+resAddress.getAddressLine(0));
                }
            } catch (JSONException e) { }
        } else {
            // 没有权限，请求GPS权限
            String[] permissionList={
                    permissionA,
                    permissionB,
            };
            PermissionMgr.getInstance().getPermission(permissionList);
        }

        return resJSONObject;
    }

    private Location getMyLocation() {
        Location resLocation = null;

        String[] permissionList={
                permissionA,
                permissionB,
        };
        // Repeats the check made by getGps, so this method also starts the permission request and
        // returns null when permission is missing.
        boolean isPermission = PermissionMgr.getInstance().checkPermission(permissionList);

        if (isPermission) {
            // 获取定位管理器
            LocationManager locationManager = (LocationManager) PermissionMgr.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);

            // getProviders(true) lists only the providers that are currently enabled.
            List<String> resProvideList = locationManager.getProviders(true);

            for (String provideItem : resProvideList) {
                Location rtnLocation = locationManager.getLastKnownLocation(provideItem);

                if (rtnLocation != null) {
                    // Keeps the fix with the smallest accuracy radius in meters, whatever its age.
                    // For example, a 15 m gps fix beats a 40 m network fix even if the gps fix is
                    // much older.
                    if (resLocation == null || rtnLocation.getAccuracy() < resLocation.getAccuracy()) {
                        resLocation = rtnLocation;
                    }
                }
            }
        } else {
            // 没有权限，请求GPS权限
            String[] permissionList1={
                    permissionA,
                    permissionB,
            };
            PermissionMgr.getInstance().getPermission(permissionList1);

            return null;
        }

        return resLocation;
    }

    private Address getAddressByGeoPoint(Location location){
        Address resAddress = null;
        if (location != null){
            // new Geocoder(context) uses the default locale, so the address fields come back in
            // the device language.
            Geocoder geocoder = new Geocoder(PermissionMgr.getInstance().getContext());
            if (Geocoder.isPresent()){
                try {
                    // Asks for at most one result. getFromLocation runs synchronously, and any
                    // exception it throws is printed and leaves the address null.
                    List<Address> fromLocation = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (fromLocation.size()>0){
                        resAddress = fromLocation.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return resAddress;
    }
}
