package app.notification.listener;

/**
 * Empty marker type; it declares no methods, so implementing it adds no behavior.
 */
public interface NotificationMarker
{
    // Marker interface.
}
