/*
 * Stand-in for the Hummer engine's JS context (the engine is not rebuilt, and no JS runs here): it
 * keeps the native components registered and the scripts evaluated, in the order they came.
 */
package com.didi.hummer.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HummerContext {

    /** A script handed to evaluateJavaScript, with the name it was given. */
    public static final class Script {
        public final String source;
        public final String name;

        Script(String source, String name) {
            this.source = source;
            this.name = name;
        }
    }

    private final List<Object> records = new ArrayList<>();

    public void register(Object component) {
        records.add(component);
    }

    public void evaluateJavaScript(String script, String name) {
        records.add(new Script(script, name));
    }

    /** The components and Scripts, in order. */
    public List<Object> getRecords() {
        return Collections.unmodifiableList(records);
    }
}
