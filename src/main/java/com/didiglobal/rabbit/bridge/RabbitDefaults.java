package com.didiglobal.rabbit.bridge;

/**
 * Rabbit's settings; {@link #DEFAULT} is used unless the host gives others.
 */
public class RabbitDefaults {

    public static final RabbitDefaults DEFAULT = new RabbitDefaults();
}
