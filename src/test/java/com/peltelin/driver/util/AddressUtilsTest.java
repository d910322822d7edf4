package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.Inet6Address;
import java.net.InetAddress;
import org.junit.Test;

public class AddressUtilsTest {

    @Test
    public void formatsIpv4PlainAndIpv6InBracketsWithoutScope() throws Exception {
        assertEquals("10.0.0.1", AddressUtils.format(InetAddress.getByName("10.0.0.1")));
        InetAddress scoped = Inet6Address.getByAddress(null,
                InetAddress.getByName("fe80::1").getAddress(), 3);
        assertEquals("fe80:0:0:0:0:0:0:1", AddressUtils.toIpString(scoped));
        assertEquals("[fe80:0:0:0:0:0:0:1]", AddressUtils.format(scoped));
    }

    @Test
    public void domainIsTheNameTheAddressWasResolvedFrom() throws Exception {
        byte[] ip = {10, 0, 0, 2};
        assertEquals("api.example", AddressUtils.getDomainByAddress(InetAddress.getByAddress("api.example", ip)));
        assertNull(AddressUtils.getDomainByAddress(InetAddress.getByAddress(ip)));
        assertNull(AddressUtils.getSystemService(null, "sensor"));
    }
}
