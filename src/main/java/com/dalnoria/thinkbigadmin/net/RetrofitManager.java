/*
 * Builds one shared Retrofit lazily, on the first getInstance call, and creates service proxies
 * from it.
 */
package com.dalnoria.thinkbigadmin.net;

import com.dalnoria.thinkbigadmin.uitls.LenientGsonConverterFactory;

import retrofit2.Retrofit;

/**
 * A Retrofit on HttpUtil's base URL over OkhttpManager's client; used for the photo upload.
 */
public class RetrofitManager {

    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        // The client is read from OkhttpManager only once, here. setTrustrCertificates builds a
        // new client that this Retrofit never sees, so certificates must be set before the first
        // getInstance call to take effect.
        retrofit = new Retrofit.Builder()
                .client(OkhttpManager.getInstance().getOkHttpClient())
                .baseUrl(HttpUtil.getBaseUrl())
                .addConverterFactory(LenientGsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Each call creates a new proxy for the given interface, backed by the shared Retrofit.
     */
    public <T> T createReq(Class<T> service) {
        return retrofit.create(service);
    }
}
