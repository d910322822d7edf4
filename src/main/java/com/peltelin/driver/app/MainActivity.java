package com.peltelin.driver.app;

import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.PerformanceTracker;
import com.peltelin.driver.R;
import com.peltelin.driver.util.StatusBarUtil;

/**
 * The launcher screen: the app's main screen, under a translucent status bar. Its first resume
 * records the launch time.
 */
public class MainActivity extends FragmentActivity {

    private boolean launchRecorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_main);
        StatusBarUtil.fitStatusBarHeight(findViewById(R.id.main_status_bar_space));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!launchRecorded) {
            launchRecorded = true;
            PerformanceTracker.recordLaunchDuration(PerformanceKeys.firstLoadCostKey,
                    SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
        }
    }
}
