package com.peltelin.driver.app;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel;
import com.didi.sdk.log.mainthread.MainThreadHandler;
import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.PerformanceTracker;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.TripEndFragment;
import com.peltelin.driver.util.ParamConstants;
import com.peltelin.driver.util.StatusBarUtil;
import com.veltefen.idocr.nfc.NfcCardReader;
import com.veltefen.idocr.nfc.ReaderConfig;

/**
 * The launcher screen: the app's main screen, under a translucent status bar. Its first resume
 * records the launch time. An ID card held to the device (TECH_DISCOVERED, NfcB) is read through the
 * card reader; a failed read is toasted with its code. A won order becomes the serving order while
 * none is; while one is, new orders show on the serial order card. Started with an order
 * (ParamConstants.PARAMS_OID, PARAMS_SCENE, PARAMS_TRAVEL_ID), it ends that order's serving and shows
 * the trip's end.
 */
public class MainActivity extends FragmentActivity {

    private boolean launchRecorded;
    private SerialOrderPresenter serialOrderPresenter;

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
        serialOrderPresenter = new SerialOrderPresenter(this, findViewById(R.id.main_order_container));
        new ViewModelProvider(this).get(BroadOrderViewModel.class).getStriveSucceededLiveData()
                .observe(this, this::onStriveSucceeded);
        showTripEnd(getIntent());
    }

    /** No serving page is in the app: a won order is the one served while none is. */
    private void onStriveSucceeded(BroadOrderStriveResult result) {
        if (result != null && OrderCache.getInstance().getOrderInfo() == null) {
            OrderCache.getInstance().setOrderInfo(new NOrderInfo(result.getOrderID()));
        }
    }

    private void showTripEnd(Intent intent) {
        if (intent.getStringExtra(ParamConstants.PARAMS_OID) == null) {
            return;
        }
        OrderCache.getInstance().setOrderInfo(null);
        TripEndFragment tripEnd = new TripEndFragment();
        tripEnd.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, tripEnd).commit();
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
    protected void onDestroy() {
        serialOrderPresenter.onDestroy();
        super.onDestroy();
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
