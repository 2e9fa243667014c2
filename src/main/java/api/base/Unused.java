package api.base;

/**
 * Marker parameter type for a {@link GoogleApi.Settings} constructor.
 */
public final class Unused {
}
