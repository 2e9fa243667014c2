package api.core;

import java.util.Arrays;

/**
 * Keeps the whole byte array while the base class holds only its first 25 bytes.
 */
public final class PrefixBytes extends ByteArrayBase {
    public final byte[] bytes;

    public PrefixBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
