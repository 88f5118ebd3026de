// Stand-in for the in-app update library over the Play Store (not served; an app store). There is
// no store here, so a check finds no update, unless a test's own call to makeUpdateAvailable()
// has put one there: then a FLEXIBLE check reports it downloaded, and completeUpdate() installs
// it, so that a later check finds none.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {
    private static boolean updateAvailable;
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;
    private InAppUpdateHandler handler;

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    /** For tests: the store now holds a newer version of the app. */
    public static void makeUpdateAvailable() {
        updateAvailable = true;
    }

    /**
     * This and useCustomNotification ignore their values here.
     */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager useCustomNotification(boolean useCustomNotification) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * IMMEDIATE never reports an update here, where the library starts the store's full-screen
     * update flow.
     */
    public void checkForAppUpdate() {
        if (handler != null) {
            handler.onInAppUpdateStatus(new InAppUpdateStatus(updateAvailable && mode == Constants.UpdateMode.FLEXIBLE));
        }
    }

    public void completeUpdate() {
        updateAvailable = false;
    }
}
