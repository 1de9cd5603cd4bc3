/*
 * Builds the Retrofit instance the app uses for its API calls. It is an OkHttp client with
 * 10-second timeouts and retry on connection failure, an RxJava2 call adapter and a lenient Gson
 * converter. TLS trust is limited to a certificate read from the app's assets. getInstance creates
 * that instance on its first call and caches it, and every later call gets the same object.
 */
package com.dalnoria.thinkbigadmin.net;

import android.util.Log;

import com.dalnoria.thinkbigadmin.application.ApplicationCenter;
import com.dalnoria.thinkbigadmin.uitls.LenientGsonConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpUtil {
    private static final String TAG="HttpUtil";
    /**
     * The value is in seconds and applies separately to connect, write and read, so one request
     * can wait well past 10 seconds in total.
     */
    private static final int DEFAULT_TIME_OUT = 10;
    private static Retrofit apiRetrofit;
    /** The server address; the system property api.base.url replaces the default. */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "https://www.admin-portal.example/");
    }
    /**
     * The base URL is read only once, when the instance is first created. Setting api.base.url
     * after that has no effect on the cached client.
     */
    public static Retrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                // The second check runs inside the lock. Two threads that both found null
                // therefore can't each build an instance.
                if (apiRetrofit == null) {
                    apiRetrofit = createRetrofit();

                }
            }
        }
        return apiRetrofit;
    }

    private static Interceptor interceptor=new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();

            MediaType mediaType = response.body().contentType();
            String content = response.body().string();

            Log.e(TAG, "----------Request Start----------------");
            Log.e(TAG, "| " + request.toString() + request.headers().toString());

            String method = request.method();
            if ("POST".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                    Log.d(TAG, "| RequestParams:{" + sb.toString() + "}");
                }
            }

            Log.e(TAG, "| Response:" + content);
            Log.e(TAG, "----------Request End:" + (t2 - t1) + "毫秒----------");

            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    };

    /**
     * Each call builds a new client that is not cached, so callers who want the shared one should
     * use getInstance.
     */
    public static Retrofit createRetrofit(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        InputStream inputStream= null;
        // If the asset can't be opened, the IOException is caught and the builder keeps the
        // platform's default trust settings.
        try {
            inputStream = ApplicationCenter.getInstance().getAssets().open("pcraadmin.cer");
            setCertificates(builder,inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Retrofit requires the base URL to end with "/". Relative paths such as
        // "api/admin/login.php" are resolved against it.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LenientGsonConverterFactory.create()).build();
    }

    /**
     * Each stream becomes a keystore entry under the aliases "0", "1" and so on. Because the
     * keystore holds only these entries, the client accepts only server chains that lead to one of
     * these certificates.
     */
    public static void setCertificates(OkHttpClient.Builder builder, InputStream
            ... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, and a keystore must be loaded before
            // entries can be set.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory
                        .generateCertificate
                                (certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {

                    }
                }
            }
            TrustManagerFactory trustManagerFactory= TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory needs the matching X509TrustManager along with the socket
            // factory. Anything other than exactly one such manager is therefore rejected.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" +
                        Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext=SSLContext.getInstance("TLS");
            sslContext.init(null,trustManagerFactory.getTrustManagers(), new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(),trustManager);
        } catch (Exception e) {
            // Any failure here leaves the builder unchanged, so the client goes on with default
            // trust.
            e.printStackTrace();
        }

    }
}
