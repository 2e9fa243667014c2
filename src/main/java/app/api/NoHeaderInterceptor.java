package app.api;

import j.B;
import j.J;
import j.N;

import java.io.IOException;

/**
 * Passes the request on unchanged, adding no headers.
 */
public class NoHeaderInterceptor implements B {

    public final RetrofitManager retrofitManager;

    public NoHeaderInterceptor(RetrofitManager retrofitManager) {
        this.retrofitManager = retrofitManager;
    }

    @Override
    public N intercept(B.a_2 chain) throws IOException {
        J original = chain.request();
        J.a_2 requestBuilder = original.newBuilder();
        return chain.b(requestBuilder.build());
    }
}
