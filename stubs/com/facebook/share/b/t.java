// Stand-in for the Facebook SDK's shared photo, under the short name the game calls (t), not
// Facebook's code.
package com.facebook.share.b;

import android.graphics.Bitmap;

public class t {
    public final Bitmap bitmap;

    private t(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class a_2 {
        private Bitmap bitmap;

        public a_2 a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public t c() {
            return new t(bitmap);
        }
    }
}
