/*
 * Holds typed references to the views of the fragment_settings layout and offers static factories
 * that produce them. The inflate overloads build the view tree from R.layout.fragment_settings
 * through inflateInternal, and the bind overloads wrap a view that is already inflated. Either
 * path ends in a concrete subclass that hands every view to the protected constructor. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). The fields are final and
 * set once, so the set of views is fixed for the binding's life.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

/**
 * Typed view holder for fragment_settings: one final field per view with an id, the settings rows
 * being LinearLayouts. There are no bindable variables.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Fields run in alphabetical order of their names, and the constructor takes them in that same
   * order, so a new view id shifts the position of every view after it.
   */
  @NonNull
  public final CardView cardAppVersion;

  @NonNull
  public final LinearLayout settingCopyFbToken;

  @NonNull
  public final LinearLayout settingDefficultyIntoNotes;

  @NonNull
  public final LinearLayout settingInstallId;

  @NonNull
  public final LinearLayout settingPromo;

  @NonNull
  public final LinearLayout settingsAppLanguage;

  @NonNull
  public final LinearLayout settingsGooglePolicy;

  @NonNull
  public final LinearLayout settingsNotification;

  @NonNull
  public final LinearLayout settingsPurchaseAll;

  @NonNull
  public final LinearLayout settingsSongsLanguage;

  @NonNull
  public final LinearLayout settingsSuggestSong;

  @NonNull
  public final LinearLayout settingsYoutubePolicy;

  @NonNull
  public final TextView tvAppLanguage;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvSongsLanguage;

  /**
   * The five TextViews share one type, so swapping two of them in the constructor call still
   * compiles and only shows up as the wrong text at run time.
   */
  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView txtNotificationsValues;

  @NonNull
  public final ConstraintLayout versionPanel;

  /**
   * The twelve LinearLayouts arrive by position, so a subclass must keep this order.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardAppVersion, LinearLayout settingCopyFbToken,
      LinearLayout settingDefficultyIntoNotes, LinearLayout settingInstallId,
      LinearLayout settingPromo, LinearLayout settingsAppLanguage,
      LinearLayout settingsGooglePolicy, LinearLayout settingsNotification,
      LinearLayout settingsPurchaseAll, LinearLayout settingsSongsLanguage,
      LinearLayout settingsSuggestSong, LinearLayout settingsYoutubePolicy, TextView tvAppLanguage,
      TextView tvAppVersion, TextView tvSongsLanguage, TextView tvVersion,
      TextView txtNotificationsValues, ConstraintLayout versionPanel) {
    // The local field count goes to ViewDataBinding unchanged, before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given; nothing here checks for null.
    this.cardAppVersion = cardAppVersion;
    this.settingCopyFbToken = settingCopyFbToken;
    this.settingDefficultyIntoNotes = settingDefficultyIntoNotes;
    this.settingInstallId = settingInstallId;
    this.settingPromo = settingPromo;
    this.settingsAppLanguage = settingsAppLanguage;
    this.settingsGooglePolicy = settingsGooglePolicy;
    this.settingsNotification = settingsNotification;
    this.settingsPurchaseAll = settingsPurchaseAll;
    this.settingsSongsLanguage = settingsSongsLanguage;
    this.settingsSuggestSong = settingsSuggestSong;
    this.settingsYoutubePolicy = settingsYoutubePolicy;
    this.tvAppLanguage = tvAppLanguage;
    this.tvAppVersion = tvAppVersion;
    this.tvSongsLanguage = tvSongsLanguage;
    this.tvVersion = tvVersion;
    this.txtNotificationsValues = txtNotificationsValues;
    this.versionPanel = versionPanel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null if none has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_ attributes from the XML are not applied, and the view
    // stays detached for the caller to place.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_settings, with the default component as in
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the binding found for this layout id must be a
    // FragmentSettingsBinding.
    return (FragmentSettingsBinding) bind(component, view, R.layout.fragment_settings);
  }
}
