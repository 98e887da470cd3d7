/*
 * Tests the write-permission check: it returns false, and asks for the permission, until the
 * permission is granted.
 */
package com.syrano.ws.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ExternalStorageTest {

    @Test
    public void asksForThePermissionUntilItIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null activity is answered false.
        assertFalse(ExternalStorage.hasPermissionToWrite(null));

        // The first refusal requests WRITE_EXTERNAL_STORAGE with request code 21.
        assertFalse(ExternalStorage.hasPermissionToWrite(activity));
        ShadowActivity.PermissionsRequest write = shadowOf(activity).getLastRequestedPermission();
        assertEquals(21, write.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, write.requestedPermissions);

        // Once the system says a rationale should be shown, the same permission is requested with
        // code 20 instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertFalse(ExternalStorage.hasPermissionToWrite(activity));
        ShadowActivity.PermissionsRequest rationale = shadowOf(activity).getLastRequestedPermission();
        assertEquals(20, rationale.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, rationale.requestedPermissions);

        // With the permission granted, the check passes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(ExternalStorage.hasPermissionToWrite(activity));
    }
}
