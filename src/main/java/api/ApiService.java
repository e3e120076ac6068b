/*
 * Builds a Retrofit client for the config endpoint. getService takes a base URL, for which baseUrl
 * holds a default. The client turns JSON replies into AppConfigResponse with Gson and posts
 * enqueue callbacks to the main looper. The caller supplies every header value, the path and the
 * action query on each call.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The remote config service. baseUrl is the setting that points the app at its config server.
 */
public class ApiService {
    /**
     * Static and mutable, so changing it affects later callers that read it. A base URL with path
     * segments must end in '/', or Retrofit's builder throws.
     */
    public static String baseUrl = "http://127.0.0.1:8080/";

    public interface ConfigApi {
        /**
         * With encoded = true, servicePath goes into the URL as given, so slashes in it form extra
         * path segments instead of being escaped.
         */
        @GET("{servicePath}")
        Call<AppConfigResponse> getAppConfig(@Header("Content-Type") String contentType,
                                             @Header("Secret-Key") String secretKey,
                                             @Header("Api-Version") String apiVersion,
                                             @Header("Platform") String platform,
                                             @Header("App-Version") String appVersion,
                                             @Header("Device-Model") String deviceModel,
                                             @Header("Os-Version") String osVersion,
                                             @Path(value = "servicePath", encoded = true) String servicePath,
                                             @Query("action") String action);
    }

    /**
     * Callbacks run on the main thread, as screens expect.
     */
    public static ConfigApi getService(String url) {
        // Only enqueue callbacks use this executor; execute() still returns on the calling thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call builds a new Retrofit instance and converter, so nothing is shared between
        // returned services.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ConfigApi.class);
    }
}
