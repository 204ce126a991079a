package ru.sollenix.drabetia.view.voting.models;

import android.net.Uri;

/**
 * The avatar picked while editing the profile, or a request to delete it.
 */
public class UserPhoto {

  private final Uri userPhotoUri;
  private final boolean deletePhoto;

  public UserPhoto(Uri userPhotoUri, boolean deletePhoto) {
    this.userPhotoUri = userPhotoUri;
    this.deletePhoto = deletePhoto;
  }

  public Uri getUserPhotoUri() {
    return userPhotoUri;
  }

  public boolean isDeletePhoto() {
    return deletePhoto;
  }
}
