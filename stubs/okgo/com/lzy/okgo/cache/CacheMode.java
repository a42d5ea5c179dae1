// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: cache modes, the one the app uses.
package com.lzy.okgo.cache;

/**
 * Cache modes. REQUEST_FAILED_READ_CACHE: ask the network, and when that fails hand back the
 * last good body stored under the cache key.
 */
public enum CacheMode {
    REQUEST_FAILED_READ_CACHE
}
