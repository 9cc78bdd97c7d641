/*
 * Holds the single activity that permission checks and requests run against. init must be called
 * first, because getContext and getPermission use that activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionMgr {
    static private PermissionMgr mInstance = null;
    static private Activity mActivity;

    static public PermissionMgr getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionMgr();
        }
        return mInstance;
    }

    public void init(Activity act) {
        mActivity = act;
    }
    public Activity getActivity() {
        return mActivity;
    }
    public Context getContext() {
        return mActivity.getApplicationContext();
    }

    //check permission granted
    public boolean checkPermission(String perm) {
        return checkPermission(new String[]{perm});
    }
    /**
     * Returns true only when every listed permission is granted, and also true for an empty array;
     * it stops at the first missing permission.
     */
    public boolean checkPermission(String[] perms) {
        for (String perm : perms) {
            if (ActivityCompat.checkSelfPermission(getContext(), perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    //request permission
    public void getPermission(String perm) {
        getPermission(new String[] { perm });
    }
    public void getPermission(String[] perms) {
        // Request code 1 is fixed, and the user's answer arrives in the activity's permission
        // result callback, not here.
        ActivityCompat.requestPermissions(mActivity, perms, 1);
    }
}
