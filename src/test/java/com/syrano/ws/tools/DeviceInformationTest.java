/*
 * Tests the device description built from a context, with Build values and the active network set
 * through Robolectric shadows.
 */
package com.syrano.ws.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void describesTheDevice() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("Phone 1");
        // The type joins the manufacturer, capitalised, with the model. When the model already
        // starts with the manufacturer, as in the second case below, that name is not repeated.
        DeviceInformation device = new DeviceInformation(activity);

        assertEquals("Android", device.getOS());
        assertEquals("Phone 1", device.getName());
        assertEquals("Acme Phone 1", device.getType());
        assertEquals("35", device.getSystemVersion());
        // The system version is the API level Robolectric runs at. The version name is Build's
        // release string.
        assertEquals(Build.VERSION.RELEASE, device.getSystemVersionName());
        // 320x470 pixels at 160 dpi: 2 by 2.94 inches
        assertEquals("320", device.getScreenWidth());
        assertEquals("470", device.getScreenHeight());
        // sqrt(2² + 2.94²) is about 3.55 inches, shown with one decimal as 3.6.
        assertEquals("3.6", device.getScreenDiagonal());
        assertEquals("en-US", device.getSystemLanguage());

        ShadowBuild.setModel("acme X");
        assertEquals("Acme X", new DeviceInformation(activity).getType());
    }

    @Test
    public void connectivityFollowsTheActiveNetwork() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Each type is made the connected active network in turn. Ethernet has no name of its own
        // and reads Unknown.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        String[] names = {"WiFi", "Data", "Unknown"};
        for (int i = 0; i < types.length; i++) {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(names[i], new DeviceInformation(activity).getConnectivity());
        }
        // Having no active network at all also gives Unknown.
        connectivity.setActiveNetworkInfo(null);
        assertEquals("Unknown", new DeviceInformation(activity).getConnectivity());
    }
}
