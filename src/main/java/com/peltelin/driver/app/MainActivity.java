package com.peltelin.driver.app;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.log.mainthread.MainThreadHandler;
import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.PerformanceTracker;
import com.peltelin.driver.R;
import com.peltelin.driver.util.StatusBarUtil;
import com.veltefen.idocr.nfc.NfcCardReader;
import com.veltefen.idocr.nfc.ReaderConfig;

/**
 * The launcher screen: the app's main screen, under a translucent status bar. Its first resume
 * records the launch time. An ID card held to the device (TECH_DISCOVERED, NfcB) is read through the
 * card reader; a failed read is toasted with its code.
 */
public class MainActivity extends FragmentActivity {

    private boolean launchRecorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_main);
        StatusBarUtil.fitStatusBarHeight(findViewById(R.id.main_status_bar_space));
        final Context app = getApplicationContext();
        ReaderConfig.sdkCallback = code -> MainThreadHandler.post(() ->
                Toast.makeText(app, app.getString(R.string.nfc_read_failed, code), Toast.LENGTH_SHORT).show());
        readCard(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readCard(intent);
    }

    private void readCard(Intent intent) {
        if (intent != null && intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
            NfcCardReader.getInstance().readCard(intent, null);
        }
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
