package com.syrano.ws;

import android.content.Context;

import com.syrano.ws.tools.DeviceInformation;
import com.syrano.ws.tools.SDKPref;

import io.realm.Realm;

/**
 * Entry point of the SDK: init must be called with the host activity before any other call
 */
public class ONprint {

    /**
     * The local database; null until init has run
     */
    public static Realm realm = null;

    public static void init(Context context) {
        SDKPref.init(context);
        DeviceInformation.init(context);
        // Realm.init must run before getDefaultInstance, which opens the database kept in
        // ONprint.realm.
        Realm.init(context);
        realm = Realm.getDefaultInstance();
    }
}
