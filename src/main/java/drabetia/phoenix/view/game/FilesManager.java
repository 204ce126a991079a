package drabetia.phoenix.view.game;

/**
 * Where the app keeps the files it saves for the user.
 */
public class FilesManager {
    /**
     * The downloads folder on the shared storage, the same one the listen dialog saves records to.
     */
    public static String PATH_DIRECTORY = "sdcard/drabetia/downloads";
}
