package ru.sollenix.drabetia.view.tutorial.fragment;

/**
 * What a range tutorial page does. Only LOW_NOTE and HIGH_NOTE pages record.
 */
public enum TutorialFragmentType {
    PLUG_IN_HEADSET, LOW_NOTE, HIGH_NOTE, VOICE_RANGE
}
