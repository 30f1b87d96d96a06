import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import org.lwjgl.input.Keyboard;

public class Keybinding {

    /**
     * Unique id of the keybinding
     */
    @SerializedName("id")
    public UUID uuid = UUID.randomUUID();

    @SerializedName("userEditable")
    public boolean userEditable;

    /**
     * Name of the keybinding
     */
    @SerializedName("name")
    public String name;

    /**
     * Default key code of the keybinding
     */
    @SerializedName("defaultBinding")
    public int defaultBinding;

    @SerializedName("upInterval")
    public int upInterval;

    @SerializedName("downInterval")
    public int downInterval;

    /**
     * Action done while this key is held down.
     */
    @SerializedName("whileDown")
    public ActionConfig whileDown;

    /**
     * Action done once when the key is pressed.
     */
    @SerializedName("onDown")
    public ActionConfig onDown;

    /**
     * Action done while the key is not held down.
     */
    @SerializedName("whileUp")
    public ActionConfig whileUp;

    /**
     * Action done once when the key is released.
     */
    @SerializedName("onUp")
    public ActionConfig onUp;

    public transient KeyBinding key;

    public transient long lastPressTime;

    public transient long lastWhileDownTime;

    public transient long lastWhileUpTime;

    /**
     * When the key was last released, or this keybinding made or loaded.
     */
    public transient long releaseTime = System.currentTimeMillis();

    /**
     * The key code: its key binding's, or the default before it has one.
     */
    public int getKeyCode() {
        return key == null ? defaultBinding : key.getKeyCode();
    }

    /**
     * Takes a pressed key as this keybinding's key, in its key binding and as the default that is
     * saved; Escape clears it.
     */
    public void takeKey(int keyCode) {
        int code = keyCode == Keyboard.KEY_ESCAPE ? Keyboard.KEY_NONE : keyCode;
        if (key != null) key.setKeyCode(code);
        defaultBinding = code;
    }
}
