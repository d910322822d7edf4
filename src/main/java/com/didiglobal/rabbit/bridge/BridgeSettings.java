package com.didiglobal.rabbit.bridge;

/**
 * Handed to {@link RabbitInit.Builder} by the host app.
 */
public class BridgeSettings {
}
