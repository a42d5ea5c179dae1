/*
 * Helpers for account tests that need more than JobTest offers. They make fresh phone numbers,
 * follow a started intent into its activity, tap adapter rows, call the stub server directly over
 * OkHttp and read the app's SharedPreferences files. Intents read through next() are consumed, so
 * each tap must be checked by exactly one call to opened or nextScreen.
 */
package com.selrozo.ngariandroidgz.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;

import com.selrozo.ngariandroidgz.JobTest;

import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Steps shared by the account and settings job tests: opening the screen a caller started,
 * tapping list rows, asking the stub server about a token, reading the prefs.
 */
abstract class AccountJobBase extends JobTest {
    /**
     * The counter is shared across all tests in the JVM. Increasing it keeps two calls within the
     * same 10 ms from returning the same number.
     */
    private static int counter;

    /** A mobile number no other test has registered. */
    static String freshMobile() {
        // For example, millis 1234567890123 divided by 10 gives 123456789012; adding counter 0 and
        // taking % 100000000 gives 56789012, so the number is 13656789012. A second call in the
        // same 10 ms gives 13656789013.
        return String.format("136%08d", (System.currentTimeMillis() / 10 + counter++) % 100000000L);
    }

    /** Starts the screen that the caller opened last, checking that it is the expected one. */
    static <T extends Activity> T opened(Activity caller, Class<T> cls) {
        Intent intent = next(caller);
        assertNotNull(cls.getSimpleName() + " opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The intent the caller sent is passed on, so its extras reach the started screen.
        return start(cls, intent);
    }

    /** The class name of the screen the caller opened last. */
    static String nextScreen(Activity caller) {
        Intent intent = next(caller);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps row (or grid tile) position of a list view. */
    static void tapRow(Activity a, int id, int position) {
        AdapterView<?> list = a.findViewById(id);
        // A row view is built from the adapter with no view to reuse, and the position also serves
        // as the id. This fires the item-click listener as a tap would, for ListView and GridView
        // alike.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The code the stub server answers to a call of path with only this token, as the app sends it. */
    static int serverCode(String path, String token) throws IOException {
        // An empty POST body with no media type means the request carries nothing but the token
        // header.
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object holding a numeric code; anything else throws out of
            // this method.
            return new JsonParser().parse(r.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }

    static String userPref(String key) {
        // Returns null when the key is absent, as after the login data has been cleared.
        return prefs("jkgz.spkey.user").getString(key, null);
    }

    static boolean loggedIn() {
        return prefs("jkgz.spkey.user").getBoolean("isLogin", false);
    }

    static String token() {
        // The token is kept in a different preferences file from the profile fields.
        return prefs("jkgz.spkey").getString("token", null);
    }

    private static android.content.SharedPreferences prefs(String name) {
        // Reads the same files the app writes, through the current test's application.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
