package selvolor.model;

/**
 * A domain's HTTP-DNS resolution, cached by domain.
 */
public class DnsRecord {

    private final String domen;

    public DnsRecord(final String domen) {
        this.domen = domen;
    }

    public String getDomen() {
        return domen;
    }
}
