// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: a POST request.
package com.lzy.okgo.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: form-urlencoded with the params, or multipart (params as plain fields) once a file is
 * added.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private final List<Object[]> files = new ArrayList<Object[]>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file, String fileName) {
        files.add(new Object[]{key, file, fileName});
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> fileList) {
        for (File file : fileList) {
            params(key, file, file.getName());
        }
        return this;
    }

    @Override
    protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multi.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Object[] f : files) {
                // Every file part is typed application/octet-stream, whereas OkGo guesses the type
                // from the file name.
                multi.addFormDataPart((String) f[0], (String) f[2], RequestBody.create(OCTET, (File) f[1]));
            }
            body = multi.build();
        }
        return builder.url(url).post(body).build();
    }
}
