/*
 * Integer ids for ten bindable variable names, 0 through 9; InnerBrLookup in DataBinderMapperImpl
 * maps the same ids back to these names.
 */
package ru.sollenix.drabetia.phoenix;

public class BR {
  public static final int _all = 0;

  public static final int course = 1;

  public static final int exercise = 2;

  public static final int fragment = 3;

  public static final int lesson = 4;

  public static final int model = 5;

  public static final int section = 6;

  public static final int songModel = 7;

  public static final int viewModel = 8;

  public static final int voiceHitItem = 9;
}
