package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * What a location request holds to locate by: nothing, Wi-Fi, a cell, or both.
 */
enum ValidFlagEnum {
    invalid, wifi, cell, mixed
}
