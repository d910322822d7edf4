package com.peltelin.driver.util;

import android.content.Context;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Address text for logs and statistics, and a guarded system-service lookup.
 */
public final class AddressUtils {

    private AddressUtils() { }

    /** The address as text: IPv4 dotted, IPv6 in brackets without its scope, as in a URL. */
    public static String format(InetAddress address) {
        String ip = toIpString(address);
        return address instanceof Inet6Address ? "[" + ip + "]" : ip;
    }

    /** The bare IP text of the address (an IPv6 scope id is dropped). */
    public static String toIpString(InetAddress address) {
        String ip = address.getHostAddress();
        int scope = ip.indexOf('%');
        return scope >= 0 ? ip.substring(0, scope) : ip;
    }

    /**
     * The domain the address was resolved from, or null when it was made from a bare IP. No
     * reverse lookup is made.
     */
    public static String getDomainByAddress(InetAddress address) {
        String text = address.toString();
        int slash = text.indexOf('/');
        return slash > 0 ? text.substring(0, slash) : null;
    }

    /** context.getSystemService(name), or null when there is no context or the lookup fails. */
    public static Object getSystemService(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
