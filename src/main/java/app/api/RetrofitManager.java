package app.api;

import com.cybenex.network.processapi.PostProcessingEnabler;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.util.AppSettings;

import j.F;

import java.util.concurrent.TimeUnit;

import m.G;

/**
 * Builds and caches one client per base URL and header policy.
 */
public class RetrofitManager
{



    public static F.a_2 defaultBuilder;
    public static F.a_2 authBuilder;
    public static F.a_2 tenantBuilder;
    public static F.a_2 rootBuilder;
    public static F.a_2 longBuilder;
    public static j.b.a_2 logging;
    public static RetrofitManager _instance;

    public static G rootClient;
    public static G apiClient;
    public static G appClient;
    public static G longTimeoutClient;
    public static G publicApiClient;
    public static c.f.c.k_2 gsonBuilder;
    public RetrofitManager()
    {

        // Server URLs are read once per instance; call reset to pick up changed settings.
        apiPath = AppSettings.apiServerUrl;
        otherPath = AppSettings.chatServerUrl;

        logging = new j.b.a_2();
        // Logging is created but set to NONE, so no traffic is logged.
        logging.a(j.b.a_2.a_3.NONE);

        defaultBuilder = new F.a_2();
        defaultBuilder.b(30, TimeUnit.SECONDS);
        defaultBuilder.c(30, TimeUnit.SECONDS);
        defaultBuilder.a(new HeaderInterceptor(this));
        defaultBuilder.a(logging);
        // Only the app and long-timeout clients get the token authenticator.
        defaultBuilder.a(TokenAuthenticator.getInstance());
        defaultBuilder.build();

        authBuilder = new F.a_2();
        authBuilder.b(30, TimeUnit.SECONDS);
        authBuilder.c(30, TimeUnit.SECONDS);
        authBuilder.a(new TenantHeaderInterceptor(this));
        authBuilder.a(logging);
        authBuilder.build();

        tenantBuilder = new F.a_2();
        tenantBuilder.b(30, TimeUnit.SECONDS);
        tenantBuilder.c(30, TimeUnit.SECONDS);
        tenantBuilder.a(new NoHeaderInterceptor(this));
        tenantBuilder.a(logging);
        tenantBuilder.build();

        rootBuilder = new F.a_2();
        rootBuilder.b(30, TimeUnit.SECONDS);
        rootBuilder.c(30, TimeUnit.SECONDS);
        rootBuilder.a(new DefaultInterceptor(this));
        rootBuilder.a(logging);
        rootBuilder.build();

        // Longer timeouts for the chat server, where large uploads go.
        longBuilder = new F.a_2();
        longBuilder.b(5, TimeUnit.MINUTES);
        longBuilder.c(5, TimeUnit.MINUTES);
        longBuilder.d(5, TimeUnit.MINUTES);

        longBuilder.a(new CommonHeaderInterceptor(this));
        longBuilder.a(logging);
        longBuilder.a(TokenAuthenticator.getInstance());
        longBuilder.build();
        gsonBuilder = new c.f.c.k_2();
        gsonBuilder.a(new PostProcessingEnabler());

    }



    /**
     * Lazy singleton with no locking, so concurrent first calls may build two instances.
     */
    public static RetrofitManager getInstance()
    {
        if (_instance == null){
            _instance = new RetrofitManager();
        }
        return _instance;
    }


    /**
     * Clears the cached clients so the next call rebuilds them with current settings; rootClient
     * is not cleared and keeps its old base URL.
     */
    public static void reset()
    {
        _instance = null;
        appClient = null;
        longTimeoutClient = null;
        publicApiClient = null;
        apiClient = null;
    }


    /**
     * Read once when the class loads, so a later change to urlScheme is not seen.
     */
    public static final String HOST = AppSettings.urlScheme;
    public static String apiPath;
    public static String otherPath;


    /**
     * Public API client with the tenant header only.
     */
    public G getApiRetrofit()
    {
        if (apiClient == null)
        {

            G.a_2 builder = new G.a_2();
            builder.gj(HOST + apiPath +"/api/");
            builder.a(RxJava2CallAdapterFactory.create());
            builder.a(m.a.a.a_2.a( gsonBuilder.create()));
            builder.a(authBuilder.build());
            apiClient = builder.build();
        }
        return apiClient;
    }


    /**
     * Chat server client with the five-minute timeouts.
     */
    public G getLongRetrofit()
    {
        if (longTimeoutClient == null)
        {

            G.a_2 builder = new G.a_2();
            builder.gj(HOST + otherPath +"/");
            builder.a(RxJava2CallAdapterFactory.create());
            builder.a(m.a.a.a_2.a(gsonBuilder.create()));
            builder.a(longBuilder.build());
            longTimeoutClient = builder.build();
        }
        return longTimeoutClient;
    }

    public G getPublicRetrofit()
    {
        if (publicApiClient == null)
        {

            G.a_2 builder = new G.a_2();
            builder.gj(HOST + apiPath +"/api/");
            builder.a(RxJava2CallAdapterFactory.create());
            builder.a(m.a.a.a_2.a( gsonBuilder.create()));
            builder.a(tenantBuilder.build());
            publicApiClient = builder.build();
        }
        return publicApiClient;
    }

    /**
     * App path client with full headers and token refresh.
     */
    public G getAppRetrofit()
    {
        if (appClient == null)
        {
            G.a_2 builder = new G.a_2();
            builder.gj(HOST + apiPath + "/app/");
            builder.a(RxJava2CallAdapterFactory.create());
            builder.a(m.a.a.a_2.a(gsonBuilder.create()));
            builder.a(defaultBuilder.build());
            appClient = builder.build();
        }
        return appClient;
    }


    /**
     * Base URL has no trailing path segment, unlike the other clients.
     */
    public G getRootRetrofit()
    {
        if (rootClient == null)
        {

            G.a_2 builder = new G.a_2();
            builder.gj(HOST + apiPath );
            builder.a(RxJava2CallAdapterFactory.create());
            builder.a(m.a.a.a_2.a( gsonBuilder.create()));
            builder.a(rootBuilder.build());
            rootClient = builder.build();
        }
        return rootClient;
    }


}
