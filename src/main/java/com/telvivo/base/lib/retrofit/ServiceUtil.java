/*
 * Builds Retrofit service interfaces against the server address, sharing one Retrofit instance per
 * address. createService rebuilds that instance when the address no longer matches its base URL,
 * so a changed property takes effect on the next call. Every response body passes through
 * ApiConverterFactory, which parses JSON with Gson and turns a non-200 code into an ApiException.
 * Callbacks are posted to the main thread.
 */
package com.telvivo.base.lib.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.telvivo.side.android.jd_config.common.UrlConstant;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 接口服务：服务地址取系统属性 app.server，未设置时为 UrlConstant.SERVER_ADDRESS；
 * 应答的code不是200时以ApiException交给onFailure；回调都在主线程。
 */
public final class ServiceUtil {

    private static Retrofit retrofit;

    private ServiceUtil() {
    }

    /** 服务地址（以"/"结尾） */
    public static String serverAddress() {
        // Read on every call, so a property set at run time is picked up; Retrofit requires the
        // base URL to end in a slash.
        return System.getProperty("app.server", UrlConstant.SERVER_ADDRESS);
    }

    /**
     * synchronized, so two threads cannot build separate instances or read the shared field while
     * it is being replaced.
     */
    public static synchronized <T> T createService(Class<T> service) {
        String base = serverAddress();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            final Handler main = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting to a Handler on the main looper makes Retrofit's enqueue
                            // callbacks run on the main thread.
                            main.post(command);
                        }
                    })
                    .addConverterFactory(new ApiConverterFactory(new Gson()))
                    .build();
        }
        return retrofit.create(service);
    }

    /** Gson转换，另外检查应答的code */
    private static final class ApiConverterFactory extends Converter.Factory {
        private final Gson gson;

        ApiConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The adapter is chosen from the service method's declared response type.
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        Object body = adapter.fromJson(value.charStream());
                        // Only ApiResponseBody results are checked: a body with code 401 and
                        // message m becomes ApiException(401, m), while any other declared type is
                        // returned as parsed.
                        if (body instanceof ApiResponseBody && ((ApiResponseBody<?>) body).code != 200) {
                            ApiResponseBody<?> api = (ApiResponseBody<?>) body;
                            throw new ApiException(api.code, api.message);
                        }
                        return body;
                    } finally {
                        // Closing in finally releases the response body whether parsing succeeds,
                        // parsing fails or the code check throws.
                        value.close();
                    }
                }
            };
        }
    }
}
