// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in insertion order; a later put replaces an earlier value.
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
