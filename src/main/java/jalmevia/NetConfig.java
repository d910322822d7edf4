package jalmevia;

/**
 * The network settings; {@link #FLASH_NONE} is the default.
 */
public class NetConfig {

    public static final NetConfig FLASH_NONE = new NetConfig();
}
