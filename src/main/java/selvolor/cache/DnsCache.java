/*
 * Contract for storing DNS records keyed by domain name, with single, bulk, removal and clearing
 * updates.
 */
package selvolor.cache;

import selvolor.model.DnsRecord;

import java.util.List;

public interface DnsCache {

    //根据域名获取解析记录
    DnsRecord get(String domen);

    void clear();

    void put(String domen, DnsRecord dnsRecord);

    void putAll(List<DnsRecord> dnsRecords, boolean isClear);

    void remove(String domen);
}
