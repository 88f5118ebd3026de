// Stand-in for the Tapdaq ad SDK (not served; an ad service): the settings handed to initialize,
// which the stand-in serves the same whatever they are.
package com.tapdaq.sdk;

public class TapdaqConfig {
    public void setAutoReloadAds(boolean autoReloadAds) {
    }

    public void setUserSubjectToGdprStatus(STATUS status) {
    }

    public void setConsentStatus(STATUS status) {
    }

    public void setAgeRestrictedUserStatus(STATUS status) {
    }
}
