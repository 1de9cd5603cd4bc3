package com.dalnoria.thinkbigadmin.net;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient that RetrofitManager sends its requests through.
 */
public class OkhttpManager {

    private static OkhttpManager instance;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkhttpManager getInstance() {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    /**
     * Rebuilds the client so that it trusts only the given certificate.
     */
    public void setTrustrCertificates(InputStream certificate) {
        // A fresh builder drops any earlier client settings.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpUtil.setCertificates(builder, certificate);
        // RetrofitManager reads the client only when it is first created, so this must run before
        // that to reach it.
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
