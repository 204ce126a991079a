/*
 * Keeps one login and password pair, read lazily as JSON from the SHARED_SETTINGS preferences
 * under gmail_access, with a built-in JSON value used when nothing is stored. setInstance parses a
 * new JSON value, makes it the current instance and saves it, so later launches load it.
 */
package drabetia.phoenix.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;

public class GmailAccess {

    private static volatile GmailAccess instance;
    @SerializedName("login")
    private String login;
    @SerializedName("password")
    private String password;

    public GmailAccess(String login, String password) {
        this.login = login;
        this.password = password;
    }

    /**
     * This lock and the synchronized setInstance both lock the class, so a load cannot interleave
     * with a replacement. volatile lets the unlocked first read see a finished object.
     */
    public static GmailAccess getInstance() {
        GmailAccess localInstance = instance;
        if (localInstance == null) {
            synchronized (GmailAccess.class) {
                localInstance = instance;
                if (localInstance == null) {
                    Gson gson = new Gson();
                    instance = localInstance = gson.fromJson(getInstanceFromSharedPreferences(), GmailAccess.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * The raw argument is what gets stored. Invalid JSON throws in fromJson before anything is
     * assigned or saved.
     */
    public synchronized static void setInstance(String gmailAccessInstance) {
        Gson gson = new Gson();
        instance = gson.fromJson(gmailAccessInstance, GmailAccess.class);
        saveInstanceToSharedPreferences(gmailAccessInstance);
    }

    private static void saveInstanceToSharedPreferences(String instance) {
        LibApp.context()
                .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("gmail_access", instance).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        return LibApp.context()
                .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .getString("gmail_access", "{\"login\":\"teachers@mail.example\",\"password\":\"PASSWORD_PLACEHOLDER\"}");
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
