package com.pt.kuangji.api;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.pt.kuangji.util.AppVersion;
import com.pt.kuangji.util.LogUtils;
import com.pt.kuangji.util.Md5Utils;
import com.pt.kuangji.util.NetworkUtils;
import com.pt.kuangji.util.PrefsUtils;
import com.pt.kuangji.base.MyApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.c;
import okhttp3.d;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.s;
import okhttp3.v;
import okhttp3.x;
import okhttp3.z;

public class ApiManager {

    public ApiService service;
    public a.l mainRetrofit;
    public a.l marketRetrofit;
    public a.l httpsRetrofit;
    public QuestionApi mainApi;
    public QuestionApi marketApi;

    private ApiManager() {
        HttpLoggingInterceptor messageLogging = new HttpLoggingInterceptor(message ->
                LogUtils.logError("Body == >", "OkHttpMessage:" + message));
        boolean debuggable = (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        messageLogging.a(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //缓存,便以后续离线使用
        File cacheFile = new File(MyApplication.getInstance().getCacheDir(), "cache");
        c cache = new c(cacheFile, 1024 * 1024 * 100); //100Mb
        s headerInterceptor = chain -> {
            //签名
            long currentTime = System.currentTimeMillis() / 1000;
            String token = PrefsUtils.getToken(MyApplication.getInstance());
            String sign = Md5Utils.md5(token + currentTime + Md5Utils.md5(currentTime + token) + Md5Utils.md5(token + currentTime) + currentTime);
            // 获取请求
            x originalRequest = chain.a();
            // 开始打造请求
            x authorised = originalRequest.e()
                    .b("Connection", "close")
                    .b("Token", token)
                    .b("t", String.valueOf(currentTime))
                    .b("sign", sign)
                    .b("apptype", "android")
                    .b("appversion", AppVersion.getVersionName(MyApplication.getInstance()))
                    .a();
            // 开始请求
            return chain.a(authorised);
        };
        //离线时启用缓存
        s cacheInterceptor = chain -> {
            x request = chain.a();
            String cacheHeaderValue = request.f().toString();
            if (!NetworkUtils.INSTANCE.isNetworkConnected(MyApplication.getInstance())) {
                request = request.e()
                        .a(TextUtils.isEmpty(cacheHeaderValue) ? d.a : d.b)
                        .a();
            }
            z originalResponse = chain.a(request);
            if (NetworkUtils.INSTANCE.isNetworkConnected(MyApplication.getInstance())) {
                //有网的时候读接口上的@Headers里的配置
                return originalResponse.i()
                        .a("Cache-Control", cacheHeaderValue)
                        .b("Pragma")
                        .a();
            } else {
                return originalResponse.i()
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 48)
                        .b("Pragma")
                        .a();
            }
        };

        // 创建Retrofit
        v.a_2 httpClientBuilder = new v.a_2()
                .a(messageLogging)
                .a(headerInterceptor)
                .b(cacheInterceptor)
                .c(true)
                .b(20000, TimeUnit.MILLISECONDS)
                .a(20000, TimeUnit.MILLISECONDS)
                .a(cache);
        com.google.gson.e gson = new com.google.gson.f().a("yyyy-MM-dd'T'HH:mm:ssZ").a().b();
        try {
            mainRetrofit = new a.l.a_2()
                    .a(httpClientBuilder.a())
                    .a(new NullOnEmptyConverterFactory())
                    .a(a.a.a.a_2.a(gson))
                    .a(com.jakewharton.retrofit2.adapter.rxjava2.f.a())
                    .a("http://market.example/")
                    .a();
            mainApi = mainRetrofit.a(QuestionApi.class);

            marketRetrofit = new a.l.a_2()
                    .a(httpClientBuilder.a())
                    .a(new NullOnEmptyConverterFactory())
                    .a(a.a.a.a_2.a(gson))
                    .a(com.jakewharton.retrofit2.adapter.rxjava2.f.a())
                    .a("http://faq-service.example/")
                    .a();
            marketApi = marketRetrofit.a(QuestionApi.class);

            httpsRetrofit = new a.l.a_2()
                    .a(httpClientBuilder.a())
                    .a(new NullOnEmptyConverterFactory())
                    .a(a.a.a.a_2.a(gson))
                    .a(com.jakewharton.retrofit2.adapter.rxjava2.f.a())
                    .a("https://mining-service.example/")
                    .a();
            service = httpsRetrofit.a(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }
}
