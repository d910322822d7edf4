package com.didi.sdk.business.view;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the business parts' plain screens; {@link #TAG} names the screen in log lines.
 */
public class BaseRawActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();
}
