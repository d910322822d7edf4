package com.didichuxing.tracklib.component.http.kop;

import static org.junit.Assert.assertEquals;

import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.config.GatewayConfig;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KopBuilderTest {

    public static class Body {
        public String c = "3";
        public String b = "body";
        public String skipped = null;
        public static String d = "static";
    }

    @Test
    public void buildsSortedQuerySignedWithSecret() throws Exception {
        GatewayConfig.init(new ITrackerContext() {
            @Override
            public String getAppKey() {
                return "key";
            }

            @Override
            public String getAppSecret() {
                return "S";
            }
        });
        KopBuilder builder = new KopBuilder();
        builder.put("b", "2");
        builder.put("a", "");
        builder.put("e", "x y");
        builder.addBody(new Body());

        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("Sa-1b2c3ex yS".getBytes(StandardCharsets.UTF_8))));
        assertEquals("a=-1&b=2&e=x+y&sign=" + sign, builder.build());
    }
}
