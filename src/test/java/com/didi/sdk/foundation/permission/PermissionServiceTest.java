package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionService.PermissionInfo;
import com.didi.sdk.business.api.Permissions;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {

    private final List<String> heard = new ArrayList<>();

    private PermissionService.PermissionListener listener(String name) {
        return new PermissionService.PermissionListener() {
            @Override
            public void onEventDispatched(PermissionInfo info) {
                heard.add(name + " dispatched " + info.getRequestCode());
            }

            @Override
            public void onEventPosted(PermissionInfo info) {
                heard.add(name + " posted " + info.getRequestCode());
            }
        };
    }

    @Test
    public void eventsReachTheListenersOfTheirEventOnce() {
        PermissionService service = PermissionService.getInstance();
        assertTrue(service instanceof PermissionManagerImpl);
        assertSame(service, PermissionService.getInstance());

        PermissionService.PermissionListener a = listener("a");
        service.addListener(101, a);
        service.addListener(101, a);
        service.addListener(102, listener("b"));
        service.dispatchEvent(101, new PermissionInfo(null, 1));
        service.postEvent(101, new PermissionInfo(null, 2));
        service.removeListener(101, a);
        service.dispatchEvent(101, new PermissionInfo(null, 3));

        assertEquals(List.of("a dispatched 1", "a posted 2"), heard);
    }

    @Test
    public void answersFollowAndroidsGrants() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionService service = PermissionService.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionInfo camera = new PermissionInfo(activity, 7, Manifest.permission.CAMERA);
        List<String> answers = new ArrayList<>();
        Permissions.Callback callback = new Permissions.Callback() {
            @Override
            public void onGranted(Permissions.Permission permission) {
                answers.add("granted " + permission.getNames()[0]);
            }

            @Override
            public void onDenied(Permissions.Permission permission) {
                answers.add("denied " + permission.getNames()[0]);
            }
        };

        assertEquals(PermissionInfo.DENIED, service.requestPermission(new PermissionInfo(null, 7, Manifest.permission.CAMERA), listener("x")));
        assertEquals(PermissionInfo.REQUESTED, service.requestPermission(camera, listener("x")));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        service.checkPermission(camera, true, (info, granted) -> answers.add("checked " + granted));
        service.requestPermission(service.getSdCardPermission().getPermission(), callback);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PermissionInfo.GRANTED, service.requestPermission(camera, listener("x")));
        service.checkPermission(camera, false, (info, granted) -> answers.add("checked " + granted));
        service.requestPermission(new Permissions.Permission(Manifest.permission.CAMERA), callback);

        assertEquals(List.of("x dispatched 7"), heard);
        assertEquals(List.of("checked false", "denied " + Manifest.permission.READ_MEDIA_IMAGES,
                "checked true", "granted " + Manifest.permission.CAMERA), answers);

        service.openSettings(app, "com.example.driver");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.driver", settings.getDataString());
    }
}
