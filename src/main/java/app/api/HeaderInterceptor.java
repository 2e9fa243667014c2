package app.api;

import android.text.TextUtils;

import j.B;
import j.J;
import j.N;

import java.io.IOException;
import java.util.Map;

/**
 * Adds every non-empty header from getAllHeaders to each request.
 */
public class HeaderInterceptor implements B {

    public final RetrofitManager retrofitManager;

    public HeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public N intercept(B.a_2 chain) throws IOException {
        J original = chain.request();
        J.a_2 requestBuilder = original.newBuilder();
        for(Map.Entry<String, String> headerEntry : HeaderUtils.getAllHeaders().entrySet()) {
            if(!TextUtils.isEmpty(headerEntry.getValue())){
                // addHeader appends rather than replaces, so a header already on the request is
                // sent twice.
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        return chain.b(requestBuilder.build());
    }
}
