package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the business parts' pop-ups (dialog fragments) in a screen's FragmentManager.
 */
public final class PopupDisplayer {

    private static final PopupDisplayer INSTANCE = new PopupDisplayer();

    private PopupDisplayer() { }

    public static PopupDisplayer getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog now; priority is the caller's rank for it (all callers give 0). */
    public void show(FragmentManager fragmentManager, DialogFragment dialog, int priority) {
        dialog.show(fragmentManager, dialog.getClass().getName());
    }
}
