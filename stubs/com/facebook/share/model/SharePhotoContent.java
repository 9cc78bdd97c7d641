// Stand-in for the Facebook SDK's SharePhotoContent, not Facebook's code.
package com.facebook.share.model;

public class SharePhotoContent {
    public final SharePhoto photo;

    private SharePhotoContent(SharePhoto photo) {
        this.photo = photo;
    }

    public static class Builder {
        private SharePhoto photo;

        public Builder addPhoto(SharePhoto photo) {
            // Keeps only the last photo added; the Facebook SDK's addPhoto appends to a list of
            // photos.
            this.photo = photo;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photo);
        }
    }
}
