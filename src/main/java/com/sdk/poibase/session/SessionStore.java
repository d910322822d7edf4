package com.sdk.poibase.session;

/**
 * The user's location session links, as one text; "" until they are set.
 */
public final class SessionStore {

    private static volatile String sessionList = "";

    private SessionStore() {
    }

    public static String getSessionList() {
        return sessionList;
    }

    public static void setSessionList(String list) {
        sessionList = list == null ? "" : list;
    }
}
