/*
 * Builds and caches the Retrofit clients for the app's servers, each pairing a base URL with an
 * OkHttp client whose interceptor decides which headers are sent. The constructor reads the server
 * paths from AppSettings and sets up five static OkHttp builders. Each getter lazily builds a
 * Retrofit from one builder and stores it in a static field. Every client uses the post-processing
 * Gson factory and delivers callbacks on the main thread. reset() drops the instance and clients,
 * and getInstance() must run again before a getter so that the paths are read afresh.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.cybenex.network.processapi.PostProcessingEnabler;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.util.AppSettings;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager
{
    /** Call callbacks come on the main thread, as Retrofit's Android platform delivers them on a device. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);



    public static OkHttpClient.Builder defaultBuilder;
    public static OkHttpClient.Builder authBuilder;
    public static OkHttpClient.Builder tenantBuilder;
    public static OkHttpClient.Builder rootBuilder;
    public static OkHttpClient.Builder longBuilder;
    public static HttpLoggingInterceptor logging;
    public static RetrofitManager _instance;

    public static Retrofit rootClient;
    public static Retrofit apiClient;
    public static Retrofit appClient;
    public static Retrofit longTimeoutClient;
    public static Retrofit publicApiClient;
    public static GsonBuilder gsonBuilder;
    /**
     * Each run overwrites the static builders, paths and Gson builder; getInstance runs it once
     * after each reset.
     */
    public RetrofitManager()
    {

        apiPath = AppSettings.apiServerUrl;
        otherPath = AppSettings.chatServerUrl;

        logging = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor is installed on every client but writes nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        defaultBuilder = new OkHttpClient.Builder();
        defaultBuilder.connectTimeout(30, TimeUnit.SECONDS);
        defaultBuilder.readTimeout(30, TimeUnit.SECONDS);
        defaultBuilder.addInterceptor(new HeaderInterceptor(this));
        defaultBuilder.addInterceptor(logging);
        // OkHttp asks the authenticator for a retried request when a response comes back 401; only
        // this builder and the long one have it.
        defaultBuilder.authenticator(TokenAuthenticator.getInstance());
        defaultBuilder.build();

        authBuilder = new OkHttpClient.Builder();
        authBuilder.connectTimeout(30, TimeUnit.SECONDS);
        authBuilder.readTimeout(30, TimeUnit.SECONDS);
        authBuilder.addInterceptor(new TenantHeaderInterceptor(this));
        authBuilder.addInterceptor(logging);
        authBuilder.build();

        tenantBuilder = new OkHttpClient.Builder();
        tenantBuilder.connectTimeout(30, TimeUnit.SECONDS);
        tenantBuilder.readTimeout(30, TimeUnit.SECONDS);
        tenantBuilder.addInterceptor(new NoHeaderInterceptor(this));
        tenantBuilder.addInterceptor(logging);
        tenantBuilder.build();

        rootBuilder = new OkHttpClient.Builder();
        rootBuilder.connectTimeout(30, TimeUnit.SECONDS);
        rootBuilder.readTimeout(30, TimeUnit.SECONDS);
        rootBuilder.addInterceptor(new DefaultInterceptor(this));
        rootBuilder.addInterceptor(logging);
        rootBuilder.build();

        longBuilder = new OkHttpClient.Builder();
        // Five-minute connect, read and write timeouts; the other builders set no write timeout
        // and keep OkHttp's default.
        longBuilder.connectTimeout(5, TimeUnit.MINUTES);
        longBuilder.readTimeout(5, TimeUnit.MINUTES);
        longBuilder.writeTimeout(5, TimeUnit.MINUTES);

        longBuilder.addInterceptor(new CommonHeaderInterceptor(this));
        longBuilder.addInterceptor(logging);
        longBuilder.authenticator(TokenAuthenticator.getInstance());
        longBuilder.build();
        gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());

    }



    public static RetrofitManager getInstance()
    {
        // Creating the instance is what refreshes apiPath and otherPath from AppSettings.
        if (_instance == null){
            _instance = new RetrofitManager();
        }
        return _instance;
    }


    /**
     * Clears the cached clients so the next call rebuilds them with current settings.
     */
    public static void reset()
    {
        // The builders, paths and Gson builder keep their values until the constructor runs again,
        // and HOST is not touched.
        _instance = null;
        rootClient = null;
        appClient = null;
        longTimeoutClient = null;
        publicApiClient = null;
        apiClient = null;
    }


    /**
     * Read once when the class loads, so later changes to AppSettings.urlScheme are not picked up,
     * even after reset().
     */
    public static final String HOST = AppSettings.urlScheme;
    public static String apiPath;
    public static String otherPath;


    /**
     * API client: base URL is HOST + apiPath + "/api/", it sends the tenant header only, and it
     * has no authenticator.
     */
    public Retrofit getApiRetrofit()
    {
        if (apiClient == null)
        {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HOST + apiPath +"/api/");
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            builder.addConverterFactory(GsonConverterFactory.create( gsonBuilder.create()));
            // Each build() call gives a new OkHttpClient from the shared builder.
            builder.client(authBuilder.build());
            apiClient = builder.build();
        }
        return apiClient;
    }


    /**
     * Long client: base URL is the chat server path, with the base headers and their raw token,
     * five-minute timeouts and the token authenticator.
     */
    public Retrofit getLongRetrofit()
    {
        if (longTimeoutClient == null)
        {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HOST + otherPath +"/");
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            builder.client(longBuilder.build());
            longTimeoutClient = builder.build();
        }
        return longTimeoutClient;
    }

    /**
     * Same base URL as the API client, but built on the no-header client.
     */
    public Retrofit getPublicRetrofit()
    {
        if (publicApiClient == null)
        {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HOST + apiPath +"/api/");
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            builder.addConverterFactory(GsonConverterFactory.create( gsonBuilder.create()));
            builder.client(tenantBuilder.build());
            publicApiClient = builder.build();
        }
        return publicApiClient;
    }

    /**
     * App client: "/app/" path, the full header set and the token authenticator.
     */
    public Retrofit getAppRetrofit()
    {
        if (appClient == null)
        {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HOST + apiPath + "/app/");
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            builder.client(defaultBuilder.build());
            appClient = builder.build();
        }
        return appClient;
    }


    /**
     * Root client: the bare server path with no suffix, and requests are passed on unchanged.
     */
    public Retrofit getRootRetrofit()
    {
        if (rootClient == null)
        {

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HOST + apiPath );
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            builder.addConverterFactory(GsonConverterFactory.create( gsonBuilder.create()));
            builder.client(rootBuilder.build());
            rootClient = builder.build();
        }
        return rootClient;
    }


}
