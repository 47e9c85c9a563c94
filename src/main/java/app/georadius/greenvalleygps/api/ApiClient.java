package app.georadius.greenvalleygps.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The system property "greenvalleygps.backend" (for example
 * http://127.0.0.1:8080/) sends every host's calls to that one server instead, under a path named
 * after the host.
 */
public class ApiClient {

    public static final String BACKEND = "greenvalleygps.backend";

    /** The control-panel host that turns a company ID into a domain. */
    public static Retrofit getClient(String host) {
        return build("https://", host);
    }

    /** The company's own domain. */
    public static Retrofit getDomainClient(String domain) {
        return build("http://", domain);
    }

    private static Retrofit build(String scheme, String host) {
        String backend = System.getProperty(BACKEND);
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl((backend == null ? scheme : backend) + host + "/")
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
