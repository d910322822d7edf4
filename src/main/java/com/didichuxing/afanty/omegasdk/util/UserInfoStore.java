/*
 * Keeps a persistent per-install ID and named counters in a private SharedPreferences file.
 * setContext must be called first: with a null context, the failure is caught, so getOmegaId
 * returns "" and incrementCounter returns 0.
 */
package com.didichuxing.afanty.omegasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserInfoStore {
    private static final String PREFS_NAME = "omega_user_info";
    private static final String ID_KEY = "omega_id";

    private static Context context;
    private static SharedPreferences preferences;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static String getOmegaId() {
        String id = "";
        try {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String storedId = preferences.getString(ID_KEY, "");
            if (storedId.isEmpty()) {
                storedId = UUID.randomUUID().toString();
                // On first use a random UUID is generated and committed, and later calls return
                // that same stored value.
                preferences.edit().putString(ID_KEY, storedId).commit();
            }
            id = storedId;
        } catch (Exception e) {
        }
        return id;
    }

    public static long incrementCounter(String counterName) {
        long id = 0;
        try {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A missing counter reads as 0, so the first call returns 1 and the second returns 2.
            // Counters share the file with the ID, so passing "omega_id" makes getLong throw on
            // the string value, and the catch returns 0.
            long next = preferences.getLong(counterName, 0) + 1;

            preferences.edit().putLong(counterName, next).commit();
            id = next;

        } catch (Throwable ex) {
            //ignore
        }
        return id;
    }
}
