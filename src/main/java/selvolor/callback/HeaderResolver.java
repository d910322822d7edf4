/*
 * Turns a map of header names to values into one string result.
 */
package selvolor.callback;

import java.util.Map;

public interface HeaderResolver {
    String resolve(Map<String, String> headers);
}
