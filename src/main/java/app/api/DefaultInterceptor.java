package app.api;

import j.B;
import j.J;
import j.N;

import java.io.IOException;

/**
 * Passes the request on unchanged, same as NoHeaderInterceptor.
 */
public class DefaultInterceptor implements B {

    public final RetrofitManager retrofitManager;

    public DefaultInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public N intercept(B.a_2 chain) throws IOException {
        J original = chain.request();
        J.a_2 requestBuilder = original.newBuilder();
        return chain.b(requestBuilder.build());
    }
}
