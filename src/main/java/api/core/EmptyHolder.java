package api.core;

/**
 * Marker parameter type for a {@link CallableErrorMessage} constructor.
 */
public final class EmptyHolder {
}
