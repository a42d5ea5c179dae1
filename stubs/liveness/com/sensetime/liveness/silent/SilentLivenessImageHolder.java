// Stand-in for the SenseTime silent-liveness SDK (com.sensetime.liveness.silent), a camera device
// library that is not served here.
package com.sensetime.liveness.silent;

import android.graphics.Rect;

/**
 * Holds the frame of the last liveness check as JPEG bytes, and where the face is in it.
 */
public class SilentLivenessImageHolder {
    private static byte[] imageData;
    private static Rect faceRect;

    static void set(byte[] data, Rect rect) {
        imageData = data;
        faceRect = rect;
    }

    public static byte[] getImageData() {
        return imageData;
    }

    public static Rect getFaceRect() {
        return faceRect;
    }
}
