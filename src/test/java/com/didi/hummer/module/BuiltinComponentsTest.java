package com.didi.hummer.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.hummer.context.HummerContext;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class BuiltinComponentsTest {

    @Test
    public void registersFourteenComponentsThenEvaluatesTheBridge() {
        HummerContext context = new HummerContext();
        BuiltinComponents.registerComponents(context);

        List<Object> records = context.getRecords();
        assertEquals(15, records.size());
        Set<Class<?>> components = new HashSet<>();
        for (Object component : records.subList(0, 14)) {
            assertFalse(component instanceof HummerContext.Script);
            assertEquals("com.didi.hummerx.comp", component.getClass().getPackage().getName());
            components.add(component.getClass());
        }
        assertEquals(14, components.size());
        HummerContext.Script script = (HummerContext.Script) records.get(14);
        assertEquals("hummerx.js", script.name);
        assertEquals(BuiltinComponents.bridgeScript, script.source);
    }
}
