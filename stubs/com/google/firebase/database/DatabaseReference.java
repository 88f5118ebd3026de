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

    /**
     * Reads the document once and delivers one event; Firebase keeps the listener attached and
     * calls onDataChange again after each change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENERS.add(listener);
        String url = System.getProperty("firebase.database.url");
        if (url == null || url.isEmpty()) {
            post(listener, () -> listener.onCancelled(new DatabaseError("firebase.database.url is not set")));
            return listener;
        }
        Object value;
        try (InputStream in = new URL(url).openStream()) {
            value = new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
        } catch (Exception e) {
            post(listener, () -> listener.onCancelled(new DatabaseError("Can't read " + url + ": " + e)));
            return listener;
        }
        DataSnapshot node = new DataSnapshot(null, value);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = node.child(segment);
            }
        }
        DataSnapshot snapshot = node;
        post(listener, () -> listener.onDataChange(snapshot));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** Hands the event to the listener later on the main thread, unless it is removed by then. */
    private static void post(ValueEventListener listener, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (LISTENERS.contains(listener)) {
                event.run();
            }
        });
    }
}
