/*
 * Supplies BloggerRepository with its SharedPrefs: injectMembers takes an instance from the
 * provider on every call and writes it straight into the package-private sharedPrefs field.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class BloggerRepository_MembersInjector implements MembersInjector<BloggerRepository> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public BloggerRepository_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<BloggerRepository> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new BloggerRepository_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(BloggerRepository instance) {
    // Whether the same SharedPrefs comes back each time is up to the provider.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(BloggerRepository instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
