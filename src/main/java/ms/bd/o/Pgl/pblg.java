/*
 * Copies each top-level asset whose name ends with a suffix into its own temp file and returns the
 * paths of copies that wrote at least one byte. Before matching, the suffix is given a prefix from
 * pblk.a unless it already starts with that value.
 */
package ms.bd.o.Pgl;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class pblg extends pblb.pgla {

    @Override
    protected Object a(int version, long vc, String assetsMatch, Object data) throws IOException {
        Context context = pgla.a().b();
        AssetManager am = context.getAssets();

        if (!assetsMatch.startsWith((String) pblk.a(16777217, 0, 0L, "", new byte[]{}))) {
            assetsMatch = (String) pblk.a(16777217, 0, 0L, "", new byte[]{}) + assetsMatch;
        }

        // Only the assets root is listed, so files in asset subfolders never match.
        String[] names = am.list("");
        List<String> resultFiles = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (!names[i].endsWith(assetsMatch)) {
                continue;
            }

            String assetFileName = names[i];
            // The temp file exists before the copy starts; an IOException here propagates to the
            // caller, while copy failures below are only printed.
            String out = File.createTempFile((String) pblk.a(16777217, 0, 0L, "", new byte[]{}), "").getAbsolutePath();
            InputStream in = null;
            FileOutputStream fo = null;
            try {
                in = am.open(assetFileName);
                fo = new FileOutputStream(out);
                long writeSize = pblz.a(in, fo);
                // A zero-length copy counts as a failure and its path is not returned.
                if (writeSize > 0) {
                    resultFiles.add(out);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                pblz.a(in);
                pblz.a(fo);
            }
            // Deletes the temp file of any failed or empty copy.
            if (!resultFiles.contains(out)) {
                new File(out).delete();
            }
        }
        return resultFiles.toArray(new String[0]);
    }
}
