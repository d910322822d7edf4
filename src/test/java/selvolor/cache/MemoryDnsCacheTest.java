package selvolor.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import selvolor.model.DnsRecord;

@RunWith(RobolectricTestRunner.class)
public class MemoryDnsCacheTest {

    @Test
    public void putAllClearsWhenIsClear() {
        MemoryDnsCache cache = new MemoryDnsCache();
        cache.put("a.example", new DnsRecord("a.example"));

        cache.putAll(Collections.singletonList(new DnsRecord("b.example")), false);
        assertNotNull(cache.get("a.example"));

        cache.putAll(Collections.singletonList(new DnsRecord("c.example")), true);
        assertNull(cache.get("a.example"));
        assertNull(cache.get("b.example"));
        assertNotNull(cache.get("c.example"));
    }
}
