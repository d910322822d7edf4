package com.didi.sdk.business.api;

import java.util.List;

/**
 * The dialogs' service. DialogInfo is what a dialog shows, as the server sends it: its title, its
 * buttons and how long it stays (ms, 0 for no limit); DialogManager shows it.
 */
public interface DialogServiceProvider {

    class DialogInfo {
        public String title;
        public List<DialogButtonInfo> button;
        public int showTime;

        /** A button: its text, whether it is the highlighted one, its kind and its countdown (s). */
        public static class DialogButtonInfo {
            public String text;
            public boolean is_highlight;
            public int type;
            public int btnCountDown;
        }
    }
}
