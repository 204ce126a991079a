/*
 * Binds the song_item layout to five view references, one bindable SongModel and nothing else. The
 * views are a player button image, a popup image, the card and two text views. setSongModel is
 * abstract, so storing the model and updating views are left to a subclass, while getSongModel
 * returns the stored value. Instances come from the inflate overloads, which reach
 * ViewDataBinding.inflateInternal with R.layout.song_item, or from bind on a view already inflated
 * from that layout.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.models.SongModel;

public abstract class SongItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivButtonPlayer;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final CardView songItem;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * May be null, and getSongModel returns it as is.
   */
  @Bindable
  protected SongModel mSongModel;

  protected SongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivButtonPlayer, ImageView ivPopup, CardView songItem, TextView tvData,
      TextView tvSongTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivButtonPlayer = ivButtonPlayer;
    this.ivPopup = ivPopup;
    this.songItem = songItem;
    this.tvData = tvData;
    this.tvSongTitle = tvSongTitle;
  }

  public abstract void setSongModel(@Nullable SongModel songModel);

  @Nullable
  public SongModel getSongModel() {
    return mSongModel;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SongItemBinding>inflateInternal(inflater, R.layout.song_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the view unattached and without parent layout parameters.
   */
  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SongItemBinding>inflateInternal(inflater, R.layout.song_item, null, false, component);
  }

  public static SongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from song_item.
   */
  @Deprecated
  public static SongItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SongItemBinding)bind(component, view, R.layout.song_item);
  }
}
