/* Stand-in for the push channel SDK: a listener of the messages the link brings (see contrl.PushController). */
package com.didi.sdk.tpush;

public interface TPushListener {
}
