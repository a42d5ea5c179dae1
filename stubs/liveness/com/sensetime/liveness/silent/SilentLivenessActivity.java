// Stand-in for the SenseTime silent-liveness SDK (com.sensetime.liveness.silent), a camera device
// library that is not served here. The camera is not rebuilt: the check returns a plain
// placeholder frame at once.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * The liveness check screen. It stores a plain grey 480x640 JPEG frame with a face area in its
 * middle in SilentLivenessImageHolder and finishes with RESULT_OK.
 */
public class SilentLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        SilentLivenessImageHolder.set(out.toByteArray(), new Rect(120, 160, 360, 480));
        setResult(RESULT_OK);
        finish();
    }
}
