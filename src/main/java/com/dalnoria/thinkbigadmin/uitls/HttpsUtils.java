/*
 * Builds an OkHttpClient whose builder is first given the supplied certificate streams through
 * HttpUtil.setCertificates.
 */
package com.dalnoria.thinkbigadmin.uitls;

import com.dalnoria.thinkbigadmin.net.HttpUtil;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class HttpsUtils {

    /**
     * A client that trusts only the given certificates.
     */
    public static OkHttpClient getOkHttpClient(InputStream[] certificates) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Must run before build, since the builder's settings are fixed when the client is built.
        HttpUtil.setCertificates(builder, certificates);
        return builder.build();
    }
}
