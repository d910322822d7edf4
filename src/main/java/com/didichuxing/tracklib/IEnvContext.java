package com.didichuxing.tracklib;

import java.util.Map;

/**
 * The host's gateway address and headers (see GatewayConfig.init).
 */
public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
