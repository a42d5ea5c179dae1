// Stand-in for okhttputils (com.zhy.http.okhttp, pre-2.6 API), which is not served here: runs a
// request with OkHttp and saves the body to a file.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Downloads into destFileDir/destFileName on OkHttp's thread; every callback is delivered on
 * the main looper.
 */
public class RequestCall {
    private final okhttp3.Request request;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RequestCall(okhttp3.Request request) {
        this.request = request;
    }

    public void execute(final FileCallBack callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final File file = save(response, callback);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File save(Response response, final FileCallBack callback) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        File dir = new File(callback.getDestFileDir());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, callback.getDestFileName());
        final long total = response.body().contentLength();
        long sum = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                final float progress = total > 0 ? sum * 1.0f / total : 0f;
                // This stub posts progress only when the whole percent changes, and reports 0 when
                // the length is unknown. Okhttputils instead posts progress after every buffer it
                // reads, dividing by the length as given.
                if ((int) (progress * 100) != lastPercent) {
                    lastPercent = (int) (progress * 100);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total);
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
        return file;
    }
}
