/*
 * Stream helpers: one copies an input stream into an output stream through an 8 KB buffer until
 * read returns -1 and counts the bytes; the other closes a Closeable and swallows any IOException.
 */
package ms.bd.o.Pgl;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class pblz {

    /**
     * Copies all bytes and returns how many were copied.
     */
    static long a(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        // Neither stream is flushed or closed here; the caller owns both.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    /**
     * Closes quietly; null is allowed.
     */
    static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
