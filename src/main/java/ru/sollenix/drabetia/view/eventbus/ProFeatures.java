package ru.sollenix.drabetia.view.eventbus;

import java.io.Serializable;

/**
 * The features a subscription unlocks.
 */
public enum ProFeatures implements Serializable {
    WITHOUT_AD, LISTEN_RESULT, REWIND, SUGGEST_SONG, CHANGE_TONALITY, ALL_LESSONS
}
