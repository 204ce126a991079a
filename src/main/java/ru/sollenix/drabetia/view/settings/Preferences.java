package ru.sollenix.drabetia.view.settings;

/**
 * Settings kept in preferences; a key is the lowercased constant name.
 */
public enum Preferences {
    LOCALE
}
