/*
 * Holds one process-wide OkHttp client and the Retrofit proxy built on it, and hands out
 * RetrofitApi for the calls declared in that interface. initOKHttpClient must run before the first
 * getRetrofitApi, because the proxy is created once from whatever mOkClient holds at that moment
 * and is then cached. The timeout fields are read only while the client is being built.
 */
package com.tech.supercontacts.net;

import android.content.Context;

import com.tech.supercontacts.utils.Glog.GLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpCore {
    public static final String TAG = "HttpCore";
    private RetrofitApi retrofitApi;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile HttpCore instance;
    private OkHttpClient mOkClient;
    /**
     * Values are in milliseconds, so 10 * 1000 gives 10 seconds. They are read only inside
     * initOKHttpClient, so changing them afterwards does not affect the client already built.
     */
    public long connectionTimeout = 10 * 1000;
    public long readTimeout = 10 * 1000;
    public long writeTimeout = 10 * 1000;
    Context mContext;

    public static HttpCore getInstance() {
        if (instance == null) {
            synchronized (HttpCore.class) {
                if (instance == null) {
                    instance = new HttpCore();
                }
            }
        }
        return instance;
    }

    public void initOKHttpClient(Context mContext) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // 只记录基本信息，避免请求体中的密码等敏感数据写入日志
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.mContext = mContext;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {

            builder.connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                    // 设置socket超时时间
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(new HeaderInterceptor());                // 添加头部信息拦截器

            mOkClient = builder.build();
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "OkHttpClient init Fail " + e.toString());
            }
            e.printStackTrace();
        }
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8 text. A null body gives
     * an empty string, and a write failure gives a fixed message instead of throwing.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public RetrofitApi getRetrofitApi() {
        if (retrofitApi == null) {
            // Built lazily on the first call and reused afterwards. The client passed in is
            // whatever initOKHttpClient left in mOkClient.
            retrofitApi = new Retrofit.Builder()//
                    .client(mOkClient)
                    //超级名片地址
                    .baseUrl(System.getProperty("supercontacts.api.url", "https://api.example:8443"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                    .create(RetrofitApi.class);
        }

        return retrofitApi;
    }
}
