package com.didi.thirdpartylogin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.thirdpartylogin.base.model.LoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    static class Provider extends BaseLoginProvider {
        final String name;
        final boolean available;

        Provider(String name, boolean available) {
            super("app");
            this.name = name;
            this.available = available;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPlatform() {
            return name;
        }

        @Override
        public void login(Activity activity, LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public boolean isAvailable() {
            return available;
        }
    }

    @Test
    public void registryFindsOnlyAvailableProviders() {
        Provider off = new Provider("wx", false);
        Provider on = new Provider("wx", true);
        LoginManager.addProvider(off);
        LoginManager.addProvider(on);
        try {
            assertSame(on, LoginManager.findProvider("wx"));
            assertNull(LoginManager.findProvider("qq"));
            assertTrue(LoginManager.hasAvailableProvider());
            LoginManager.removeUnavailableProviders();
            assertEquals(1, LoginManager.getProviders().size());
        } finally {
            LoginManager.removeProvider(on);
            LoginManager.removeProvider(off);
        }
        assertFalse(LoginManager.hasAvailableProvider());
    }

    @Test
    public void dispatchCallsBothHandlerFormsOffTheCallingThread() throws Exception {
        List<String> calls = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        Thread caller = Thread.currentThread();
        LoginManager.setLoginHandler(new LoginHandler() {
            @Override
            public void onLogin(String event, BaseLoginProvider provider) {
            }

            @Override
            public void onLogin(BaseLoginProvider p, String event, Map<String, Object> params) {
                calls.add(event + params + (Thread.currentThread() != caller));
                done.countDown();
            }

            @Override
            public void onLogin(BaseLoginProvider p, String event, String source, Map<String, Object> params) {
                calls.add(event + source + params + (Thread.currentThread() != caller));
                done.countDown();
            }
        });
        new LoginParams("login_ck", "home").put("k", "v").put("", 1).put("n", null).dispatch(new Provider("wx", true));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("login_ckhome{k=v}true", "login_ck{k=v}true"), calls);
        LoginManager.setLoginHandler(null);
    }

    @Test
    public void providerResultFiresOnce() {
        List<String> results = new ArrayList<>();
        Provider provider = new Provider("wx", true);
        provider.login(null, new LoginCallback() {
            @Override
            public void onResult(LoginResult result) {
            }

            @Override
            public void onFailure(Exception e) {
                results.add("failure");
            }

            @Override
            public void onSuccess(String type, String token) {
                results.add(type + ":" + token);
            }
        });
        provider.notifySuccess("wx", "t1");
        provider.notifySuccess("wx", "t2");
        provider.notifyFailure(new Exception());
        assertEquals(List.of("wx:t1"), results);
    }
}
