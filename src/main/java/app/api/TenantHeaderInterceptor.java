/*
 * Builds the full header map but copies only the tenant entry onto the request, and only when it
 * is non-empty; every other header is dropped. RetrofitManager installs it on the /api/ client.
 */
package app.api;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class TenantHeaderInterceptor implements Interceptor {

    public final RetrofitManager retrofitManager;

    public TenantHeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        for(Map.Entry<String, String> headerEntry : HeaderUtils.getAllHeaders().entrySet()) {
            if(headerEntry.getKey().equalsIgnoreCase("tenant") && !TextUtils.isEmpty(headerEntry.getValue())){
                // addHeader appends rather than replaces, so a tenant header already on the
                // request is kept alongside this one.
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
