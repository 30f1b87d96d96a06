import org.lwjgl.input.Keyboard;

/**
 * Stand-in for the game object that the game client hands to this add-on.
 */
public class GameWrapper {
    public final ClientSession session;

    public GameWrapper(ClientSession session) {
        this.session = session;
    }

    /**
     * Reloads the translations.
     */
    public void reloadResources() {
        I18n.reload();
    }

    public static String getKeyName(int keyCode) {
        return keyCode < 1 ? "NONE" : Keyboard.getKeyName(keyCode);
    }
}
