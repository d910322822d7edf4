package com.didi.common.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.ApolloSdk;
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorSelectorTest {

    @Test
    public void thisAppKeepsTheCallersVendorOrTheDefault() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(MapVendor.TENCENT, VendorSelector.selectVendor(MapVendor.TENCENT, app));
        assertEquals(MapVendor.DIDI, VendorSelector.selectVendor(null, app));
    }

    @Test
    public void packageNameFixesTheVendor() throws Exception {
        assertEquals(MapVendor.GOOGLE, VendorSelector.selectVendor(MapVendor.DIDI, withPackage(constant("DRIVER_99_PACKAGE"))));
        assertEquals(MapVendor.DIDI, VendorSelector.selectVendor(MapVendor.DMAP_ONLY, withPackage(constant("PSNGER_PACKAGE"))));
        // a package holding the key after its start
        assertEquals(MapVendor.GOOGLE, VendorSelector.selectVendor(MapVendor.DIDI, withPackage("com." + constant("DIDIGLOBAL_KEY") + ".rider")));
    }

    @Test
    public void togglesGateTheVendorNaviFeatureAndTiles() throws Exception {
        Context gsui = withPackage(constant("GSUI_PACKAGE"));
        Context passenger = withPackage(constant("PSNGER_PACKAGE"));
        assertEquals(MapVendor.DIDI, VendorSelector.selectVendor(MapVendor.GOOGLE, gsui));
        assertEquals("", VendorSelector.getNaviFeature());
        assertTrue(VendorSelector.shouldShowGoogleTiles(passenger)); // an absent toggle counts as on here
        assertFalse(VendorSelector.shouldShowGoogleTiles(RuntimeEnvironment.getApplication()));

        ApolloSdk.load(new JSONObject().put(constant("NEW_MAP_TYPE_TOGGLE"), new JSONObject().put("allow", true))
                .put("didimap_android_hwi_navi_feature_toggle", new JSONObject().put("allow", true)
                        .put("params", new JSONObject().put("NAVI_FEATURE", "lane")))
                .put("hawaii_show_google_tile_toggle", new JSONObject().put("allow", false)));
        assertEquals(MapVendor.TENCENT, VendorSelector.selectVendor(MapVendor.GOOGLE, gsui));
        assertEquals("lane", VendorSelector.getNaviFeature());
        assertFalse(VendorSelector.shouldShowGoogleTiles(passenger));
    }

    private static String constant(String name) throws Exception {
        Field field = VendorSelector.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    private static Context withPackage(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }
}
