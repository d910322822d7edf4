package com.didi.sdk.store;

import androidx.collection.eyntdtewuiiodrehfnvntcxeulq;

/**
 * Each entry's lifetime counts from its own put, and a repeated put restarts it.
 */
class TimedCache<T> {
  /**
   * Lifetime markers checked before the elapsed-time comparison, so they never count as durations.
   */
  public static final int EXPIRE_NEVER = -1;

  public static final int EXPIRE_NOW = -2;

  private static final int DEFAULT_CAPACITY = 32;

  /**
   * Every read and write locks this map, which is assigned only in the constructor.
   */
  private eyntdtewuiiodrehfnvntcxeulq<String, Entry> cache;

  public TimedCache() {
    cache = new eyntdtewuiiodrehfnvntcxeulq<String, Entry>(DEFAULT_CAPACITY);
  }

  /**
   * put the value in cache for the given key
   * 
   * @param key key
   * @param value value
   * @param lifetime the time to live, in milliseconds
   */
  public void put(String key, T value, long lifetime) {
    // The timestamp is taken here, before the lock is held.
    Entry entry = new Entry(value, lifetime);
    synchronized (cache) {
      cache.eyntdtewuiiodrehfnvnqyatxajav(key, entry);
    }
  }

  /**
   * delete the cached value by given key.
   * 
   * @param key key
   */
  public void remove(String key) {
    synchronized (cache) {
      cache.eyntdtewuiiodrehfnvnutfzwzf(key);
    }
  }

  /**
   * return the cached value by given key, ignore expire time. when no cached value exist for the
   * given key, return null.
   * 
   * @param key key
   * @return the cached value, or null
   */
  public T get(String key) {
    // Returns the value even when expired; call isExpired to tell.
    Entry entry = getEntry(key);
    return entry == null ? null : entry.getValue();
  }

  /**
   * return whether the cached value is expired.
   * 
   * @param key key
   * @return true if expired or not cached value exist, otherwise false.
   */
  public boolean isExpired(String key) {
    Entry entry = getEntry(key);
    // A missing key counts as expired, so callers reload it.
    return entry == null ? true : entry.isExpired();
  }

  private Entry getEntry(String key) {
    synchronized (cache) {
      return cache.eyntdtewuiiodrehfnvnqyatxajav(key);
    }
  }

  /**
   * Inner class so the value keeps the cache's type T.
   */
  private class Entry {
    private T value;

    private long createdAt;

    private long lifetime;

    public Entry(T value, long lifetime) {
      this.value = value;
      this.lifetime = lifetime;
      this.createdAt = System.currentTimeMillis();
    }

    public T getValue() {
      return value;
    }

    public boolean isExpired() {
      if (lifetime == EXPIRE_NEVER) {
        return false;
      }

      if (lifetime == EXPIRE_NOW) {
        return true;
      }

      // Strictly greater: created at 1000 with lifetime 500, still valid at 1500, expired at 1501.
      // Other negative lifetimes expire at once unless the wall clock steps back.
      return System.currentTimeMillis() - createdAt > lifetime;
    }
  }
}
