/*
 * Decides where exported files go and opens streams to them. On Android 10 (API 29) and later it
 * works through MediaStore; on older versions it uses plain file paths on external storage. The
 * string returned by the two-argument commonDocumentDirPath has the form getOutputStream expects,
 * because both methods branch on the same API check: a content URI on API 29+ and a file path
 * below it.
 */
package ru.sollenix.drabetia.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ru.sollenix.drabetia.LibApp;

public class HelperFileManager {

    /**
     * Returns the folder under the public Downloads directory on API 29+, or under the external
     * storage root otherwise, and creates it if it is missing.
     */
    public static File commonDocumentDirPath(String folder) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + folder);
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + folder);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * On API 29+ it inserts a MediaStore audio entry and returns its content URI string. Below 29
     * it returns an absolute path in a fixed "drabetia/records" folder, so the folder argument is
     * used only on API 29+.
     */
    public static String commonDocumentDirPath(String folder, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            // The new entry gets fileName as its name, audio/mp3 as its type and folder as its
            // relative location. insert returns the content URI of the new entry.
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Downloads.RELATIVE_PATH, folder);
            Uri uri = LibApp.context().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            return uri.toString();
        } else {
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "drabetia/records");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir.getPath() + File.separator + fileName).getAbsolutePath();
        }
    }

    /**
     * Returns null when the target cannot be opened for writing. The caller owns the returned
     * stream and has to close it.
     */
    public static OutputStream getOutputStream(String uri) {
        OutputStream output = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uriTemp = Uri.parse(uri);
            try {
                ContentResolver cr = LibApp.context().getContentResolver();
                output = cr.openOutputStream(uriTemp);
                return output;
            } catch (FileNotFoundException e) {
                Log.e(HelperFileManager.class.getSimpleName(), e.getMessage());
                return null;
            }
        } else {
            try {
                // Below API 29 the string is treated as a file path, and FileOutputStream creates
                // the file or truncates an existing one.
                output = new FileOutputStream(uri);
                return  output;
            } catch (FileNotFoundException e) {
                Log.e(HelperFileManager.class.getSimpleName(), e.getMessage());
                return null;
            }
        }
    }

}
