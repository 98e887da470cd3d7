package com.syrano.ws.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.Toast;

import com.syrano.ws.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Helpers to decode, resize and store images.
 */
public class ImageTools {

    /**
     * Not read or written inside the SDK.
     */
    public static Intent delayed_intent = null;
    private static final String TAG = "ImageTools";


    // Recurrence values as received from the server
    private static final String[] RECURRENCE_FROM_SERVER = {
            "DAILY",
            "WEEKLY",
            "WEEKLYWITHINTERVALOF2",
            "MONTHLY",
            "YEARLY",
    };

    // Recurrence rules matching RECURRENCE_FROM_SERVER
    private static final String[] RECURRENCE_RULES = {
            "FREQ=DAILY",
            "FREQ=WEEKLY",
            "FREQ=WEEKLY;INTERVAL=2",
            "FREQ=MONTHLY",
            "FREQ=YEARLY"
    };

    private static final String RECURRENCE_NEVER = "NEVER";

    /**
     * Get the image into a bitmap and resize it
     *
     * @param pictureData image data
     * @param height      the new minimum height
     * @param width       the new minimum width
     * @return a bitmap containing the resized image (null if error or file doesn't exists)
     */
    public static Bitmap prepareImage(final byte[] pictureData, final int height, final int width, boolean isGrayscale) {

        // Null or empty data returns null before decoding. When decoding fails without an error,
        // null is passed on and resizeImage returns null.
        Bitmap fullImage = null;

        if (pictureData == null || pictureData.length <= 0) {
            Log.e(TAG, "prepareImage picture data is null");
            return null;
        }

        // convert byte array to Bitmap
        try {
            fullImage = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "prepareImage OutOfMemoryError: " + e.getMessage());
            e.printStackTrace();
            // fullImage is still null whenever decoding threw, so this recycle never runs.
            if (fullImage != null) {
                fullImage.recycle();
            }
            return null;
        }

        // resize image
        return resizeImage(fullImage, height, width, isGrayscale);
    }

    /**
     * Scales the longer side down to the stored image size, optionally greys it, runs it through a
     * PNG round trip, then writes it as JPEG into the image cache directory. Returns null on empty
     * data, failed decode, or a cache directory that cannot be made.
     */
    public static File prepareImageToSend(final Activity activity, final byte[] pictureData) {

        if (pictureData == null || pictureData.length == 0) {
            Log.e(TAG, "prepareImageToSend: pictureData is null");
            return null;
        }

        int imageSize = SDKPref.getImageSize();
        int imageQuality = SDKPref.getImageQuality();
        boolean isGrayscale = SDKPref.useBlackAndWhite();

        Log.i(TAG, "prepareImageToSend: pictureData length: " + pictureData.length);

        // convert byte array to Bitmap
        Bitmap fullImage = null;
        try {
            fullImage = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (fullImage != null) {
                fullImage.recycle();
            }
            return null;
        }
        if (fullImage == null) {
            Log.e(TAG, "prepareImageToSend: bitmap is null");
            return null;
        }
        Log.e(TAG, "prep pic) before: " +
                "bytes=" + fullImage.getByteCount() +
                "; weight=" + fullImage.getWidth() +
                "; height=" + fullImage.getHeight()
        );

        fullImage = scaleBitmap(fullImage, imageSize);

        if (isGrayscale) {
            fullImage = imageToGrayscale(fullImage);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so imageQuality has no effect on this step; the round trip leaves the
        // pixel size unchanged.
        fullImage.compress(Bitmap.CompressFormat.PNG, imageQuality, stream);
        fullImage = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
        Log.e(TAG, "prep pic) after: " +
                "bytes=" + fullImage.getByteCount() +
                "; weight=" + fullImage.getWidth() +
                "; height=" + fullImage.getHeight()
        );
        // The file name is fixed, so each call overwrites the previous image.
        return createFile(createCacheDirectoryIfNecessary(activity, SDKParam.IMAGE_CACHE_DIRECTORY), fullImage, "image.jpeg");
    }

    /**
     * Resize a large bitmap image from its path
     *
     * @param filePath the image path
     * @param height   the new minimum height
     * @param width    the new minimum width
     * @return a bitmap containing the resized image (null if error or file doesn't exists)
     */
    public static Bitmap prepareImage(final String filePath, final int height, final int width, boolean isGrayscale) {

        if (Utils.isNullOrEmpty(filePath)) {
            Log.e(TAG, "prepareImage filePath is null");
            return null;
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        Bitmap fullImage = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only outWidth and outHeight and allocates no pixels, so a large image
        // can be sized before it is loaded.
        options.inJustDecodeBounds = true;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        BitmapFactory.decodeFile(filePath, options);

        // Raw width and height of image
        options.inSampleSize = calculateInSampleSize(options, height, width);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            fullImage = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (fullImage != null) {
                fullImage.recycle();
            }
            return null;
        }
        return resizeImage(fullImage, height, width, isGrayscale);
    }


    /**
     * Finds the sample size used to decode a preview image
     *
     * @param options    the image options in the bitmap.
     * @param wantHeight the desired height
     * @param wantWidth  the desired width
     * @return the sample size for the image to be scaled
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int wantHeight,
                                             int wantWidth) {
        // Raw width and height of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (height > wantHeight || width > wantWidth) {
            if (width > height) {
                // Calculate ratios of height and width to requested height and width
                inSampleSize = Math.round((float) height / (float) wantHeight);
            } else {
                // Calculate ratios of height and width to requested height and width
                inSampleSize = Math.round((float) width / (float) wantWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * Scale a Bitmap
     *
     * @param original the Bitmap to scale
     * @param newSize  the new size
     * @return a new scaled Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap original, int newSize) {

        Bitmap resizedBitmap;
        if (original.getHeight() <= newSize && original.getWidth() <= newSize) {
            // No need to resize
            resizedBitmap = original;
        } else {
            int originalWidth = original.getWidth();
            int originalHeight = original.getHeight();
            int newWidth = newSize;
            int newHeight = newSize;

            //check if we have to change one the width or height
            if (originalHeight > originalWidth) {

                // new width is responsive to new height
                newWidth = (int) (((float) (newHeight * originalWidth)) / (float) originalHeight);
            } else {
                newHeight = (int) (((float) (originalHeight * newWidth)) / (float) originalWidth);
            }
            resizedBitmap = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
        }
        return resizedBitmap;
    }

    /**
     * Resize a Bitmap
     *
     * @param original the Bitmap to resize
     * @param height   the minimum height
     * @param width    the minimum width
     * @return a new resized Bitmap
     */
    private static Bitmap resizeImage(Bitmap original, int height, int width, boolean isGrayscale) {

        if (original == null) {
            Log.e(TAG, "resizeImage bitmap is null");
            return null;
        }

        float current_width = original.getWidth();
        float current_height = original.getHeight();
        float min_height = height;
        float min_width = width;
        if (current_width >= current_height) {
            min_height = current_height / (current_width / min_width);
        } else {
            min_width = current_width / (current_height / min_height);
        }

        Log.d("RESIZE", "Destination size: width= " + min_width + "  height=" + min_height);

        Bitmap resizedBitmap = null;

        try {
            resizedBitmap = Bitmap.createScaledBitmap(original, (int) min_width, (int) min_height, false);
            if (isGrayscale) {
                resizedBitmap = imageToGrayscale(resizedBitmap);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Only the original is recycled here; a partly built resized bitmap is left for
            // garbage collection.
            original.recycle();
            return null;
        }
        if (resizedBitmap == null) {
            Log.e(TAG, "Error while resizing the image. The resized bitmap is null");
            return null;
        }
        return resizedBitmap;
    }

    /**
     * Rotate a jpeg file
     *
     * @param pictureFile the file to rotate
     * @param angle       the roatation angle
     */
    public static void rotateImageFile(File pictureFile, int angle) {
        Bitmap source = BitmapFactory.decodeFile(pictureFile.getPath());
        if (source == null) {
            Log.e(TAG, "rotateImageFile: bitmap is null");
            return;
        }

        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(angle);
        // rotate the Bitmap
        Bitmap bmpRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bmpRotated.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        source.recycle();
    }

    private static Bitmap imageToGrayscale(Bitmap src) {
        if (src == null) {
            return null;
        }
        int height = src.getHeight();
        int width = src.getWidth();

        // RGB_565 has no alpha channel, so transparent areas do not stay transparent.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Zero saturation keeps brightness and drops colour.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(src, 0, 0, paint);

        return bmpGrayscale;
    }

    /**
     * Depends on SDKPref.APPLICATION_CONTEXT being an Activity, because the permission check casts
     * it. A refusal shows a toast and may start a permission request.
     */
    private static boolean have_write_permission() {
        if (!ExternalStorage.hasPermissionToWrite(SDKPref.APPLICATION_CONTEXT)) {
            String error_msg = SDKPref.APPLICATION_CONTEXT.getString(R.string.not_have_write_permission);
            Log.e(TAG, error_msg);
            Toast.makeText(SDKPref.APPLICATION_CONTEXT, error_msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Function that create a file
     *
     * @param directoryPath the file directory
     * @param fileContent   the file content
     * @param filename      the file name
     * @return a File with all the information sets (return null if error or some parameters are null)
     */
    public static File createFile(String directoryPath, byte[] fileContent, String filename) {

        // fileContent is dereferenced without a null check, so null content throws here instead of
        // returning null.
        if (Utils.isNullOrEmpty(directoryPath) || fileContent.length <= 0 || Utils.isNullOrEmpty(filename)) {
            return null;
        }

        if (!have_write_permission())
            return null;

        // create the file itself
        File fileToSend = new File(directoryPath + "/" + filename);
        try {
            if (!fileToSend.exists()) {
                fileToSend.createNewFile();
            }
            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(fileToSend);
            fos.write(fileContent);
            fos.close();

        } catch (Exception e) {
            Log.e(TAG, "Failed to store file to disk: " + e.getMessage());
            return null;
        }
        return fileToSend;
    }


    /**
     * Function that create a file
     *
     * @param directoryPath the file directory
     * @param file          the file content
     * @param filename      the file name
     * @return a File with all the information sets (return null if error or some parameters are null)
     */
    public static File createFile(String directoryPath, Bitmap file, String filename) {
        if (Utils.isNullOrEmpty(directoryPath) || file == null || Utils.isNullOrEmpty(filename)) {
            Log.e(TAG, "FATAL ERROR: createFile has a null param: " +
                    Utils.isNullOrEmpty(directoryPath) + ";" +
                    (file == null) + ";" +
                    Utils.isNullOrEmpty(filename)
            );
            return null;
        }

        // create the file itself
        File fileToSend = new File(directoryPath + "/" + filename);
        try {
            FileOutputStream out = new FileOutputStream(fileToSend);
            file.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to store file to disk: " + e.getMessage());
            return null;
        }
        return fileToSend;
    }

    /**
     * Function that create a file
     *
     * @param directoryPath the file directory
     * @param vCardContent  the file content
     * @param filename      the file name
     * @return a File with all the information sets (return null if error or some parameters are null)
     */
    public static File createFile(String directoryPath, String vCardContent, String filename) {

        if (Utils.isNullOrEmpty(directoryPath) || Utils.isNullOrEmpty(vCardContent) || Utils.isNullOrEmpty(filename)) {
            return null;
        }

        if (!have_write_permission()) {
            return null;
        }

        // create the file itself
        File fileToSend = new File(directoryPath + "/" + filename);
        try {
            FileWriter fileWriter = new FileWriter(fileToSend);
            fileWriter.append(vCardContent);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to store Vcard content to disk: " + e.getMessage());
            return null;
        }
        return fileToSend;
    }


    /**
     * Create the sdk's local cache directory if needed
     *
     * @param context       the activity
     * @param directoryName the name of the cache directory
     * @return the new cache's path
     */
    public static String createCacheDirectoryIfNecessary(final Activity context, final String directoryName) {

        if (Utils.isNullOrEmpty(directoryName) || context == null) {
            Log.e(TAG, "FATAL ERROR: createCacheDirectoryIfNecessary has a null param: " +
                    Utils.isNullOrEmpty(directoryName) + ";" + (context == null));
            return null;
        }

        final String cachePath;
        // External cache is chosen when storage is mounted or cannot be removed; the internal
        // cache is used only for unmounted removable storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {

            if (context.getApplicationContext().getExternalCacheDir() != null) {
                cachePath = context.getApplicationContext().getExternalCacheDir().getPath();
            } else {
                cachePath = null;
            }
        } else {
            if (context.getApplicationContext().getCacheDir() != null) {
                cachePath = context.getApplicationContext().getCacheDir().getPath();
            } else {
                cachePath = null;
            }
        }


        // A null cachePath resolves directoryName against the working directory, not a cache.
        final File dir = new File(cachePath, directoryName);

        // The .nomedia marker is only written when the directory is new; an existing directory is
        // returned as is.
        if (!dir.exists()) {

            if (!dir.mkdirs()) {
                Log.e(TAG, "Error when create folder");
                return null;
            }

            // Keep the media scanner out of the cache directory
            final File noMedia = new File(dir.getPath() + "/.nomedia");

            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "Unable to create the no media file in the cache directory");
                return null;
            }
        }

        return dir.getAbsolutePath();
    }

}
