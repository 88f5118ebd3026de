// Stand-in for the Firebase Realtime Database (not served): a path into the JSON document that
// firebase.database.url names. The document is read when a listener is added; the listener gets
// the value, or the error, later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String url = System.getProperty("firebase.database.url");
        if (url == null || url.isEmpty()) {
            main.post(() -> listener.onCancelled(new DatabaseError("firebase.database.url is not set")));
            return listener;
        }
        Object value;
        try (InputStream in = new URL(url).openStream()) {
            value = new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
        } catch (Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError("Can't read " + url + ": " + e)));
            return listener;
        }
        DataSnapshot node = new DataSnapshot(null, value);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = node.child(segment);
            }
        }
        DataSnapshot snapshot = node;
        main.post(() -> listener.onDataChange(snapshot));
        return listener;
    }
}
