package com.didi.sdk.business.core.broadorder.view.apollo;

import java.util.HashSet;
import java.util.Set;

/**
 * Locks a page's buttons by key, so that one tap of each counts until the page resets it.
 */
public class ClickGuard {

    private final Set<Integer> locked = new HashSet<>();

    public void reset() {
        locked.clear();
    }

    public boolean isLocked(int key) {
        return locked.contains(key);
    }

    public void lock(int key) {
        locked.add(key);
    }

    public boolean isBlocked(int key) {
        return isLocked(key);
    }

    public void setBlocked(int key) {
        lock(key);
    }
}
