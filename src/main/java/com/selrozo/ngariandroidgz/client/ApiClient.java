/*
 * Sets up the app side of RequestClient: a server root read once at class load from a system
 * property with a local default, and a static context setter.
 */
package com.selrozo.ngariandroidgz.client;

import android.content.Context;

import com.sytevel.net.RequestClient;

/**
 * App side of the request client: the server address and the context the requests use.
 */
public abstract class ApiClient extends RequestClient {
    /**
     * Server root, ending with "/"; set by the system property jkgz.host.
     */
    public static final String NEW_HOST = System.getProperty("jkgz.host", "http://localhost:18080/");

    /**
     * Replaces the static context shared by every RequestClient.
     */
    public static void contextInit(Context context) {
        RequestClient.baseContext = context;
    }
}
