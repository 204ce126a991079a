/*
 * Static helpers that decode an image from a content URI or a file path, scale it to fit a square
 * bound while keeping its aspect ratio, and encode a bitmap as JPEG bytes. Both resizeBitmap
 * overloads return null when decoding fails; otherwise they pass the image to scaleDown with
 * filtering on.
 */
package ru.sollenix.drabetia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.view.voting.repository.UserNetworkProvider;

public class BitmapUtil {

    public static Bitmap createBitmap(int width, int height) {
        // ARGB_4444 stores 2 bytes per pixel.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    }

    public static Bitmap resizeBitmap(Uri uri, int maxImageSize) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        Bitmap realImage = null;

        // Any failure while opening or decoding is logged and leads to a null result. The
        // try-with-resources block closes the stream.
        try (InputStream inputStream = LibApp.context().getContentResolver().openInputStream(uri)) {
            realImage = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
        } catch (Exception e) {
            Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
        }

        if (realImage == null) {
            return null;
        }
        realImage = scaleDown(realImage, maxImageSize, true);
        return realImage;
    }

    public static Bitmap resizeBitmap(String filePath, int maxImageSize) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        Bitmap realImage = BitmapFactory.decodeFile(filePath, bitmapOptions);
        if (realImage == null) {
            return null;
        }
        return scaleDown(realImage, maxImageSize, true);
    }

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // Taking the smaller ratio makes the longer side equal maxImageSize. For 4000x3000 with a
        // bound of 1000, min(0.25, 0.333) = 0.25 gives 1000x750. An image already smaller than the
        // bound gets a ratio above 1 and is enlarged.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    public static byte[] getImgBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
