/* Stand-in for the push channel SDK: a listener of the messages the link brings (see contrl.PushController). */
package com.didi.sdk.tpush;

public interface TPushListener {

    /** A message of the server: its type, its payload's type and the payload's bytes. */
    void onMessage(int msgType, int payloadType, byte[] payload);
}
