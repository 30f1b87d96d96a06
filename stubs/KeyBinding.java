import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game client's key binding registry, keyed by description. The host sets the
 * key states from the real keyboard through setKeyState.
 */
public class KeyBinding {
    public static final Map<String, Integer> categoryOrders = new HashMap<>();
    public static final Map<String, KeyBinding> registry = new HashMap<>();
    private static final Set<Integer> keysDown = new HashSet<>();

    private final String description;
    private final String category;
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        registry.put(description, this);
    }

    public static void setKeyState(int keyCode, boolean down) {
        if (down) {
            keysDown.add(keyCode);
        } else {
            keysDown.remove(keyCode);
        }
    }

    public String getKeyDescription() {
        return description;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public boolean isKeyDown() {
        return keyCode > 0 && keysDown.contains(keyCode);
    }

    public void remove() {
        registry.remove(description, this);
    }
}
