/*
 * Lazily builds one shared OkHttpClient and one Retrofit ApiService, then hands the same service
 * back on every later call. The client must exist before Retrofit is built, so getApiService
 * checks it first. Retrofit gets the local Gson converter and an RxJava 2 call adapter. The client
 * runs a logging interceptor ahead of TokenInterceptor, and adds a disk cache and fixed timeouts.
 * The logging listener's 401 path and TokenInterceptor's expiry path both go through
 * TokenInterceptor.removeToken, which lets only the first of them act.
 */
package com.smarthome.com.app.api;

import com.smarthome.com.data.CachePaths;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.voice.ChatApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    /**
     * Built once by initHttpClient and shared by the Retrofit instance; it stays null until the
     * first getApiService call.
     */
    private static OkHttpClient httpClient = null;
    private static ApiService apiService;


    public static ApiService getApiService() {
        if (httpClient == null) {
            initHttpClient();
        }

        // The base URL comes from the smarthome.api.url system property when it is set, otherwise
        // from the built-in default; Retrofit rejects a base URL that does not end in a slash.
        if (apiService == null) {
            //生成Retrofit
            apiService = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(System.getProperty("smarthome.api.url", "http://api.home-cloud.example/"))
                    // 添加GsonConverterFactory
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }


    private static void initHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            MyHttpLoggingInterceptor interceptor = new MyHttpLoggingInterceptor(new MyHttpLoggingInterceptor.LogListener() {
                @Override
                public void log(String message, String messageString) {
                    LogUtils.logD("SSS", message + "*********************" + messageString);
                    // a 401 only forces offline when a token is stored; of 401s that come together the first takes it
                    if ("401".equals(message) && TokenInterceptor.removeToken()) {
                        ChatApp.forcedOffline(messageString);
                    }

                }
            });


            interceptor.setLevel(MyHttpLoggingInterceptor.Level.BODY);

            // Added first, so it is the outer interceptor: it sees each response only after
            // TokenInterceptor has handled it.
            builder.addInterceptor(interceptor);
            File netCacheDir = new File(CachePaths.NET_CACHE_DIR);
            LogUtils.logD("SSS", netCacheDir.getAbsolutePath());
            // 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB limit on the response cache kept in
            // NET_CACHE_DIR.
            Cache cache = new Cache(netCacheDir, 1024 * 1024 * 50);
            builder.addInterceptor(new TokenInterceptor());
            builder.cache(cache);
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            builder.writeTimeout(10L, TimeUnit.SECONDS);
            // With this off, a failed connection fails the call at once, and OkHttp does not retry
            // it on its own.
            builder.retryOnConnectionFailure(false);
            httpClient = builder.build();
        }
    }

}
