package com.didi.sdk.tools.utils.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps accessibility services (auto-clickers among them) from clicking the given views: their
 * accessibility click is refused, a finger's tap still works.
 */
public final class AntiCheatHelper {

    private static final View.AccessibilityDelegate REFUSE_CLICKS = new View.AccessibilityDelegate() {
        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                return false;
            }
            return super.performAccessibilityAction(host, action, args);
        }
    };

    private AntiCheatHelper() { }

    public static void apply(Config config) {
        for (View view : config.views) {
            if (view != null) {
                view.setAccessibilityDelegate(REFUSE_CLICKS);
            }
        }
    }

    public static final class Config {
        final List<View> views;

        private Config(List<View> views) {
            this.views = views;
        }

        public static final class Builder {
            private final List<View> views = new ArrayList<>();

            public Builder setViews(List<View> views) {
                this.views.clear();
                this.views.addAll(views);
                return this;
            }

            public Config build() {
                return new Config(new ArrayList<>(views));
            }
        }
    }
}
