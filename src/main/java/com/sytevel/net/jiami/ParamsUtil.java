/*
 * Builds the two maps a request needs: an empty one for business fields and one holding the four
 * envelope fields.
 */
package com.sytevel.net.jiami;

import com.selrozo.ngariandroidgz.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数工具: the business params map and the request envelope fields (from BaseRequest).
 */
public class ParamsUtil {

    /**
     * A fresh mutable map for the caller's business params.
     */
    public static Map<String, String> getParams() {
        return new HashMap<String, String>();
    }

    /**
     * The envelope fields sent with every request; RequestClient adds digest and biz_content.
     */
    public static Map<String, String> requestParams() {
        BaseRequest request = new BaseRequest();
        // Milliseconds since the epoch, taken fresh on every call, so each request gets its own
        // timestamp.
        request.setTimestamp(String.valueOf(System.currentTimeMillis()));
        Map<String, String> map = new HashMap<String, String>();
        // digest_type, enc_type and version come from BaseRequest's own values; only the timestamp
        // is set here.
        map.put("digest_type", request.getDigest_type());
        map.put("enc_type", request.getEnc_type());
        map.put("version", request.getVersion());
        map.put("timestamp", request.getTimestamp());
        return map;
    }
}
