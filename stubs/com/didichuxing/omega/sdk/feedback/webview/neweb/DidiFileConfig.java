/* Stand-in for the analytics SDK's feedback file settings: keeps the folder its files go to. */
package com.didichuxing.omega.sdk.feedback.webview.neweb;

import android.content.Context;
import java.io.File;

public final class DidiFileConfig {

    private static File feedbackDir;

    private DidiFileConfig() { }

    public static void init(Context context) {
        feedbackDir = new File(context.getFilesDir(), "feedback");
    }
}
