/*
 * Copies each request and adds the base headers from HeaderUtils: the raw access token as
 * Authorization, tenant and Accept-Language. Entries whose value is null or empty are skipped.
 * RetrofitManager installs it on the long-timeout client.
 */
package app.api;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class CommonHeaderInterceptor implements Interceptor {

    public final RetrofitManager retrofitManager;

    public CommonHeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        for(Map.Entry<String, String> headerEntry : HeaderUtils.getBaseHeaders().entrySet()) {
            if(!TextUtils.isEmpty(headerEntry.getValue())){
                // addHeader appends rather than replaces, so a header already on the request is
                // sent twice.
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
