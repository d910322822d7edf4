// Stand-in for androidx.collection's LRU cache under its second name: the served LruCache, with
// put, get and remove under the names its callers use.
package androidx.collection;

public class eyntdtewuiiodrehfnvntcxeulq<K, V> extends LruCache<K, V> {

    public eyntdtewuiiodrehfnvntcxeulq(final int maxSize) {
        super(maxSize);
    }

    public final V eyntdtewuiiodrehfnvnqyatxajav(final K key, final V value) {
        return put(key, value);
    }

    public final V eyntdtewuiiodrehfnvnqyatxajav(final K key) {
        return get(key);
    }

    public final V eyntdtewuiiodrehfnvnutfzwzf(final K key) {
        return remove(key);
    }
}
