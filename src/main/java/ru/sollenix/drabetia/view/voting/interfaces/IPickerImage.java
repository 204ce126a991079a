/*
 * Single-method callback that hands an image Uri to its implementer.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import android.net.Uri;

public interface IPickerImage {
  void onSuccess(Uri uri);
}
