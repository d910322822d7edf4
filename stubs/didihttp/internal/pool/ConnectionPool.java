// Stand-in for the didihttp client's connection pool (that client is not part of this app): it
// stands for the pool of Rabbit's OkHttpClient.
package didihttp.internal.pool;

import com.didiglobal.rabbit.Rabbit;

public final class ConnectionPool {

    private static final ConnectionPool INSTANCE = new ConnectionPool();

    private ConnectionPool() {
    }

    public static ConnectionPool getInstance() {
        return INSTANCE;
    }

    /** Closes the idle connections. */
    public void clear() {
        Rabbit.INSTANCE.client().connectionPool().evictAll();
    }
}
