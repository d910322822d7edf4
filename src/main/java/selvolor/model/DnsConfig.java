package selvolor.model;

import java.util.List;

/**
 * Settings of the HTTP-DNS service: its toggle name, resolver URL and the hosts it resolves.
 */
public class DnsConfig {
    public String flexable;
    public String productLine;
    public List<String> majorHost;
}
