package com.didichuxing.bigdata.dp.locsdk.biz;

public interface BizStateListener {
    void onBizStateChanged(BizState state, String oid, String extra);
}
