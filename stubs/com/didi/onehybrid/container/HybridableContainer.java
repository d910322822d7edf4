/* Stand-in for the hybrid host's container: what shows H5 pages, in an Activity. */
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridableContainer {

    Activity getActivity();
}
