package com.peltelin.driver.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tells whether an Activity's window is immersive: full screen, or with the status bar hidden.
 */
public final class ImmersiveChecker {

    private ImmersiveChecker() { }

    public static boolean isImmersive(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return true;
        }
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }
}
