/*
 * Builds the app's HTTP access: a subclass supplies an OkHttpClient, and two Retrofit service
 * proxies are created over it, both on the configured API base URL with RxJava2 call adapters and
 * Moshi JSON conversion.
 */
package api.client;

import app.util.AppConfig;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.IVersionApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class ApiClients {
    /**
     * Initialized first, during superclass construction, so createClient runs before any subclass
     * constructor body or subclass field initializer.
     */
    public final OkHttpClient httpClient = createClient();

    public abstract OkHttpClient createClient();

    public final IEmtgApi emtgApi = new Retrofit.Builder()
            .client(createClient())
            .baseUrl(AppConfig.instance.apiBaseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(IEmtgApi.class);

    public final IVersionApi versionApi = new Retrofit.Builder()
            .client(createClient())
            .baseUrl(AppConfig.instance.apiBaseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(IVersionApi.class);
}
