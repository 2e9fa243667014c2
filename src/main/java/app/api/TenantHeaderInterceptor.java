package app.api;

import android.text.TextUtils;

import j.B;
import j.J;
import j.N;

import java.io.IOException;
import java.util.Map;

/**
 * Sends only the tenant header; every other header from getAllHeaders is dropped.
 */
public class TenantHeaderInterceptor implements B {

    public final RetrofitManager retrofitManager;

    public TenantHeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public N intercept(B.a_2 chain) throws IOException {
        J original = chain.request();
        J.a_2 requestBuilder = original.newBuilder();
        for(Map.Entry<String, String> headerEntry : HeaderUtils.getAllHeaders().entrySet()) {
            if(headerEntry.getKey().equalsIgnoreCase("tenant") && !TextUtils.isEmpty(headerEntry.getValue())){
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        return chain.b(requestBuilder.build());
    }
}
