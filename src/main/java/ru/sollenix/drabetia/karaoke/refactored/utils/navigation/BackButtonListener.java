package ru.sollenix.drabetia.karaoke.refactored.utils.navigation;

/**
 * A screen that handles the Back key itself.
 */
public interface BackButtonListener {

    /** Returns true when the press was used up here. */
    boolean onBackPressed();
}
