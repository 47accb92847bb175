/*
 * Reads the current display width in pixels from the context's resources; the value follows the
 * present orientation.
 */
package com.norrovex.adbase.util;

import android.content.Context;

public class StarryUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
