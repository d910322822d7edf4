/* Stand-in for the push SDK's raw message type, a type only (MessageApi.sendMessage takes it). */
package com.didi.sdk.protobuf;

public class BinaryMsg {
}
