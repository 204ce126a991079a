package ru.sollenix.drabetia.utils;

/**
 * Game-screen questions about the user's set-up.
 */
public class GameActivityHelper {
    private static final GameActivityHelper instance = new GameActivityHelper();

    public static GameActivityHelper getInstance() {
        return instance;
    }

    /**
     * True once the user's vocal range has been recorded.
     */
    public boolean isNoteDefined() {
        return !SharedPreferenceManager.getInstance().getVocalRangeWasntSet();
    }
}
