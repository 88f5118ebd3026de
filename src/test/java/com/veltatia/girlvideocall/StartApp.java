/*
 * Drives the app with no device: each pass builds the activity that the current intent names, runs
 * its main looper and clock, and takes the first activity that screen starts as the next pass's
 * intent. The loop ends at a screen that starts nothing. Each screen's visible texts are printed
 * after its wait, by a depth-first walk of its view tree.
 */
package com.veltatia.girlvideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * The start: Robolectric stands in for the phone. It launches the manifest's launcher activity,
 * runs the main looper and clock, delivers the connectivity broadcast, starts each activity that
 * the app starts and prints each screen reached, until a screen waits for the user. Its name
 * keeps it out of the normal test run; README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("firebase.database.url") == null) {
            System.setProperty("firebase.database.url", new File("stubs/database.json").toURI().toString());
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so work it posts waits
            // for the looper below.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Cleared so that a screen that starts nothing ends the outer loop.
            intent = null;
            // A screen that starts no other within 10 s of the clock waits for the user.
            for (int i = 0; i < 100 && intent == null; i++) {
                // Each round moves the clock 100 ms and runs what falls due, so starts posted with
                // a delay fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("== " + screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, because its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
