// Stand-in for the Firebase Realtime Database (not served): a path into the JSON document that
// firebase.database.url names. The document is read when a listener is added; the listener gets
// the value, or the error, later on the main thread, unless it has been removed by then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> LISTENERS = new HashSet<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENERS.add(listener);
        Handler main = new Handler(Looper.getMainLooper());
        String url = System.getProperty("firebase.database.url");
        if (url == null || url.isEmpty()) {
            main.post(() -> deliver(listener, () -> listener.onCancelled(new DatabaseError("firebase.database.url is not set"))));
            return listener;
        }
        Object value;
        try (InputStream in = new URL(url).openStream()) {
            value = new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
        } catch (Exception e) {
            main.post(() -> deliver(listener, () -> listener.onCancelled(new DatabaseError("Can't read " + url + ": " + e))));
            return listener;
        }
        DataSnapshot node = new DataSnapshot(null, value);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = node.child(segment);
            }
        }
        DataSnapshot snapshot = node;
        main.post(() -> deliver(listener, () -> listener.onDataChange(snapshot)));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    private static void deliver(ValueEventListener listener, Runnable event) {
        if (LISTENERS.contains(listener)) {
            event.run();
        }
    }
}
