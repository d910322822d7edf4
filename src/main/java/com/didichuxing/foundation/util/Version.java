package com.didichuxing.foundation.util;

/**
 * The version of an RPC descriptor.
 */
public class Version {
}
