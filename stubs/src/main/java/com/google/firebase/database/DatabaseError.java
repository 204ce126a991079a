// Stand-in for the Realtime Database's DatabaseError: why a read was cancelled.
package com.google.firebase.database;

public class DatabaseError {
    private static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    /** The error a listener gets for an exception thrown while handling the data. */
    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(UNKNOWN_ERROR, "An exception was thrown: " + e.getMessage(), String.valueOf(e));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
