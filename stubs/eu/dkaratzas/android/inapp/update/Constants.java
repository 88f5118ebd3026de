// Stand-in for the in-app update library over the Play Store (not served; an app store).
package eu.dkaratzas.android.inapp.update;

public class Constants {
    public enum UpdateMode {
        FLEXIBLE, IMMEDIATE
    }
}
