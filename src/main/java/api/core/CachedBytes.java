package api.core;

import java.lang.ref.WeakReference;

/**
 * Base class for {@link ByteArrayBase} implementations that compute their bytes on demand and keep
 * the result only through a weak reference.
 */
public abstract class CachedBytes extends ByteArrayBase {
  public static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);

  public WeakReference<byte[]> cache = EMPTY;

  public CachedBytes(byte[] bytes) {
    super(bytes);
  }

  /**
   * Computes the bytes returned by {@link #getBytes} when no cached copy is available.
   */
  public abstract byte[] computeBytes();

  @Override
  public final byte[] getBytes() {
    synchronized(this) {
      byte[] bytes = cache.get();
      if (bytes == null) {
        bytes = computeBytes();
        cache = new WeakReference<>(bytes);
      }
      return bytes;
    }
  }
}
