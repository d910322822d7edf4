/*
 * Service interface with four string getters; SdkInfoHolder finds its implementations through the
 * service loader.
 */
package com.didichuxing.bigdata.dp.locsdk.sdkinfo;

import com.didichuxing.foundation.spi.annotation.Service;

@Service
public interface SdkInfoSource {
    String getSdkVersion();

    String getAppKey();

    String getChannel();

    String getProductId();
}
