package com.syrano.ws.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class ExternalStorage {

    private static final int PERMISSIONS_REQUEST_WRITE_AFTER_RATIONALE = 20;
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 21;


    /**
     * Check if required write access to external storage permission
     * It will automatically ask for permission if it don't exits
     *
     * @param context: the activity context
     * @return false if the permission is not granted
     */
    public static boolean hasPermissionToWrite(Context context) {

        // A null context counts as not granted, and no request is made.
        if (context == null)
            return false;

        // Casts the context to Activity when asking, so a non-Activity context that lacks the
        // permission throws ClassCastException.
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            // When a rationale should be shown, this branch asks for write access with request
            // code 20; callers that match results by code see 20 here and 21 otherwise.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_AFTER_RATIONALE);

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            // A request is only queued; the result arrives later in the activity callback, so this
            // call still reports false even if the user then grants it.
            return false;
        }
        return true;
    }


}
