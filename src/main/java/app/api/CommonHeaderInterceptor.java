package app.api;

import android.text.TextUtils;

import j.B;
import j.J;
import j.N;

import java.io.IOException;
import java.util.Map;

/**
 * Adds only Authorization, tenant and Accept-Language, with the token lacking a "Bearer " prefix.
 */
public class CommonHeaderInterceptor implements B {

    public final RetrofitManager retrofitManager;

    public CommonHeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public N intercept(B.a_2 chain) throws IOException {
        J original = chain.request();
        J.a_2 requestBuilder = original.newBuilder();
        for(Map.Entry<String, String> headerEntry : HeaderUtils.getBaseHeaders().entrySet()) {
            if(!TextUtils.isEmpty(headerEntry.getValue())){
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        return chain.b(requestBuilder.build());
    }
}
