package com.didichuxing.bigdata.dp.locsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The hand-written JSON of the location records: writing numbers and strings, and reading a
 * key's value (a key is given with its quotes) or an array's elements.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String formatDouble(double value, int decimals) {
        return String.format(Locale.ENGLISH, "%." + decimals + "f", value);
    }

    /** The text as a JSON string; null as "". */
    public static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        if (text != null) {
            for (char c : text.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.append('"').toString();
    }

    /** The raw value after the key: a number, a quoted string, an object or an array. */
    public static String extractValue(String json, String key) {
        int start = json.indexOf(key + ":");
        if (start < 0) {
            throw new IllegalArgumentException("no key " + key);
        }
        start += key.length() + 1;
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']' || c == ',') {
                if (depth == 0) {
                    return json.substring(start, i).trim();
                }
                if (c != ',') {
                    depth--;
                }
            }
        }
        return json.substring(start).trim();
    }

    public static String getJsonValue(String json, String key) {
        return extractValue(json, key);
    }

    /** A string value without its quotes and escapes. */
    public static String extractString(String json, String key) {
        String value = extractValue(json, key);
        if (value.length() < 2 || value.charAt(0) != '"') {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < value.length() - 1; i++) {
            char c = value.charAt(i);
            if (c == '\\' && value.charAt(i + 1) == 'u') {
                sb.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                i += 5;
            } else if (c == '\\') {
                sb.append(value.charAt(++i));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The top-level elements of a JSON array, each as its text. */
    public static List<String> splitJsonArray(String array) {
        List<String> elements = new ArrayList<>();
        String body = array.trim();
        body = body.substring(1, body.length() - 1);
        int depth = 0;
        int start = 0;
        boolean inString = false;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                elements.add(body.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (!body.trim().isEmpty()) {
            elements.add(body.substring(start).trim());
        }
        return elements;
    }
}
