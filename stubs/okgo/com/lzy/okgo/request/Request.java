// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: the common request builder,
// run with OkHttp's enqueue.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Common part of GET and POST. A transport failure is retried up to retryCount times; then, for
 * REQUEST_FAILED_READ_CACHE, the last good body stored under cacheKey (if younger than cacheTime
 * ms) is handed back as a success, else onError gets the exception.
 */
public abstract class Request<T, R extends Request> {
    /**
     * Kept in memory only, so it is empty after a process restart, whereas OkGo keeps its cache in
     * a database.
     */
    private static final Map<String, Cached> CACHE = new ConcurrentHashMap<String, Cached>();
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    private Object tag;
    private int retryCount;
    /**
     * The default -1 makes every cached body too old to use here, since elapsed time is never <=
     * -1, while OkGo treats -1 as never expiring; a cacheTime of 60000, for example, accepts a
     * body stored up to a minute before the failure.
     */
    private long cacheTime = -1;
    private String cacheKey;
    private CacheMode cacheMode;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** Adds the map's entries as fields; a null map adds none. */
    public R params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return self();
    }

    /** The OkHttp request, with the common headers already added to the builder. */
    protected abstract okhttp3.Request build(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        final Call first = OkGo.getInstance().getOkHttpClient().newCall(build(builder));
        first.enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries < retryCount) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                Cached cached = cacheKey == null ? null : CACHE.get(cacheKey);
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null
                        && System.currentTimeMillis() - cached.time <= cacheTime) {
                    okhttp3.Response raw = new okhttp3.Response.Builder().request(call.request())
                            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(cached.type, cached.body)).build();
                    // A cache hit is reported through onSuccess here, whereas OkGo reports it
                    // through onCacheSuccess.
                    callback.onSuccess(new Response<T>(call, raw, null));
                } else {
                    callback.onError(new Response<T>(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError(new Response<T>(call, response,
                            new IOException("HTTP " + response.code() + " " + response.message())));
                    return;
                }
                MediaType type = response.body().contentType();
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // OkHttp only logs what onResponse throws, so a broken body is a failure here.
                    onFailure(call, e);
                    return;
                }
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null) {
                    CACHE.put(cacheKey, new Cached(System.currentTimeMillis(), body, type));
                }
                okhttp3.Response raw = response.newBuilder().body(ResponseBody.create(type, body)).build();
                callback.onSuccess(new Response<T>(call, raw, null));
            }
        });
    }

    /** A stored body with its content type and the time it was stored. */
    private static class Cached {
        final long time;
        final String body;
        final MediaType type;

        Cached(long time, String body, MediaType type) {
            this.time = time;
            this.body = body;
            this.type = type;
        }
    }
}
