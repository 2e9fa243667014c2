/*
 * Adds every header from HeaderUtils.getAllHeaders to each request: bearer token, tenant,
 * language, device id and type, and session id. Null or empty values are left out, so a missing
 * token or device id sends no header. RetrofitManager installs it on the app client, which also
 * has the token authenticator.
 */
package app.api;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {

    public final RetrofitManager retrofitManager;

    public HeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        for(Map.Entry<String, String> headerEntry : HeaderUtils.getAllHeaders().entrySet()) {
            if(!TextUtils.isEmpty(headerEntry.getValue())){
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
