package com.peltelin.driver.app;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.util.StatusBarUtil;

/**
 * The launcher screen: the app's main screen, under a translucent status bar.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_main);
        StatusBarUtil.fitStatusBarHeight(findViewById(R.id.main_status_bar_space));
    }
}
