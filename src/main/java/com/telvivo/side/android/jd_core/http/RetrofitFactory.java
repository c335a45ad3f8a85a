/*
 * Builds one shared Retrofit instance, created on the first getInstance call and reused
 * afterwards. Its OkHttp client asks YcTokenService for the saved token on every request, so a
 * token saved after startup is used by the next call with nothing rebuilt. Service interfaces come
 * from create. Bodies are parsed with Gson, and calls can return RxJava 2 types such as Single.
 */
package com.telvivo.side.android.jd_core.http;

import com.telvivo.side.android.jd_config.common.UrlConstant;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit的创建工厂：服务地址取系统属性 app.server，未设置时为 UrlConstant.SERVER_ADDRESS；
 * 每个请求带上已保存的 accessToken (Authorization: Bearer ...)。
 */
public class RetrofitFactory {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed factory.
     */
    private static volatile RetrofitFactory instance;
    private final Retrofit retrofit;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Token is read again for each request; when none is stored or its accessToken
                    // is null, the request goes out with no Authorization header.
                    Token token = new YcTokenService().getToken();
                    if (token != null && token.accessToken != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token.accessToken).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("app.server", UrlConstant.SERVER_ADDRESS))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
