/*
 * Process-wide singleton that exposes a caller's ReportInfoProvider to report code through the
 * static ReportBridge.infoSource slot. setProvider installs an adapter whose methods forward to
 * the provider field, and setting a null provider clears the slot. release clears both the
 * provider and the slot. reset hands the provider's activity to the held report entry before
 * dropping it, so it must run while the provider is still set.
 */
package com.didichuxing.map.maprouter.sdk.modules.report;

import android.app.Activity;

import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didichuxing.map.maprouter.sdk.base.ReportBridge;
import com.didichuxing.map.maprouter.sdk.base.ReportInfoSource;

public class ReportManager {
    private Activity activity;
    private ReportEntry reportEntry;

    private static final String TAG = "ReportManager";
    private int maxRetryCount = 3;
    private int reportLevel = 1;
    private boolean enabled = true;
    private ReportInfoProvider provider;

    public static final int STATE_INIT = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_RESUMED = 3;

    public static ReportManager instance;
    /**
     * Created lazily with a check, a lock on the class monitor, and a second check. The field is
     * public, so other code may also read or replace it directly.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setProvider(ReportInfoProvider provider) {
        this.provider = provider;
        if (provider != null) {
            // The adapter reads ReportManager.this.provider on each call rather than the argument,
            // so it forwards to whatever provider the field holds at call time.
            ReportBridge.infoSource = new ReportInfoSource() {
                @Override
                public String getOrderId() {
                    return ReportManager.this.provider.getOrderId();
                }

                @Override
                public String getPageId() {
                    return ReportManager.this.provider.getPageId();
                }

                @Override
                public int getSourceType() {
                    return ReportManager.this.provider.getSourceType();
                }

                @Override
                public Activity getActivity() {
                    return ReportManager.this.provider.getActivity();
                }

                @Override
                public String getPageName() {
                    return ReportManager.this.provider.getPageName();
                }

                @Override
                public FixInfo getFixInfo() {
                    return ReportManager.this.provider.getFixInfo();
                }

                @Override
                public String getCityId() {
                    return ReportManager.this.provider.getCityId();
                }

                @Override
                public String getBusinessType() {
                    return ReportManager.this.provider.getBusinessType();
                }
            };
        } else {
            ReportBridge.infoSource = null;
        }
    }

    public void release() {
        // Runs before provider is cleared because reset needs provider.getActivity() to hand the
        // activity to the report entry.
        reset();
        provider = null;
        ReportBridge.infoSource = null;
    }

    public void reset() {
        // Both must be non-null; otherwise the entry and the activity are dropped without the
        // call.
        if (provider != null && reportEntry != null) {
            reportEntry.eyntdtewuiiodrehfnvnqyatxajav(provider.getActivity());
        }
        reportEntry = null;
        activity = null;
    }
}
