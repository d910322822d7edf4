package com.didichuxing.dfbasesdk.utils;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.peltelin.driver.R;
import com.peltelin.driver.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentUtilTest {

    private static Fragment push(FragmentManager manager) {
        Fragment fragment = new Fragment();
        manager.beginTransaction().add(R.id.main_container, fragment).addToBackStack(null).commit();
        manager.executePendingTransactions();
        return fragment;
    }

    @Test
    public void closePopsBackStackUnlessStateSaved() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();

        FragmentUtil.closeFragment(push(manager));
        manager.executePendingTransactions();
        assertEquals(0, manager.getBackStackEntryCount());

        Fragment fragment = push(manager);
        controller.pause().stop();
        FragmentUtil.closeFragment(fragment);
        assertEquals(1, manager.getBackStackEntryCount());
    }

    @Test
    public void failedAssertThrowsOnlyInDebugBuild() {
        // this build is a release build (AppBuildConfig.debug)
        StrictAssert.assertTrue(false, "not thrown in release");
    }
}
