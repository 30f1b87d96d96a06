/*
 * Edits one Keybinding of a profile: its name, its four action configs and the repeat intervals
 * for its held and released actions. Each action button creates the matching ActionConfig on the
 * keybind if it is missing. It then opens KeybindCommandsScreen on that same object, so command
 * edits land on the keybind directly, whether or not Save is pressed here. Save copies the name
 * and both slider values back and rebuilds bindings. The cancel/delete button always removes the
 * keybind from its profile. Escape removes it only for a keybind that was just created, and
 * otherwise just closes.
 */
import org.lwjgl.input.Keyboard;

public class KeybindEditScreen extends Screen implements ButtonListener {
    private final Keybinding keybind;
    private final KeybindProfile group;
    private ScrollPanel panel;
    private TextMenu nameLabel;
    private TextInput nameField;
    private Button saveButton;
    private Button cancelButton;
    private Button onDownButton;
    private Button whileDownButton;
    private FormattedSlider downIntervalSlider;
    private Button onUpButton;
    private Button whileUpButton;
    private FormattedSlider upIntervalSlider;
    /**
     * True for a keybind just added to the profile: it labels the second button "cancel" rather
     * than "delete" and makes Escape discard the keybind.
     */
    private final boolean isNew;

    public KeybindEditScreen(Screen host, KeybindProfile group, Keybinding keybind, boolean isNew) {
        super(host);
        this.group = group;
        this.keybind = keybind;
        this.isNew = isNew;
    }

    /**
     * Removing through the profile also unregisters the keybind's game KeyBinding if it has one,
     * and the rebuild drops its name from the manager's lookup maps.
     */
    private void deleteKeybind() {
        group.removeKeybind(keybind);
        close();
        KeybindManager2.instance.rebuildBindings();
    }

    @Override
    public void onAction(Button sender) {
        if (sender == this.onUpButton) {
            // The config is created before the commands screen opens, so that screen never
            // receives null; it stays attached even if that screen is left with Escape, and with
            // null lines runActions sends nothing.
            if (keybind.onUp == null) keybind.onUp = new ActionConfig();
            this.manager.setScreen(new KeybindCommandsScreen(this, keybind.onUp));
        } else if (sender == this.onDownButton) {
            if (keybind.onDown == null) keybind.onDown = new ActionConfig();
            this.manager.setScreen(new KeybindCommandsScreen(this, keybind.onDown));
        } else if (sender == this.whileUpButton) {
            if (keybind.whileUp == null) keybind.whileUp = new ActionConfig();
            this.manager.setScreen(new KeybindCommandsScreen(this, keybind.whileUp));
        } else if (sender == this.whileDownButton) {
            if (keybind.whileDown == null) keybind.whileDown = new ActionConfig();
            this.manager.setScreen(new KeybindCommandsScreen(this, keybind.whileDown));
        } else if (sender == this.saveButton) {
            // Only the name and intervals are copied here; action commands were already written
            // into the keybind's configs by the commands screen.
            keybind.name = nameField.getText();
            keybind.upInterval = upIntervalSlider.getValue();
            keybind.downInterval = downIntervalSlider.getValue();
            close();
            KeybindManager2.instance.rebuildBindings();
        } else if (sender == this.cancelButton) {
            // Deletes in both modes; isNew changes only the button's label.
            deleteKeybind();
        }
    }

    @Override
    protected void defaultKeyTyped(char typedText, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if (isNew) {
                deleteKeybind();
            } else {
                close();
            }
        }
    }


    @Override
    protected void onLayout() {
        // For a 400 by 300 screen, centerX is 100 and centerY is 100, and yShift lifts the form so
        // rows fall at y 50 (label), 70 (field), 100, 125, 150 and 175 (action buttons), then 200
        // (save and cancel).
        int centerX = width / 2 - 100;
        int centerY = height / 2 - 50;
        int yShift = -50;
        nameLabel.setPosition(centerX, centerY + yShift);
        nameField.setPosition(centerX, centerY + 20 + yShift);
        onUpButton.setPosition(centerX, centerY + 50 + yShift);
        whileUpButton.setPosition(centerX, centerY + 50 + 25 + yShift);
        // Each slider sits beside its while-button in the same row, 100 to the right, matching the
        // button width.
        upIntervalSlider.setPosition(centerX + 100, centerY + 50 + 25 + yShift);
        onDownButton.setPosition(centerX, centerY + 50 + 50 + yShift);
        whileDownButton.setPosition(centerX, centerY + 50 + 75 + yShift);
        downIntervalSlider.setPosition(centerX + 100, centerY + 50 + 75 + yShift);
        saveButton.setPosition(centerX, centerY + 50 + 100 + yShift);
        cancelButton.setPosition(centerX + 100, centerY + 50 + 100 + yShift);
        this.panel.setBounds(0, 0, width, height);
    }

    @Override
    protected void onInit() {
        this.panel = new ScrollPanel();
        nameLabel = new TextMenu(I18n.translate("core.keybinding.binding_name"), false);
        nameField = new TextInput(200, 20, new FilterDelegate());
        // Starts from the current name so that Save, which always copies the field back, keeps it
        // unchanged unless edited.
        nameField.writeText(keybind.name);
        saveButton = new ButtonWidget(100, 20, I18n.translate("core.keybinding.save"), this);
        cancelButton = new ButtonWidget(100, 20, isNew ? I18n.translate("core.keybinding.cancel") : I18n.translate("core.keybinding.delete"), this);
        onUpButton = new ButtonWidget(100, 20, I18n.translate("core.keybinding.on_up"), this);
        onDownButton = new ButtonWidget(100, 20, I18n.translate("core.keybinding.on_down"), this);
        whileUpButton = new ButtonWidget(100, 20, I18n.translate("core.keybinding.while_up"), this);
        whileDownButton = new ButtonWidget(100, 20, I18n.translate("core.keybinding.while_down"), this);
        // The interval is compared in tick against elapsed milliseconds, with anything below 100
        // treated as 100.
        upIntervalSlider = new FormattedSlider(100, 20, I18n.translate("core.keybinding.interval"), keybind.upInterval, 500, 20000);
        downIntervalSlider = new FormattedSlider(100, 20, I18n.translate("core.keybinding.interval"), keybind.downInterval, 500, 20000);
        panel.add(nameLabel, nameField, saveButton, cancelButton,  onUpButton, onDownButton, whileUpButton, upIntervalSlider, whileDownButton, downIntervalSlider);
        components.add(panel);
        focusedComponent = panel;
    }

    @Override
    protected void onExit() {
    }
}
