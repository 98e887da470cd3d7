/*
 * Builds Retrofit service proxies that share one static OkHttp client builder, preset with
 * 8-second connect and read timeouts and retry on connection failure. Each service creation resets
 * that builder's interceptors and installs one that adds JSON, application, SDK and device headers
 * to every outgoing request, plus an Authorization header when a token is present. It then builds
 * a fresh client and points Retrofit at the configured production server. The builder is shared
 * state, so the private overload is synchronized to keep its reset-and-build steps from
 * interleaving.
 */
package com.syrano.ws.tools;

import com.syrano.ws.models.AccessToken;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    private static OkHttpClient.Builder httpClient;
    static {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }
    public static <S> S createService(APIpref prefs, Class<S> modelClass, boolean isHttps) {
        return createService(prefs, modelClass, null, isHttps);
    }
    /**
     * The public overload passes a null token, so services created through it send no
     * Authorization header.
     */
    private static synchronized <S> S createService(APIpref prefs, Class<S> modelClass, AccessToken token, boolean isHttps) {
        String server = prefs.getProdServer();
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create());
        initHttpClient(prefs, token);
        OkHttpClient client = httpClient.build();
        // The server string from the preferences is appended directly after "https" or "http", so
        // it must already carry the "://" separator.
        if (isHttps){
            builder.baseUrl("https"+server);
        }else{
            builder.baseUrl("http"+server);
        }
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(modelClass);
    }
    private static void initHttpClient(final APIpref prefs, final AccessToken accessToken) {
        // Clearing first leaves exactly one header interceptor on the shared builder; without it,
        // each call would stack another interceptor onto every later client.
        httpClient.interceptors().clear();
        httpClient.retryOnConnectionFailure(true);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // A new DeviceInformation is created for every request rather than once per
                // client.
                DeviceInformation deviceInformation = new DeviceInformation();
                // header() replaces any value the original request already had under the same
                // name.
                Request.Builder builder = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("ApplicationInstanceId", prefs.getApplicationInstanceId())
                        .header("ApplicationName", prefs.getApplicationName())
                        .header("ApplicationVersion", prefs.getApplicationVersion())
                        .header("ApiKey", prefs.getApiKey())
                        .header("DeviceOS", deviceInformation.getOS())
                        .header("DeviceName", deviceInformation.getName())
                        .header("DeviceSystemVersion", deviceInformation.getSystemVersion())
                        .header("DeviceSystemVersionName", deviceInformation.getSystemVersionName())
                        .header("SdkName", prefs.getSdkName())
                        .header("SdkVersion", prefs.getSdkVersion())
                        .header("DeviceConnectivity", deviceInformation.getConnectivity())
                        .header("DeviceScreenDiagonal", deviceInformation.getScreenDiagonal())
                        .header("DeviceScreenHeight", deviceInformation.getScreenHeight())
                        .header("DeviceScreenWidth", deviceInformation.getScreenWidth());


                if (accessToken != null) {
                    // The value is the token type and the token joined by one space, so type
                    // "Bearer" and token "abc" give "Bearer abc".
                    builder.header("Authorization", accessToken.getTokenType() + " " + accessToken.getToken());
                    final Request request = builder.method(original.method(), original.body())
                            .build();
                    return chain.proceed(request);
                }
                return chain.proceed(builder.build());
            }
        });
    }
}
