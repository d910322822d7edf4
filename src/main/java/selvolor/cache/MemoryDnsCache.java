/*
 * Keeps DNS records in a 500-entry LRU cache keyed by domain, with every method synchronized on
 * the instance so a bulk load and a lookup never interleave.
 */
package selvolor.cache;

import android.util.LruCache;

import selvolor.model.DnsRecord;

import java.util.List;

/**
 * 基于内存 域名解析缓存
 */
public class MemoryDnsCache implements DnsCache {

    /**
     * The limit counts entries because sizeOf is not overridden, so adding a 501st distinct domain
     * evicts the least recently used one.
     */
    private LruCache<String, DnsRecord> cacheList = new LruCache<>(500);

    @Override
    public synchronized void put(String domen, DnsRecord dnsRecord) {
      // LruCache throws on a null key or value, so such pairs are dropped silently instead.
      if(domen==null||dnsRecord==null){
          return;
      }
        cacheList.put(domen, dnsRecord);
    }

    @Override
    public synchronized void putAll(List<DnsRecord> dnsRecords, boolean isClear) {
        // Returning before the clear means isClear never empties the cache when there are no new
        // records.
        if (dnsRecords == null || dnsRecords.isEmpty()) {
            return;
        }
        // 设置 isClear 时先清空已有缓存
        if (isClear) {
            clear();
        }
        for (DnsRecord dnsRecord : dnsRecords) {
            // Java monitors are reentrant, so calling the synchronized put from here does not
            // block.
            put(dnsRecord.getDomen(), dnsRecord);
        }
    }

    @Override
    public synchronized DnsRecord get(String domen) {
        return cacheList.get(domen);
    }

    @Override
    public synchronized void clear() {
        cacheList.evictAll();
    }

    @Override
    public synchronized void remove(String domen) {
        cacheList.remove(domen);
    }
}
