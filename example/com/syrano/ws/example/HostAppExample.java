/*
 * Runs the SDK the way a host app would, under Robolectric: init with an activity, then build an
 * enriched image from a JSON answer, print its actions, store it and read it back, and finally
 * hand an encoded photo to the image tools to be prepared for sending. init has to come first,
 * since StartTest shows that the store answers null until it has run.
 */
package com.syrano.ws.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.syrano.ws.ONprint;
import com.syrano.ws.models.Action;
import com.syrano.ws.models.ONprintEnrichedImage;
import com.syrano.ws.tools.ImageTools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Plays the host app under Robolectric: starts the SDK, parses, stores and reads an image, and
 * prepares a photo to send.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ONprint.init(activity);

        ONprintEnrichedImage image = new ONprintEnrichedImage(new JSONObject(
                "{\"Id\": \"img-1\", \"Title\": \"Poster\", \"Actions\": ["
                        + "{\"Type\": \"DATA\", \"Content\": \"hello\"},"
                        + "{\"Type\": \"URL\", \"Content\": {\"Url\": \"http://example.org\"}}]}"));
        System.out.println("Parsed: " + image);
        for (Action action : image.getActions()) {
            // Each line prints both the raw content and the url, because a DATA action carries a
            // bare string and a URL action carries a url.
            System.out.println("  action " + action.getType() + ": " + action.getContent().getContent() + " " + action.getContent().getUrl());
        }

        ONprintEnrichedImage.insertOrUpdateInDatabase(image);
        // Storage is keyed on the Id from the JSON, so the lookup by that id finds the image that
        // was just inserted.
        System.out.println("Stored, read back by id: " + ONprintEnrichedImage.getONprintImageById("img-1"));
        System.out.println("All stored images: " + ONprintEnrichedImage.getAll().size());

        // prepareImageToSend takes encoded bytes, not a Bitmap, so the photo is compressed first.
        // ImageToolsTest shows the result is bounded by SDKPref's image size and written as
        // image.jpeg in the cache folder.
        Bitmap photo = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File prepared = ImageTools.prepareImageToSend(activity, jpeg.toByteArray());
        System.out.println("Prepared to send: " + prepared + " (" + prepared.length() + " bytes)");
    }
}
