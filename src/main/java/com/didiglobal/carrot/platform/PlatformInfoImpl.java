package com.didiglobal.carrot.platform;

import com.didiglobal.rabbit.bridge.PlatformInfo;

/**
 * The platform facts Carrot hands to Rabbit.
 */
public class PlatformInfoImpl implements PlatformInfo {
}
