package api.core;

/**
 * Byte array instances built from encoded strings.
 */
public final class Instances {
    public static final ByteArrayBase[] INSTANCES = {
            new ProviderA(ByteArrayBase.toBytes("")),
            new ProviderB(ByteArrayBase.toBytes("")),
    };
}
