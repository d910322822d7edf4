package com.didi.sdk.foundation.drn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.KVStorageManager;
import com.didi.sdk.foundation.drn.core.DriverDRNApollo;
import com.didichuxing.apollo.sdk.ApolloSdk;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverDRNApolloTest {

    @Test
    public void theSwitchIsStoredAndPageConfigsRead() throws JSONException {
        ApolloSdk.load(new JSONObject("{\"hhdriver_drn_enable\": {\"allow\": true},"
                + " \"hhdriver_drn_page_config\": {\"allow\": true, \"params\": {\"order\": \"bundle-7\"}}}"));
        DriverDRNApollo.init();

        assertTrue(KVStorageManager.getInstance().get("storage_drn_enable").getBoolean("key_storage_drn_enable", false));
        assertEquals("bundle-7", DriverDRNApollo.getDrnPageConfig("order"));
        assertEquals("", DriverDRNApollo.getDrnPageConfig("home"));
    }
}
