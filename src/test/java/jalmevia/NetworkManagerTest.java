package jalmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class NetworkManagerTest {

    private final NetworkManager manager = NetworkManager.getInstance();

    @After
    public void tearDown() {
        manager.setConfigLoader(null);
        manager.setProxyConfig(null);
    }

    private static ConfigLoader loaderOf(ConfigLoader.ConfigNode node) {
        return new ConfigLoader() {
            @Override
            public ConfigNode load(String name) {
                return "net_config_expr".equals(name) ? node : ConfigNode.EMPTY;
            }

            @Override
            public ConfigNode load(String name, boolean updateAsync) {
                return load(name);
            }
        };
    }

    @Test
    public void configLoaderSetsNetSettings() {
        ConfigLoader.ConfigSection section = new ConfigLoader.ConfigSection() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T getOrDefault(String name, T value) {
                return "cfg".equals(name) ? (T) "rule-1" : value;
            }

            @Override
            public String asString() {
                return "{cfg:rule-1}";
            }
        };
        manager.setConfigLoader(loaderOf(new ConfigLoader.ConfigNode() {
            @Override
            public Integer getInt() {
                return 0;
            }

            @Override
            public String getString() {
                return "";
            }

            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public ConfigLoader.ConfigSection getSection() {
                return section;
            }
        }));
        assertEquals("rule-1", manager.getNetSettings().expr);

        manager.setConfigLoader(loaderOf(null));
        assertSame(NetSettings.EMPTY, manager.getNetSettings());
    }

    @Test
    public void ipv6CapableOnlyWithAnIpv6Stack() {
        assertFalse(manager.isIPv6Capable());
        manager.setProxyConfig(new ProxyConfig(LocalIPStack.Dual));
        assertTrue(manager.isIPv6Capable());
        manager.setProxyConfig(new ProxyConfig(LocalIPStack.IPv6));
        assertTrue(manager.isIPv6Capable());
    }
}
