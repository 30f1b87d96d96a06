/*
 * Builds the controls screen as one ScrollPanel of labels and buttons, and builds it again from
 * scratch on each init. The profiles are copied and sorted by order; each gets a header row and
 * then one row per keybind, ROW_HEIGHT apart. waitingForKey joins a key button's click to the next
 * keyTyped. The click records the keybind and runs init again to show the arrows, and keyTyped
 * hands the key over and rebuilds the bindings. The overlay's new-profile button sits in a strip
 * below the panel and sees clicks before the panel.
 */
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The controls screen: each profile by its order, with its keybinds' names and keys, buttons to
 * edit them, and below them the button that adds a profile. A click on a key button makes the
 * next key pressed that keybind's key (Escape clears it).
 */
public class KeybindScreenWrapper extends Screen {
    private static final int PANEL_WIDTH = 260;
    private static final int ROW_HEIGHT = 25;
    private final ProfileListOverlay overlay = new ProfileListOverlay();
    private ScrollPanel panel;
    private Keybinding waitingForKey;

    public KeybindScreenWrapper(Screen host, GameWrapper client) {
        super(host);
    }

    private int left() {
        // This centres the 260-pixel column: a screen 400 wide gives a left edge of 70.
        return width / 2 - PANEL_WIDTH / 2;
    }

    @Override
    protected void onInit() {
        panel = new ScrollPanel(new ScrollBar(6), ROW_HEIGHT, 10);
        int left = left();
        int y = 10;
        // Sorting a copy leaves the order of the manager's list unchanged.
        List<KeybindProfile> profiles = new ArrayList<>(KeybindManager2.instance.hook.profiles);
        profiles.sort(Comparator.comparingInt(profile -> profile.order));
        for (KeybindProfile profile : profiles) {
            add(new TextMenu(profile.name, true), left, y + 6);
            // Only user-editable profiles get the edit, add and binds buttons, at left plus 130,
            // 185 and 210.
            if (profile.userEditable) {
                add(new ButtonWidget(50, 20, I18n.translate("core.keybinding.edit"), button -> manager.setScreen(new ProfileEditGui(this, profile, false))), left + 130, y);
                // The new keybind is added to the profile when + is clicked, before the edit
                // screen opens.
                add(new ButtonWidget(20, 20, "+", button -> manager.setScreen(new KeybindEditScreen(this, profile, profile.addKeybind(I18n.translate("core.keybinding.new_keybind")), true))), left + 185, y);
                add(new ButtonWidget(50, 20, I18n.translate("core.keybinding.binds"), button -> manager.setScreen(new BindsScreen(this, profile))), left + 210, y);
            }
            y += ROW_HEIGHT;
            for (Keybinding keybind : profile.keybinds) {
                // A keybind tied to a game key shows that key's translated description; any other
                // keybind shows its own name.
                String name = keybind.key == null ? keybind.name : I18n.translate(keybind.key.getKeyDescription());
                add(new TextMenu(name, false), left + 10, y + 6);
                String keyName = GameWrapper.getKeyName(keybind.getKeyCode());
                if (keybind == waitingForKey) keyName = "> " + keyName + " <";
                add(new ButtonWidget(75, 20, keyName, button -> {
                    waitingForKey = keybind;
                    // Running init again rebuilds every row, so this button shows the arrows; this
                    // also makes a new ScrollBar, so scrolling starts from the top again.
                    init(width, height);
                }), left + 130, y);
                if (keybind.userEditable) {
                    add(new ButtonWidget(50, 20, I18n.translate("core.keybinding.edit"), button -> manager.setScreen(new KeybindEditScreen(this, profile, keybind, false))), left + 210, y);
                }
                y += ROW_HEIGHT;
            }
        }
        components.add(panel);
        // The panel is focused, so it takes typed keys first.
        focusedComponent = panel;
    }

    private void add(GuiElement element, int x, int y) {
        element.setPosition(x, y);
        panel.add(element);
    }

    @Override
    protected void onLayout() {
        // This leaves 30 pixels at the bottom for the new-profile button, which is drawn from
        // height-25 to height-5.
        panel.setBounds(0, 0, width, height - 30);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        super.render(mouseX, mouseY, partialTicks);
        overlay.renderNewProfileButton(0, left(), height - 25, left() + PANEL_WIDTH, height - 5, mouseX, mouseY, true, partialTicks);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // The overlay gets the pointer relative to the button strip's top-left corner, and only a
        // click it doesn't use reaches the panels.
        if (!overlay.mouseClicked(0, mouseX, mouseY, button, mouseX - left(), mouseY - (height - 25))) {
            super.mouseClicked(mouseX, mouseY, button);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        overlay.mouseReleased(0, mouseX, mouseY, button, mouseX - left(), mouseY - (height - 25));
        super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (waitingForKey == null) {
            super.keyTyped(typedChar, keyCode);
            return;
        }
        // While a key is awaited, every key, Escape included, goes to that keybind, and none
        // reaches the panel.
        waitingForKey.takeKey(keyCode);
        waitingForKey = null;
        KeybindManager2.instance.rebuildBindings();
    }
}
