package com.didiglobal.carrot.bridge;

import com.didiglobal.rabbit.bridge.BridgeConfig;

/**
 * The bridge settings Carrot hands to Rabbit.
 */
public class BridgeConfigImpl implements BridgeConfig {
}
