// Stand-in for the Tapdaq ad SDK (not served; an ad service): a consent status.
package com.tapdaq.sdk;

public enum STATUS {
    TRUE, FALSE
}
