/*
 * Stand-in for the hybrid host's module table and bridge (the host is not rebuilt, and no WebView
 * runs here): modules are registered by name, and a page's bridge call (module, method, JSON
 * argument) reaches the method whose bridge annotation carries that method name, on the module
 * built once for the calling container.
 */
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.eyntdtewuiiodrehfnvncrifprlg;
import com.didi.onehybrid.jsbridge.eyntdtewuiiodrehfnvnqhtpdhtz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class HybridModules {

    private static final Map<String, Class<? extends BaseHybridModule>> modules = new ConcurrentHashMap<>();
    private static final Map<HybridableContainer, Map<String, BaseHybridModule>> built = new WeakHashMap<>();

    private HybridModules() { }

    public static void register(String name, Class<? extends BaseHybridModule> module) {
        modules.put(name, module);
    }

    /** Returns false when no module or method goes by the names. */
    public static synchronized boolean call(HybridableContainer container, String module, String method,
                                            JSONObject argument, eyntdtewuiiodrehfnvncrifprlg callback) {
        Class<? extends BaseHybridModule> type = modules.get(module);
        if (type == null) {
            return false;
        }
        for (Method candidate : type.getMethods()) {
            eyntdtewuiiodrehfnvnqhtpdhtz name = candidate.getAnnotation(eyntdtewuiiodrehfnvnqhtpdhtz.class);
            if (name != null && name.eyntdtewuiiodrehfnvnqyatxajav().equals(method)) {
                try {
                    Map<String, BaseHybridModule> ofContainer = built.computeIfAbsent(container, c -> new HashMap<>());
                    BaseHybridModule instance = ofContainer.get(module);
                    if (instance == null) {
                        instance = type.getConstructor(HybridableContainer.class).newInstance(container);
                        ofContainer.put(module, instance);
                    }
                    candidate.invoke(instance, argument, callback);
                    return true;
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }
}
