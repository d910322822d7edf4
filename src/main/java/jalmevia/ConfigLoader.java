/*
 * Defines a named-config lookup: load returns a ConfigNode, and its getSection yields a
 * ConfigSection that answers named lookups with a caller-supplied default. Each interface carries
 * an EMPTY no-op instance, so a holder can keep a non-null loader whose lookups all yield an
 * invalid node, zero, empty strings or the given defaults.
 */
package jalmevia;

public interface ConfigLoader {

    interface ConfigSection {
        ConfigSection EMPTY = new ConfigSection() {
            @Override
            public <T> T getOrDefault(String name, T value) {
                // Returns the caller's default for every name, so reading from an empty section
                // never fails.
                return value;
            }

            @Override
            public String asString() {
                return "";
            }
        };

        <T> T getOrDefault(String name, T value);

        String asString();
    }

    interface ConfigNode {
        ConfigNode EMPTY = new ConfigNode() {
            @Override
            public ConfigSection getSection() {
                return ConfigSection.EMPTY;
            }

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
                // Reports invalid, so callers that check validity first, such as NetworkManager's
                // settings reload, skip reading its section.
                return false;
            }
        };

        Integer getInt();

        String getString();

        boolean isValid();

        ConfigSection getSection();
    }


    ConfigNode load(String name);

    ConfigNode load(String name, boolean updateAsync);


    ConfigLoader EMPTY = new ConfigLoader() {
        @Override
        public ConfigNode load(String name) {
            return ConfigNode.EMPTY;
        }

        @Override
        public ConfigNode load(String name, boolean updateAsync) {
            return ConfigNode.EMPTY;
        }
    };
}
