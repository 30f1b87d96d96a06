/**
 * Stand-in for the game client's chat message types.
 */
public enum MessageType {
    SYSTEM
}
