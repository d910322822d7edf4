package com.didi.sdk.logging.logger2.action;

import java.util.Map;

/**
 * A record of a title and key-value pairs.
 */
public class MapLogAction extends LoggerAction {
    public Map<?, ?> map;

    @Override
    public Action getAction() {
        return Action.WRITE_MAP;
    }

    /**
     * The title, then each pair as key=value.
     */
    @Override
    public String getMessage() {
        StringBuilder text = new StringBuilder();
        if (super.getMessage() != null) {
            text.append(super.getMessage());
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            text.append(text.length() == 0 ? "" : " ")
                    .append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
