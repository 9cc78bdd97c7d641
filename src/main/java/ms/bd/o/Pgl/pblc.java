/*
 * Returns the app's versionName, read from the package manager using the Context obtained through
 * pgla.a().b(); if any step throws, the empty string it started with is returned.
 */
package ms.bd.o.Pgl;

import android.content.Context;
import android.content.pm.PackageInfo;

final class pblc extends pblb.pgla {

    @Override
    public Object a(int version, long vc, String vn, Object data) {
        String versionName = "";
        Context context;
        try {
            context = pgla.a().b();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable t) {
            String errorText = (String) pblk.a(16777217, 0, 0L, "", new byte[]{});
        }
        return versionName;
    }
}
