/*
 * Single-method hook that receives a progress object and returns a Response.
 */
package selvolor.callback;

import didihttp.progress;
import didihttp.Response;

public interface Interceptor {
    Response intercept(progress chain);
}
