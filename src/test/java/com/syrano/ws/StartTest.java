/*
 * Checks that the SDK entry point sets up its state from the caller's activity. Before init the
 * image store answers null. After init it is empty, preferences keep a value, and device
 * information reports a connection type.
 */
package com.syrano.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrano.ws.models.ONprintEnrichedImage;
import com.syrano.ws.tools.DeviceInformation;
import com.syrano.ws.tools.SDKPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void initStartsTheDatabaseWithTheCallersContext() {
        // Clearing the static database shows what a caller gets before init: null lists and null
        // lookups, not an exception.
        ONprint.realm = null; // as in a new process
        assertNull(ONprintEnrichedImage.getAll());
        assertNull(ONprintEnrichedImage.getONprintImageById("1"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ONprint.init(activity);

        assertNotNull(ONprint.realm);
        assertTrue(ONprintEnrichedImage.getAll().isEmpty());
        assertTrue(ONprintEnrichedImage.getFavorites().isEmpty());
        SDKPref.setApiKey("key");
        assertEquals("key", SDKPref.getApiKey());
        // Robolectric's default active network is mobile, which DeviceInformationTest shows is
        // reported as Data.
        assertEquals("Data", new DeviceInformation().getConnectivity());
    }
}
