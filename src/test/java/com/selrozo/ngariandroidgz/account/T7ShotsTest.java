package com.selrozo.ngariandroidgz.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TabHost;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.VersionInfoActivity;
import com.selrozo.ngariandroidgz.activity.user.*;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T7ShotsTest extends AccountJobBase {
    @Test
    public void shots() throws Exception {
        save(start(LoginActivity.class, null), "login");
        save(start(RegisterActivity.class, null), "register");
        save(start(ForgetPwdActivity.class, null), "forget");
        login("13800000000", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.<TabHost>findViewById(R.id.mtabhost).setCurrentTab(2);
        settle();
        save(main, "mine");
    }

    private static void settle() throws InterruptedException {
        for (int k = 0; k < 40; k++) {
            idle();
            Thread.sleep(50);
        }
    }

    private static void save(Activity a, String name) throws Exception {
        save(a.getWindow().getDecorView(), name);
    }

    private static void save(View view, String name) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        int h = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/t7shots", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
