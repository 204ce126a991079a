/*
 * Declares an empty public class in the settings package.
 */
package drabetia.phoenix.view.mainnew.fragments.settings;

public class SettingsFragment_$$ExternalSynthetic0 {
}
