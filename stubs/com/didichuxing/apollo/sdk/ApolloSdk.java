/*
 * Stand-in for the remote toggle and experiment SDK (not served by any registry). Toggles come from
 * a local table that the app loads at its start (a JSON object: toggle name -> {"allow": boolean,
 * "params": {...}}); a toggle the table does not hold is off and its experiment has no params.
 * Observers are told when the table is loaded or changed.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;
import com.didichuxing.apollo.sdk.observer.ApolloCacheObserver;
import com.didichuxing.apollo.sdk.observer.ApolloStateObserver;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApolloSdk {

    private static volatile Map<String, Toggle> table = new HashMap<>();
    private static volatile boolean loaded;
    private static final List<ApolloCacheObserver> cacheObservers = new CopyOnWriteArrayList<>();
    private static final List<ApolloStateObserver> stateObservers = new CopyOnWriteArrayList<>();

    private ApolloSdk() { }

    /** Loads the table from a raw resource of the app. */
    public static void init(Context context, int tableResId) {
        try (InputStream in = context.getResources().openRawResource(tableResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            load(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("toggle table unreadable", e);
        }
    }

    /**
     * Replaces the table. The first load tells the cache observers, each later one the state
     * observers.
     */
    public static void load(JSONObject json) {
        Map<String, Toggle> next = new HashMap<>();
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject entry = json.optJSONObject(name);
            Map<String, Object> params = new HashMap<>();
            JSONObject jsonParams = entry == null ? null : entry.optJSONObject("params");
            if (jsonParams != null) {
                for (Iterator<String> keys = jsonParams.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, jsonParams.opt(key));
                }
            }
            next.put(name, new Toggle(name, entry != null && entry.optBoolean("allow"), new Experiment(params)));
        }
        table = next;
        boolean first = !loaded;
        loaded = true;
        if (first) {
            for (ApolloCacheObserver observer : cacheObservers) {
                observer.onCacheAlreadyLoaded();
            }
        } else {
            for (ApolloStateObserver observer : stateObservers) {
                observer.onStateChanged();
            }
        }
    }

    public static Toggle getToggle(String name) {
        Toggle toggle = table.get(name);
        return toggle != null ? toggle : new Toggle(name, false, new Experiment(new HashMap<>()));
    }

    /** As {@link #getToggle(String)}, with {@code allowIfAbsent} for a toggle the table does not hold. */
    public static Toggle getToggle(String name, boolean allowIfAbsent) {
        Toggle toggle = table.get(name);
        return toggle != null ? toggle : new Toggle(name, allowIfAbsent, new Experiment(new HashMap<>()));
    }

    /** Told when the table has loaded; at once if it has already. */
    public static void addObserver(ApolloCacheObserver observer) {
        cacheObservers.add(observer);
        if (loaded) {
            observer.onCacheAlreadyLoaded();
        }
    }

    /** Told each time a loaded table is replaced. */
    public static void addObserver(ApolloStateObserver observer) {
        stateObservers.add(observer);
    }
}
