/*
 * Package-private single-method listener that gets one location object per call.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

interface LocationListener {
	void onLocation(DIDILocation loc);
}
