/*
 * Supplies one shared OkHttpClient with fixed timeouts and an interceptor that adds the configured
 * User-Agent to each request.
 */
package api.client;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.util.AppConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultApiClients extends ApiClients {
    public DefaultApiClients(Context context) {
    }

    @Override
    public OkHttpClient createClient() {
        // Reuse the shared client once it has been created
        if (this.httpClient != null) return this.httpClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.networkInterceptors().add(new UserAgentInterceptor(null));
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        return builder.build();
    }

    // Adds the configured User-Agent header to each request when one is set
    public static class UserAgentInterceptor implements Interceptor {
        public UserAgentInterceptor(AppConfig source) {}

        @Override
        public Response intercept(Chain chain) throws IOException {
            AppConfig config = AppConfig.instance;
            Request.Builder builder = chain.request().newBuilder();
            // Config is read per request, so userAgent changes apply without rebuilding; null or
            // empty leaves the header as it was.
            if (!TextUtils.isEmpty(config.userAgent)) {
                builder = builder.header("User-Agent", config.userAgent);
            }
            return chain.proceed(builder.build());
        }
    }
}
