package com.weltetor.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnqyatxajav;

import android.content.Context;

/**
 * The speech SDK's switch check, which the host provides through the service lookup: whether
 * speech is on for the given Context.
 */
public interface eyntdtewuiiodrehfnvnkxxnu {

    boolean eyntdtewuiiodrehfnvnqyatxajav(Context context);
}
