package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo (com.lzy.okgo), an HTTP client library no registry serves: the calls the app makes, sent with
 * OkHttp 3.12 and answered on the main thread.
 */
public class OkGo {

    private static OkHttpClient client;

    /**
     * Builds the one HTTP client that every request shares.
     */
    public static void init(Application app) {
        client = new OkHttpClient();
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
