// Stand-in for the Facebook SDK's photo content, under the short name the game calls (u), not
// Facebook's code.
package com.facebook.share.b;

public class u {
    public final t photo;

    private u(t photo) {
        this.photo = photo;
    }

    public static class a_2 {
        private t photo;

        public a_2 a(t photo) {
            this.photo = photo;
            return this;
        }

        public u a() {
            return new u(photo);
        }
    }
}
