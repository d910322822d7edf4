/*
 * Defines the contract app code uses to drive a push connection: methods to start, pause,
 * reconnect and tear it down, overloads that send a command code with a payload and return a
 * BigInteger sequence number, and methods to register receivers, listeners, callbacks and
 * handlers. Most registrations come in add/remove pairs, so an object added through one method
 * should later be passed to its matching remove method. The interface fixes no call order; that is
 * left to implementations.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushListener;
import com.didichuxing.foundation.api.annotation.ApiAccessibility;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * 推送服务接口MessageApi，用于提供与推送SDK的交互
 */
@ApiAccessibility
public interface MessageApi {

    void start();

    void stop();

    void restart();

    boolean isReady();

    void pause();

    void resume();

    /**
     * 断开当前连接。
     */
    void disconnect();

    void clearQueue();

    /**
     * 生成token
     */
    String generateToken(Context context, String action);

    /**
     * 发送一个消息给当前应用接入的服务器
     * @param command 发送的命令字
     * @param msg protobuf编译的Message
     * @return 本次发送的消息流水号
     */
    BigInteger sendMessage(int command, Message msg);

    /**
     * Overload for a payload already encoded as bytes, so no protobuf Message is needed; like the
     * Message form, it returns the sequence number of this send.
     */
    BigInteger sendMessage(int command, byte[] payload);

    BigInteger sendMessage(int command, BinaryMsg msg);

    /**
     * Takes a MsgType value in place of an int command, so the Command constants below are not
     * used with this overload.
     */
    BigInteger sendMessage(MsgType msgType, Message msg);

    /**
     * Pairs with unregisterReceiver; a receiver passed here should be passed there once it is no
     * longer needed.
     */
    void registerReceiver(BroadcastReceiver receiver);

    void sendBroadcast(Intent intent);

    void addListener(PushConfig listener);

    void addDPushListener(CommonDiPushListener listener);

    void addCallback(DmcDiPushListener<?> callback);

    void addHandler(OnStartPushListener handler);

    void addDPushListener(DPushListener listener);

    void addTPushListener(TPushListener listener);

    void setAlias(String alias);

    void setEnabled(boolean enabled);

    void connect();

    boolean isActive();

    boolean isConnected();

    /**
     * Returns a PushConfig, the same type that addListener accepts.
     */
    PushConfig getListener();

    void unregisterReceiver(BroadcastReceiver receiver);

    void removeDPushListener(CommonDiPushListener listener);

    void removeCallback(DmcDiPushListener<?> callback);

    void removeHandler(OnStartPushListener handler);

    void setPersistent(boolean persistent);

    void removeDPushListener(DPushListener listener);

    void removeTPushListener(TPushListener listener);

    void release();

    void destroy();


    /**
     * Int codes for the command parameter of sendMessage; each name only repeats its value, and as
     * interface fields they are implicitly public, static and final.
     */
    interface Command {

        static final int CODE_0 = 0;
        static final int CODE_1 = 1;
        static final int CODE_2 = 2;
        static final int CODE_3 = 3;
        static final int CODE_4 = 4;
        static final int CODE_13 = 13;
        static final int CODE_22 = 22;
        static final int CODE_35 = 35;
        static final int CODE_54 = 54;
        static final int CODE_111 = 111;
        static final int CODE_114 = 114;
        static final int CODE_202 = 202;
        static final int CODE_301 = 301;
        static final int CODE_303 = 303;
        static final int CODE_2000 = 2000;
        static final int CODE_2001 = 2001;
        static final int CODE_2002 = 2002;
        static final int CODE_2050 = 2050;
        static final int CODE_2051 = 2051;
        static final int CODE_2060 = 2060;
        static final int CODE_2070 = 2070;
        static final int CODE_2071 = 2071;
        static final int CODE_2072 = 2072;
        static final int CODE_2073 = 2073;
        static final int CODE_2074 = 2074;
        static final int CODE_2075 = 2075;
        static final int CODE_2076 = 2076;
        static final int CODE_2089 = 2089;

        static final int CODE_3300 = 3300;
    }
}
