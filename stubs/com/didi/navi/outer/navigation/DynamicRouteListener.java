/* Stand-in for the navigation engine's listener of route changes; its text param so far. */
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {

    /** What a route change's text is about. */
    class TextParam {
        public boolean isInconsistentScence;
    }
}
