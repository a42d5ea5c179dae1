// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType).
package com.luck.picture.lib.config;

/**
 * The kinds of media a selector can open; only images here.
 */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
