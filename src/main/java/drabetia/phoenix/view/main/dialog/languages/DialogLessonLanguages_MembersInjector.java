/*
 * A Dagger members injector that fills the dialog's two `@Inject` fields from providers.
 * `injectMembers` takes one value from each provider and assigns it through the static helpers.
 * The helpers write the fields directly, so those fields must not be private.
 */
package drabetia.phoenix.view.main.dialog.languages;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class DialogLessonLanguages_MembersInjector
    implements MembersInjector<DialogLessonLanguages> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public DialogLessonLanguages_MembersInjector(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocaleUtils> localeUtilsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static MembersInjector<DialogLessonLanguages> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocaleUtils> localeUtilsProvider) {
    return new DialogLessonLanguages_MembersInjector(sharedPrefsProvider, localeUtilsProvider);
  }

  @Override
  public void injectMembers(DialogLessonLanguages instance) {
    // Each injection asks each provider again. Whether the value is shared or new depends on how
    // the provider is bound.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectLocaleUtils(instance, localeUtilsProvider.get());
  }

  public static void injectSharedPrefs(DialogLessonLanguages instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectLocaleUtils(DialogLessonLanguages instance, LocaleUtils localeUtils) {
    instance.localeUtils = localeUtils;
  }
}
