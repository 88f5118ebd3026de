// Stand-in for the Firebase Realtime Database (not served): the database is one JSON document on
// this machine, named by the system property firebase.database.url (a file: or http: URL).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Accepts any path; Firebase rejects paths containing . # $ [ or ].
        return new DatabaseReference(path);
    }
}
