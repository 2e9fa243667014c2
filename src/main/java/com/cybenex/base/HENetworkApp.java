/*
 * Stores each newly constructed Application in the static instance field for app-wide access.
 */
package com.cybenex.base;

import android.app.Application;

public class HENetworkApp extends Application {
    public static HENetworkApp instance;
    public static int instanceCount = 0;

    public HENetworkApp() {
        instance = this;
    }
}
