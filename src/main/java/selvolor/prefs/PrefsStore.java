/*
 * Lazily creates one process-wide holder of a private SharedPreferences file and its editor, built
 * through double-checked locking in getInstance.
 */
package selvolor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp存储
 */
public final class PrefsStore {
    public static final String FILE_NAME = "http_dns";      //本地sp 文件名
    public static final String TTL = "ttl";                  //过期时间
    public static final String UPDATE_TIME = "update_time";  //最近一次更新时间

    private static PrefsStore instance = null;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsStore(Context context) {
        // Taking the application context keeps the singleton from holding on to a short-lived
        // context passed in.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // create only one instance.
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }
}
