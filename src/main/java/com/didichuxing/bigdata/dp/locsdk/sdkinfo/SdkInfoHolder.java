/*
 * Picks one SdkInfoSource at class load from the service loader and hands it out through
 * getInstance, falling back to a built-in implementation.
 */
package com.didichuxing.bigdata.dp.locsdk.sdkinfo;

import com.didichuxing.foundation.spi.ServiceLoader;

public class SdkInfoHolder {
	private static SdkInfoSource instance;

	static {
		instance = new EmptySdkInfo();
		try {
			// the last non-null provider found wins
			for (SdkInfoSource src : ServiceLoader.load(SdkInfoSource.class)) {
				if (src == null) {
					continue;
				}
				instance = src;
			}
		} catch (Exception e) {
		}
	}

	public static SdkInfoSource getInstance() {
		return instance;
	}

	/**
	 * This fallback is assigned before the lookup, and only non-null providers replace it, so
	 * getInstance never returns null, even if loading throws.
	 */
	private static final class EmptySdkInfo implements SdkInfoSource {

		@Override
		public String getSdkVersion() {
			return "";
		}

		@Override
		public String getAppKey() {
			return "";
		}

		@Override
		public String getChannel() {
			return "";
		}

		@Override
		public String getProductId() {
			return "";
		}
	}
}
