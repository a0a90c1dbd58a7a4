/*
 * Builds Retrofit service proxies for the REST API against either the mobile or the desktop base
 * URL held in CredentialPrefs. Each create call assembles a new OkHttpClient and Retrofit, with
 * lenient Gson parsing and the RxRetryAdaptorFactory call adapter. An interceptor adds credential,
 * device, location, platform and app-version headers to every request. It also adds a debug trace
 * id when RetryDataHolder maps the request URL to one. The nested LoginService declares the login
 * and token endpoints.
 */
package com.nornevel.utils.restful;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nornevel.common.data.LoginTokenResponse;
import com.nornevel.prefs.CredentialPrefs;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Builds Retrofit services for the Weave REST API.
 */
public class WeaveService {
// ------------------------------ FIELDS ------------------------------

    private static final String pass = "";
    private static final String user = "";

    // Values for User Agent header.
    private final static int APP_VERSION_CODE = 273;
    private static String userAgentString = String.format("Android/%s AppVersion/%d Model/%s %s",
            Build.VERSION.RELEASE, APP_VERSION_CODE, Build.MANUFACTURER, Build.MODEL);

// -------------------------- STATIC METHODS --------------------------

    public static <T> T createRxService(Class<T> clazz) {
        // The base URL is read once, when the service is built, so a later change in
        // CredentialPrefs needs a newly created service.
        return getRetrofit(false).create(clazz);
    }

    public static <T> T createRxDesktopService(Class<T> clazz) {
        return getRetrofit(true).create(clazz);
    }

    private static Retrofit getRetrofit(boolean isDesktop) {
        OkHttpClient okHttpClient = getOkHttpClient();
        // Use a more lenient Gson object for parsing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit asks added call adapter factories in order before its built-in ones, so the
        // retry adapter handles the Rx return types.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxRetryAdaptorFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(isDesktop ? CredentialPrefs.getDesktopBaseUrl() : CredentialPrefs.getBaseUrl())
                .client(okHttpClient)
                .build();
    }

    private static OkHttpClient getOkHttpClient() {
        // Connects fail after 20 seconds and reads after 30 seconds without data. Interceptors run
        // in the order added, so logging and TokenExpiredInterceptor see the request with the
        // headers already set.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Originate the original request and modify the headers to include whatever is necessary.
                    Request.Builder request = chain.request().newBuilder()
                            .addHeader("Authorization", CredentialPrefs.getAuthTokenHeader())
                            .addHeader("Workstation-Slug", CredentialPrefs.getDeviceId())
                            .addHeader("Location-Id", CredentialPrefs.getLocationUuid())
                            .addHeader("platform", "android")
                            .addHeader("AppVersion", CredentialPrefs.getAppVersion());
                    // Any exception during the trace-id lookup is swallowed, and the request still
                    // goes out, only without the debug header.
                    try {
                        String traceId;
                        synchronized (RetryDataHolder.class) {
                            // The key is the full URL string including the query, so only an
                            // identical stored URL matches. The read holds the RetryDataHolder
                            // class lock.
                            traceId = RetryDataHolder.getInstance().getUuidUrl().get(chain.request().url().toString());
                        }
                        if (traceId != null)
                            request.addHeader("X-Weave-Debug-Id", traceId);
                    } catch (Exception e) {
                    }
                    // Header values are fetched from CredentialPrefs on each request, so existing
                    // services pick up a new token or location.
                    return chain.proceed(request.build());
                })
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new TokenExpiredInterceptor());
        return builder.build();
    }

    /**
     * Retrofit 2 REST interface for login.
     */
    public interface LoginService {
        /**
         * Sends the credentials as form fields.
         */
        @FormUrlEncoded
        @POST("/user/login/")
        Completable login(
                @Field("username") String username,
                @Field("password") String password);

        /**
         * Overload on the same path that posts a JSON object body instead of form fields.
         */
        @POST("/user/login/")
        Completable login(
                @Body JsonObject email);

        /**
         * Retrieve a login token for the given user.
         */
        @POST("/user/logincredentials/")
        Flowable<LoginTokenResponse> loginWithCredentials(
                @Body HashMap<String, String> pass);

        /**
         * Retrieve a login token for the given user.
         */
        @POST("/mobile/login")
        Flowable<LoginTokenResponse> retrieveLoginToken(
                @Body HashMap<String, String> pass);

        /**
         * Has no body; services built by this class still send the Authorization header added by
         * the interceptor.
         */
        @POST("/mobile/refreshToken")
        Flowable<LoginTokenResponse> refreshLoginToken();
    }
}
