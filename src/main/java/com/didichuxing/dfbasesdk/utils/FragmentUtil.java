/*
 * Closes a fragment by popping its manager's back stack, doing nothing when it has no manager and
 * only logging once state has been saved.
 */
package com.didichuxing.dfbasesdk.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtil {

    private FragmentUtil() {
    }


    public static void closeFragment(Fragment fragment) {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Popping the back stack after state is saved would throw IllegalStateException.
        boolean isStateSaved = fragmentManager.isStateSaved();
        if (!isStateSaved) {
            fragmentManager.popBackStack();
        } else {
            FragmentLog.log("cannot close " + fragment + ", cause state saved!!!");
        }
    }
}
