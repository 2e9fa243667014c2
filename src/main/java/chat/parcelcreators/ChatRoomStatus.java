/*
 * Six constants without fields; their ordinals follow the declaration order.
 */
package chat.parcelcreators;

/**
 * States of a chat room's connection and of the last send, shown by the chat screens.
 */
public enum ChatRoomStatus {
    START_JOIN_ROOM,
    JOIN_ROOM_SUCCESS,
    JOIN_ROOM_FAILED,
    MESSAGE_SENT,
    RECONNECTING,
    CONNECTED
}
