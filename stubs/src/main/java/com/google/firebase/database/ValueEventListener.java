// Stand-in for the Realtime Database's ValueEventListener: gets the value at a path, or the error.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
