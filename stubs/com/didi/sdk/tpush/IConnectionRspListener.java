/* Stand-in for the push channel SDK: told the return code of each link event (see contrl.PushController). */
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onPushConnRspCode(int retCode);
}
