/*
 * Stores and reads SDK settings in the app's default SharedPreferences, all through the static
 * APPLICATION_CONTEXT that init must set first. Setters write with apply, which commits
 * asynchronously. Getters substitute defaults when a key is absent: 70 for image quality, 512 for
 * image size, true for black and white, and null for an empty API key or instance id.
 * needToLaunchTutorial both reads and clears its flag, so calling it changes state.
 */
package com.syrano.ws.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preference handler for the SDK shared preferences
 */
public class SDKPref {

    private final static String TAG = SDKPref.class.getSimpleName();

    /**
     * Also read directly by other classes; every getter and setter passes it to
     * getDefaultSharedPreferences, so init must run before use. Only useBlackAndWhite checks it
     * for null.
     */
    public static Context APPLICATION_CONTEXT = null;

    public static void init(Context context) {
        APPLICATION_CONTEXT = context;
    }

    public static String getApiKey() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        String apiKey = prefs.getString("apiKey", "");
        // An unset key and a stored empty string both come back as null, so callers see a single
        // "no key" value.
        if (Utils.isNullOrEmpty(apiKey)) {
            return null;
        }
        return apiKey;
    }

    public static void setApiKey(String pApiKey) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("apiKey", pApiKey);
        editor.apply();
    }

    public static String getApplicationInstanceId() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        String appInstance = prefs.getString("applicationId", "");
        if (Utils.isNullOrEmpty(appInstance)) {
            return null;
        }
        return appInstance;
    }

    public static void setApplicationInstanceId(String applicationInstanceId) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("applicationId", applicationInstanceId);
        editor.apply();
    }

    public static int getImageQuality() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        return prefs.getInt("ImageQuality", 70);
    }

    public static void setImageQuality(int imageQuality) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ImageQuality", imageQuality);
        editor.apply();
    }

    public static int getImageSize() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        int value;
        try {
            // getInt throws when the stored value has another type; the catch then reads it as a
            // float and truncates, so 512.9 becomes 512.
            value = prefs.getInt("ImageSize", 512);
        } catch (Exception e) {
            Log.e(TAG, "getImageSize exception prefs.getInt: " + e.getMessage());
            // The value may have been stored as a Float
            value = (int) prefs.getFloat("ImageSize", 512.0F);
        }
        return value;
    }

    public static void setImageSize(int imageSize) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ImageSize", imageSize);
        editor.apply();
    }

    public static void setUseBlackAndWhite(boolean useBlackAndWhite) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("BlackAndWhite", useBlackAndWhite);
        editor.apply();
    }

    /**
     * Get the if we have to transform images to black and white
     *
     * @return true if we have to use black and white
     */
    public static boolean useBlackAndWhite() {
        // Returns false without a context, although the default when the key is absent is true.
        if (APPLICATION_CONTEXT == null) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        if (prefs != null) {
            return prefs.getBoolean("BlackAndWhite", true);
        }
        return false;
    }


    /**
     * Tells whether the tutorial has to be launched; only true the first time
     *
     * @return true if the tutorial need to be launch
     */
    public static boolean needToLaunchTutorial() {

        SharedPreferences prefs;
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(APPLICATION_CONTEXT);
        } catch (Exception e) {
            // A failure getting the preferences reports no tutorial and leaves the flag untouched.
            Log.e(TAG, "needToLaunchTutorial exception: " + e.getMessage());
            return false;
        }
        // True until the first call; that call then writes false, so every later call returns
        // false. Because apply updates the in-memory preferences at once, a read later in the same
        // process already sees false.
        boolean result = prefs.getBoolean("Tutorial", true);

        if (result) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Tutorial", false);
            editor.apply();
        }

        return result;
    }


}
