/*
 * Holds the app's single Retrofit setup against Config.URL. build gives an instance with a Gson
 * converter and buildstring one with no converter. Both share one lazily made OkHttpClient whose
 * interceptor reads the saved token on every request. Each Retrofit is rebuilt when Config.URL no
 * longer equals its base URL, so a new URL takes effect on the next build call. applySchedulers is
 * the transformer callers compose onto the returned Observables.
 */
package com.mitanix.g3.framework.retrofit;

import android.text.TextUtils;

import com.mitanix.g3.Config;
import com.mitanix.g3.G3Application;
import com.mitanix.g3.framework.util.SysSharePres;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on Config.URL. Each request carries the session token saved under TOKEN_KEY in
 * SysSharePres as the "token" header.
 */
public class RetrofitUtil {
    public static final String TOKEN_KEY = "token";

    private static final RetrofitUtil INSTANCE = new RetrofitUtil();

    private OkHttpClient client;
    private Retrofit retrofit;
    private Retrofit stringRetrofit;

    public static RetrofitUtil getInstance() {
        return INSTANCE;
    }

    public synchronized Retrofit build() {
        // The cached instance is reused only while its base URL still equals Config.URL.
        // Config.URL always ends in '/', as Retrofit requires of a base URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Config.URL)) {
            retrofit = builder().addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    /**
     * No converter factory is added, so service methods on this instance rely on Retrofit's
     * built-in converters, such as a raw ResponseBody.
     */
    public synchronized Retrofit buildstring() {
        if (stringRetrofit == null || !stringRetrofit.baseUrl().toString().equals(Config.URL)) {
            stringRetrofit = builder().build();
        }
        return stringRetrofit;
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscribes on the IO scheduler and delivers on the Android main thread, so onNext may
        // touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Retrofit.Builder builder() {
        return new Retrofit.Builder()
                .baseUrl(Config.URL)
                .client(client())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    private OkHttpClient client() {
        // Created once and kept across URL changes. Only the synchronized build methods reach it,
        // so the lazy check is serialized.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read per request rather than when the client is built, so a
                        // token saved after login applies to the next call without a rebuild.
                        String token = token();
                        // Without a token, for example before login, the header is left off
                        // instead of being sent empty.
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
        }
        return client;
    }

    private static String token() {
        // Before the Application exists, SysSharePres would be built on a null Context, so the
        // request goes out without a token instead.
        if (G3Application.getContext() == null) {
            return null;
        }
        return SysSharePres.getInstance().getString(TOKEN_KEY);
    }
}
