/**
 * Stand-in for the game client (the host program, not part of this add-on): its running session.
 * It holds the font renderer, the window size, the player and the entity under the crosshair
 * (set by the start options), the open screen, and the two chat senders, which print to
 * standard output.
 */
public class ClientSession {
    private static final ClientSession INSTANCE = new ClientSession();

    public final FontRenderer fontRenderer = new FontRenderer();
    public int displayWidth = 854;
    public int displayHeight = 480;
    public int scaleFactor = 2;
    public PlayerEntity player;
    public Entity crosshairTarget;
    public Screen screen;
    public MessageSender messageSender = new MessageSender();
    public ChatSender chatSender = new ChatSender();

    public static ClientSession getInstance() {
        return INSTANCE;
    }

    public static ClientSession get() {
        return INSTANCE;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    /**
     * Shows a screen: sizes it to the window in GUI units and initializes it; null goes back to the game.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(displayWidth / scaleFactor, displayHeight / scaleFactor);
        }
    }

    /**
     * The local chat box.
     */
    public static class MessageSender {
        public void send(MessageType type, TextMessage message) {
            System.out.println("[" + type + "] " + message.getUnformattedText());
        }
    }

    /**
     * Sends chat lines and commands to the game server; there is none here, so it prints them.
     */
    public static class ChatSender {
        public void sendChatMessage(TextMessage message) {
            System.out.println("[CHAT] " + message.getUnformattedText());
        }
    }
}
