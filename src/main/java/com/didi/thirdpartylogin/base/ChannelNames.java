/*
 * String names for the ali, mob and CL one-key number channels.
 */
package com.didi.thirdpartylogin.base;

public class ChannelNames {
    /**
     * ali取号channel类型名称
     */
    public static final String ALI_CHANNEL = "oneKeyAli";
    /**
     * mob取号channel类型名称
     */
    public static final String MOB_CHANNEL = "oneKeyMob";
    /**
     * CL取号channel类型名称
     */
    public static final String CL_CHANNEL = "oneKeyCL";
}
