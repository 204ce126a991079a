/*
 * Callbacks the user presenter uses to request storage permission and to show the range bitmap.
 */
package drabetia.phoenix.view.mainnew.fragments.user;

import android.graphics.Bitmap;

public interface UserFragmentInterface {
    void checkWriteExternalPermissions();

    void drawVoiceRange(Bitmap myBitmap);
}
