package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;

import com.didi.unifylogin.api.LoginManager;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {

    @After
    public void signOut() {
        LoginManager.getInstance().signOut();
    }

    @Test
    public void paramsCarryTheAppVersionAndTheSignedInUser() {
        Map<String, Object> params = BusinessApi.getInstance().getCommonParams();
        assertEquals("1.0", params.get("appVersion"));
        assertEquals("", params.get("token"));

        LoginManager.getInstance().onSignedIn("t-1", "u-1", "13800000000");
        params = CommonParams.getInstance().commonParams();
        assertEquals("t-1", params.get("token"));
        assertEquals("u-1", params.get("uid"));
    }
}
