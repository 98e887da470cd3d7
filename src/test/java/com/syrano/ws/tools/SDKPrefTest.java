/*
 * Checks that SDKPref keeps its settings and falls back to defaults, in a Robolectric activity set
 * up by ONprint.init before each test; Robolectric gives each test fresh preferences, so values
 * from one test don't reach the other.
 */
package com.syrano.ws.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.syrano.ws.ONprint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKPrefTest {

    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ONprint.init(activity);
    }

    @Test
    public void keepsThePreferences() {
        SDKPref.setApiKey("key");
        SDKPref.setApplicationInstanceId("instance");
        SDKPref.setImageQuality(90);
        SDKPref.setImageSize(256);
        SDKPref.setUseBlackAndWhite(false);

        assertEquals("key", SDKPref.getApiKey());
        assertEquals("instance", SDKPref.getApplicationInstanceId());
        assertEquals(90, SDKPref.getImageQuality());
        assertEquals(256, SDKPref.getImageSize());
        assertFalse(SDKPref.useBlackAndWhite());
        // needToLaunchTutorial is true only on its first read, so these two lines must stay in
        // this order.
        assertTrue(SDKPref.needToLaunchTutorial());
        assertFalse(SDKPref.needToLaunchTutorial());
    }

    @Test
    public void defaults() {
        assertNull(SDKPref.getApiKey());
        // An empty instance id reads back as null, the same as one never set.
        SDKPref.setApplicationInstanceId("");
        assertNull(SDKPref.getApplicationInstanceId());
        assertEquals(70, SDKPref.getImageQuality());
        assertEquals(512, SDKPref.getImageSize());
        assertTrue(SDKPref.useBlackAndWhite());

        // Writes straight to the default shared preferences that SDKPref reads; a float 300 under
        // ImageSize comes back as 300.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("ImageSize", 300f).commit();
        assertEquals(300, SDKPref.getImageSize());

        SDKPref.init(null);
        assertFalse(SDKPref.useBlackAndWhite());
    }
}
