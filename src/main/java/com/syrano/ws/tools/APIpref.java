package com.syrano.ws.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the web-service client sends: the server and the values of the request headers
 */
public class APIpref {

    private static final String TAG = APIpref.class.getSimpleName();

    /**
     * The server without its scheme, e.g. "://api.example.com/", since the scheme is chosen
     * per service
     */
    private final String prodServer;

    /**
     * Kept exactly as given. Each service prepends its own scheme.
     */
    public APIpref(String prodServer) {
        this.prodServer = prodServer;
    }

    public String getProdServer() {
        return prodServer;
    }

    public String getApiKey() {
        return SDKPref.getApiKey();
    }

    public String getApplicationInstanceId() {
        return SDKPref.getApplicationInstanceId();
    }

    /**
     * Reads SDKPref.APPLICATION_CONTEXT, so this throws a NullPointerException while that context
     * is still null.
     */
    public String getApplicationName() {
        return SDKPref.APPLICATION_CONTEXT.getPackageName();
    }

    public String getApplicationVersion() {
        Context context = SDKPref.APPLICATION_CONTEXT;
        try {
            // Flag 0 asks for basic package info only. versionName itself may still be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null rather than an exception, so callers must accept a null
            // version.
            Log.e(TAG, "getApplicationVersion: " + e.getMessage());
            return null;
        }
    }

    public String getSdkName() {
        return SDKParam.SDK_NAME;
    }

    public String getSdkVersion() {
        return SDKParam.SDK_VERSION;
    }
}
