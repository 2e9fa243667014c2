/*
 * Passes each request on unchanged, adding no headers. RetrofitManager installs it on the public
 * API client, so those calls carry neither auth nor tenant headers.
 */
package app.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class NoHeaderInterceptor implements Interceptor {

    public final RetrofitManager retrofitManager;

    public NoHeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        return chain.proceed(requestBuilder.build());
    }
}
