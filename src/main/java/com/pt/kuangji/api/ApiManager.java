/*
 * Builds the app's networking stack once per process: one OkHttp configuration, three Retrofit
 * instances made from it, one Gson, and a 100 MiB disk cache shared by all of them. Each request
 * first passes the logging interceptor. It then gets Token, t and sign headers. On its way to the
 * network, its cache directives are rewritten according to connectivity. Callers reach the stack
 * through getInstance and use the public fields: service for ApiService, and mainApi or marketApi
 * for QuestionApi.
 */
package com.pt.kuangji.api;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.pt.kuangji.util.AppVersion;
import com.pt.kuangji.util.Md5Utils;
import com.pt.kuangji.util.NetworkUtils;
import com.pt.kuangji.base.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Assigned near the end of the constructor's try block; if a builder throws before reaching an
     * assignment, that field and the ones after it stay null.
     */
    public ApiService service;
    public Retrofit mainRetrofit;
    public Retrofit marketRetrofit;
    public Retrofit httpsRetrofit;
    public QuestionApi mainApi;
    public QuestionApi marketApi;

    private ApiManager() {
        HttpLoggingInterceptor messageLogging = new HttpLoggingInterceptor(message ->
                Log.e("Body == >", "OkHttpMessage:" + message));
        // FLAG_DEBUGGABLE is set only for debuggable builds, so full bodies are logged there and
        // level NONE logs nothing otherwise.
        boolean debuggable = (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        messageLogging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //缓存,便以后续离线使用
        File cacheFile = new File(MyApplication.getInstance().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, in a directory under the app's cache dir.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        Interceptor headerInterceptor = chain -> {
            //签名
            long currentTime = System.currentTimeMillis() / 1000;
            String token = MyApplication.sharedPrefs.getToken();
            // Hashes token+t followed by MD5(t+token), MD5(token+t) and t again; a null token
            // joins the strings as the text null.
            String sign = Md5Utils.md5(token + currentTime + Md5Utils.md5(currentTime + token) + Md5Utils.md5(token + currentTime) + currentTime);
            // 获取请求
            Request originalRequest = chain.request();
            // 开始打造请求
            Request authorised = originalRequest.newBuilder()
                    .addHeader("Connection", "close")
                    .addHeader("Token", token)
                    .addHeader("t", String.valueOf(currentTime))
                    .addHeader("sign", sign)
                    .addHeader("apptype", "android")
                    .addHeader("appversion", AppVersion.getVersionName(MyApplication.getInstance()))
                    .build();
            // 开始请求
            return chain.proceed(authorised);
        };
        //离线时启用缓存
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            // Empty when the request has no cache directives, such as a method without an @Headers
            // Cache-Control line.
            String cacheHeaderValue = request.cacheControl().toString();
            // Offline, a request without directives is forced to the network, and one with
            // directives is forced to the cache.
            if (!NetworkUtils.INSTANCE.isNetworkConnected(MyApplication.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheHeaderValue) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.INSTANCE.isNetworkConnected(MyApplication.getInstance())) {
                //有网的时候读接口上的@Headers里的配置
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheHeaderValue)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 48 = 172,800 seconds, so the header advertises a max-stale of 48
                // hours.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 48)
                        .removeHeader("Pragma")
                        .build();
            }
        };

        // 创建Retrofit
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(messageLogging)
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .cache(cache);
        // Dates use a pattern with a literal T and a numeric zone offset; serializeNulls writes
        // null fields as JSON null instead of dropping them.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create();
        try {
            // Each Retrofit builds its own client from the same builder, so all three share
            // interceptors, timeouts and the one Cache. NullOnEmptyConverterFactory comes before
            // Gson, so it is asked first and hands non-empty bodies on.
            mainRetrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(serverUrl("https://market.example/"))
                    .build();
            mainApi = mainRetrofit.create(QuestionApi.class);

            marketRetrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(serverUrl("https://faq-service.example/"))
                    .build();
            marketApi = marketRetrofit.create(QuestionApi.class);

            httpsRetrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(serverUrl("https://mining-service.example/"))
                    .build();
            service = httpsRetrofit.create(ApiService.class);
        } catch (Exception e) {
            // Only the stack trace is printed, and construction still completes.
            e.printStackTrace();
        }
    }

    /**
     * The URL as written, or, when the setting kuangji.server (scheme://host:port) is given, the
     * same path on that server.
     */
    public static String serverUrl(String url) {
        // Read as a JVM system property; unset or empty leaves every base URL as written.
        String server = System.getProperty("kuangji.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Class initialisation runs the constructor once, on the first getInstance call, even when
         * threads call it together.
         */
        private static final ApiManager INSTANCE = new ApiManager();
    }
}
