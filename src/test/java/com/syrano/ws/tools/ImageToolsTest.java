/*
 * Tests the image tools on single-colour bitmaps encoded in memory: decoding within a bound,
 * scaling the longest side, preparing the file to send from SDKPref settings, rotating a file in
 * place, and writing files depending on the write permission. The helpers build a red bitmap,
 * encode it, and check its size or whether its centre pixel is grey.
 */
package com.syrano.ws.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.syrano.ws.ONprint;
import com.syrano.ws.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageToolsTest {

    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ONprint.init(activity);
    }

    /**
     * A single colour means the centre pixel stands for the whole image after scaling or greying.
     */
    private static Bitmap red(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /**
     * Quality 90 matters only for JPEG. PNG is lossless and ignores it.
     */
    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, 90, stream);
        return stream.toByteArray();
    }

    /**
     * Grey means neighbouring channels differ by less than 16, which leaves room for compression
     * and scaling error. Pure red gives a spread of 255.
     */
    private static void assertGrey(Bitmap bitmap, boolean grey) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int spread = Math.max(Math.abs(Color.red(pixel) - Color.green(pixel)), Math.abs(Color.green(pixel) - Color.blue(pixel)));
        assertEquals("pixel " + Integer.toHexString(pixel), grey, spread < 16);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void preparesAnImageWithinTheBounds() throws Exception {
        // 200x100 fitted into a 50x50 bound keeps its 2:1 ratio: width 50, height 25.
        Bitmap wide = ImageTools.prepareImage(encode(red(200, 100), Bitmap.CompressFormat.PNG), 50, 50, false);
        assertSize(50, 25, wide);
        assertGrey(wide, false);

        File tall = new File(activity.getCacheDir(), "tall.png");
        Files.write(tall.toPath(), encode(red(100, 200), Bitmap.CompressFormat.PNG));
        // The path variant fits 100x200 to 25x50, and passing true turns it grey.
        Bitmap grey = ImageTools.prepareImage(tall.getPath(), 50, 50, true);
        assertSize(25, 50, grey);
        assertGrey(grey, true);

        // Null bytes, empty bytes and an empty path all give null rather than throwing.
        assertNull(ImageTools.prepareImage((byte[]) null, 50, 50, false));
        assertNull(ImageTools.prepareImage(new byte[0], 50, 50, false));
        assertNull(ImageTools.prepareImage("", 50, 50, false));
    }

    @Test
    public void scalesTheLongestSide() {
        // A longest side of 200 goes to 100 in either orientation. An image already within the
        // bound comes back as the same object.
        assertSize(100, 50, ImageTools.scaleBitmap(red(200, 100), 100));
        assertSize(50, 100, ImageTools.scaleBitmap(red(100, 200), 100));
        Bitmap small = red(20, 10);
        assertSame(small, ImageTools.scaleBitmap(small, 100));
    }

    @Test
    public void preparesTheImageToSend() throws Exception {
        // Image size 64 fits 200x100 to 64x32. Black and white is not set here, and the image
        // comes out grey.
        SDKPref.setImageSize(64);
        File file = ImageTools.prepareImageToSend(activity, encode(red(200, 100), Bitmap.CompressFormat.PNG));
        assertEquals("image.jpeg", file.getName());
        assertEquals(SDKParam.IMAGE_CACHE_DIRECTORY, file.getParentFile().getName());
        byte[] written = Files.readAllBytes(file.toPath());
        // Checks the first two bytes, read big-endian, against a fixed marker, so the PNG input
        // must have been re-encoded.
        assertEquals(0xFFD8, ((written[0] & 0xFF) << 8) | (written[1] & 0xFF));
        Bitmap sent = BitmapFactory.decodeFile(file.getPath());
        assertSize(64, 32, sent);
        assertGrey(sent, true);

        SDKPref.setUseBlackAndWhite(false);
        // With black and white off, the colour is kept.
        assertGrey(BitmapFactory.decodeFile(ImageTools.prepareImageToSend(activity, encode(red(20, 10), Bitmap.CompressFormat.PNG)).getPath()), false);

        // Empty bytes and bytes that don't decode as an image both give null.
        assertNull(ImageTools.prepareImageToSend(activity, new byte[0]));
        assertNull(ImageTools.prepareImageToSend(activity, new byte[]{1, 2, 3}));
    }

    @Test
    public void rotatesAnImageFile() throws Exception {
        File file = new File(activity.getCacheDir(), "photo.jpeg");
        Files.write(file.toPath(), encode(red(40, 20), Bitmap.CompressFormat.JPEG));
        // A 90-degree turn rewrites the file in place, so 40x20 becomes 20x40.
        ImageTools.rotateImageFile(file, 90);
        assertSize(20, 40, BitmapFactory.decodeFile(file.getPath()));

        File notAnImage = new File(activity.getCacheDir(), "note.txt");
        Files.write(notAnImage.toPath(), "note".getBytes());
        // A file that doesn't decode as an image is left unchanged.
        ImageTools.rotateImageFile(notAnImage, 90);
        assertEquals("note", new String(Files.readAllBytes(notAnImage.toPath())));
    }

    @Test
    public void writesFilesWithPermission() throws Exception {
        // The permission is granted first, since writesNothingWithoutPermission shows createFile
        // writes nothing without it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String directory = ImageTools.createCacheDirectoryIfNecessary(activity, "out");
        // The folder gets a .nomedia file, which tells Android's media scanner to skip it.
        assertTrue(new File(directory, ".nomedia").exists());

        // createFile accepts bytes, a Bitmap or a String and writes each one to the named file.
        File bytes = ImageTools.createFile(directory, new byte[]{1, 2, 3}, "a.bin");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(bytes.toPath()));
        File bitmap = ImageTools.createFile(directory, red(10, 10), "b.jpeg");
        assertSize(10, 10, BitmapFactory.decodeFile(bitmap.getPath()));
        File vCard = ImageTools.createFile(directory, "BEGIN:VCARD", "c.vcf");
        assertEquals("BEGIN:VCARD", new String(Files.readAllBytes(vCard.toPath())));
    }

    @Test
    public void writesNothingWithoutPermission() {
        String directory = activity.getCacheDir().getPath();
        // Without the permission, both variants return null and create no file. They show the
        // not_have_write_permission toast and request the permission with code 21, as in
        // ExternalStorageTest.
        assertNull(ImageTools.createFile(directory, new byte[]{1}, "a.bin"));
        assertNull(ImageTools.createFile(directory, "BEGIN:VCARD", "c.vcf"));
        assertFalse(new File(directory, "a.bin").exists() || new File(directory, "c.vcf").exists());
        assertEquals(activity.getString(R.string.not_have_write_permission), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(21, request.requestCode);
    }
}
