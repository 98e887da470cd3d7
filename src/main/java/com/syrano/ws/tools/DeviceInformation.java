/*
 * Collects device facts once, at construction: model, SDK level, release name, a
 * manufacturer-based type, screen size and diagonal, active network kind and locale tag. The
 * getters then return these fields unchanged. Both constructors run init_DI, which reads Build
 * values directly and runs the screen and connectivity steps. Those two steps need the static
 * APPLICATION_CONTEXT to be set first, by init or by the Context constructor. Screen values are
 * kept as doubles and only become strings inside their getters.
 */
package com.syrano.ws.tools;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DeviceInformation {

    /**
     * Shared by every instance; the Context constructor replaces it for all later instances, and
     * the no-argument constructor relies on it already being set, since UpdateConnectivity and
     * ComputeDeviceScreenSize dereference it.
     */
    private static Context APPLICATION_CONTEXT = null;
    private final String TAG = DeviceInformation.class.getSimpleName();
    private String os;
    private String name;
    private String type;
    private String systemVersion;
    private String systemVersionName;

    /**
     * Diagonal is in inches; width and height are in pixels.
     */
    private double screenDiagonal;
    private double screenWidth;
    private double screenHeight;

    private String connectivity;

    private String systemLanguage;

    /**
     * Needs APPLICATION_CONTEXT set earlier through init or the Context constructor.
     */
    public DeviceInformation() {
        this.init_DI();
    }

    public DeviceInformation(Context ctx) {
        APPLICATION_CONTEXT = ctx;
        this.init_DI();
    }

    private void init_DI() {

        this.name = Build.MODEL;
        this.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.systemVersionName = Build.VERSION.RELEASE;
        this.os = "Android";

        this.ReadDeviceType();
        this.ComputeDeviceScreenSize();
        this.UpdateConnectivity();

        getLanguageDevice();
    }

    public static void init(Context context) {
        APPLICATION_CONTEXT = context;
    }

    /**
     * Stays "Unknown" when the manager is missing, no network is active, or the active network is
     * neither Wi-Fi nor mobile.
     */
    private void UpdateConnectivity() {

        this.connectivity = "Unknown";
        ConnectivityManager connMgr = (ConnectivityManager) APPLICATION_CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            if (activeInfo != null)
                switch (activeInfo.getType()) {

                    case ConnectivityManager.TYPE_WIFI:
                        this.connectivity = "WiFi";
                        break;

                    case ConnectivityManager.TYPE_MOBILE:
                        this.connectivity = "Data";
                        break;

                    default:
                        break;
                }

        }
    }

    private void getLanguageDevice() {
        // Yields tags such as "fr-FR"; a locale with no country gives "fr-".
        this.systemLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    private void ReadDeviceType() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Case-sensitive prefix test: manufacturer "acme" with model "acme X1" gives "Acme X1",
        // while model "X1" also gives "Acme X1" by prepending the capitalised manufacturer.
        if (model.startsWith(manufacturer)) {
            this.type = this.capitalize(model);
        } else {
            this.type = this.capitalize(manufacturer) + " " + model;
        }
    }

    private void ComputeDeviceScreenSize() {

        WindowManager wm = (WindowManager) APPLICATION_CONTEXT.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        // Prefer the real display size, looked up by reflection
        try {
            Point realSize = new Point();
            // If getRealSize cannot be found or invoked, the catch below keeps the getMetrics
            // width and height already stored.
            Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
            getRealSize.invoke(display, realSize);

            this.screenWidth = realSize.x;
            this.screenHeight = realSize.y;

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        // Pixels divided by dots per inch give inches per axis, so 1080 by 1920 pixels at 400 dpi
        // on both axes gives 2.7 and 4.8, and a diagonal of about 5.51.
        double x = Math.pow(this.screenWidth / metrics.xdpi, 2);
        double y = Math.pow(this.screenHeight / metrics.ydpi, 2);
        this.screenDiagonal = Math.sqrt(x + y);
    }

    /**
     * Uppercases only the first character; null or empty input yields an empty string.
     */
    private String capitalize(String s) {

        if (s == null || s.length() == 0)
            return "";

        char first = s.charAt(0);
        if (Character.isUpperCase(first))
            return s;
        else
            return Character.toUpperCase(first) + s.substring(1);
    }

    public String getName() {
        return name;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getSystemVersionName() {
        return systemVersionName;
    }

    public String getOS() {
        return os;
    }

    public String getType() {
        return type;
    }

    public String getScreenDiagonal() {

        // The English locale and explicit '.' separator keep the output dot-separated whatever the
        // device locale; with pattern "#.0", 5.507 becomes "5.5" and 0.8 becomes ".8".
        DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols();
        decimalFormatSymbol.setDecimalSeparator('.');
        DecimalFormat n = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        n.applyPattern("#.0");
        n.setDecimalFormatSymbols(decimalFormatSymbol);

        return n.format(this.screenDiagonal);
    }


    public String getScreenHeight() {

        // Pattern "#" prints a whole number with no grouping separators, for example 1920.0 as
        // "1920".
        DecimalFormat n = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        n.applyPattern("#");

        return n.format(this.screenHeight);
    }

    public String getScreenWidth() {

        DecimalFormat n = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        n.applyPattern("#");

        return n.format(this.screenWidth);
    }

    public String getConnectivity() {
        return connectivity;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    @Override
    public String toString() {
        return "DeviceInformation{" +
                ", os='" + os + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", systemVersionName='" + systemVersionName + '\'' +
                ", screenDiagonal=" + screenDiagonal +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", connectivity='" + connectivity + '\'' +
                ", systemLanguage='" + systemLanguage + '\'' +
                '}';
    }
}
