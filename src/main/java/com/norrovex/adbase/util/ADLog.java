/*
 * Static wrappers over android.util.Log. They all share one tag and drop every message, errors
 * included, while the toggle is off.
 */
package com.norrovex.adbase.util;

import android.util.Log;

public class ADLog {
    /**
     * Every level logs under this one tag.
     */
    private static final String TAG = "STARRY-AD";
    /**
     * Logging stays on until setLogToggle(false) is called.
     */
    private static boolean isDebug = true;

    /**
     * Switches all four levels at once; there is no switch for a single level.
     */
    public static void setLogToggle(boolean log) {
        isDebug = log;
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
