package com.peltelin.driver.app.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.WebServiceInitConfig;
import com.didi.sdk.business.api.DRNConfig;
import com.didi.sdk.business.api.DRN;
import com.didi.unifylogin.api.LoginManager;
import com.peltelin.driver.app.third.hybrid.BizModeSettingService;
import com.peltelin.driver.app.third.hybrid.HybridSDKInitHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyStartTest {

    @Test
    public void startRegistersTheReactNativeHostWithParamsReadAtEachCall() {
        DRNConfig drn = DRN.getInstance().getConfig();
        assertSame(RuntimeEnvironment.getApplication(), drn.getApp());
        LoginManager.getInstance().onSignedIn("token-after-start", "42", "13800138000");
        try {
            assertEquals("token-after-start", drn.getConfig().getCommonParams().invoke().get("token"));
            assertTrue(drn.getConfig().getEmptyParams().invoke().isEmpty());
        } finally {
            LoginManager.getInstance().signOut();
        }
    }

    @Test
    public void startHandsTheHybridSdkServicesBuiltOnce() {
        WebServiceInitConfig config = HybridSDKInitHelper.getConfig();
        Object modeSettings = config.getModeSettingService();
        assertTrue(modeSettings instanceof BizModeSettingService);
        assertSame(modeSettings, config.getModeSettingService());
        assertSame(config.getOnlineService(), config.getOnlineService());
    }
}
