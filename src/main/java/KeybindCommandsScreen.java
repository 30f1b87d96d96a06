/*
 * Edits the slash commands of one ActionConfig as a single pipe-separated text field. onInit fills
 * the field from the existing lines that start with "/", with the slash stripped, and onLayout
 * places the widgets around the screen centre. Saving keeps the lines without a slash, adds the
 * edited commands after them and writes the list back into the same ActionConfig object the caller
 * passed in. It then closes and rebuilds bindings. Escape closes without writing anything.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.lwjgl.input.Keyboard;

public class KeybindCommandsScreen extends Screen implements ButtonListener {
    /**
     * Shared with the caller: onAction replaces its lines in place, so the keybind that owns this
     * config sees the edit without a copy.
     */
    private final ActionConfig commands;
    private ScrollPanel panel;
    private TextMenu commandsLabel;
    private TextInput commandsField;
    private Button saveButton;

    public KeybindCommandsScreen(Screen host, ActionConfig lines) {
        super(host);
        this.commands = lines;
    }

    @Override
    protected void onLayout() {
        int centerX = width / 2 - 100;
        int centerY = height / 2 - 50;
        commandsLabel.setPosition(centerX, centerY);
        commandsField.setPosition(centerX, centerY + 20);
        saveButton.setPosition(centerX + 50, centerY + 50 + 30 + 25);
        this.panel.setBounds(0, 0, width, height);
    }

    @Override
    protected void onInit() {
        this.panel = new ScrollPanel();
        commandsLabel = new TextMenu(I18n.translate("core.keybinding.commands"), false);
        commandsField = new TextInput(200, 20, new FilterDelegate());
        // The 400-character limit applies to the whole joined text, pipes included, not to each
        // command.
        commandsField.setMaxLength(400);
        if (this.commands.lines != null && this.commands.lines.size() != 0) {
            // For example, lines ["/tp 0 64 0", "hello", "/home"] give the field text "tp 0 64
            // 0|home".
            commandsField.writeText(this.commands.lines.stream().filter(it -> it.startsWith("/")).map(it -> it.substring(1)).collect(Collectors.joining("|")));
        }
        saveButton = new ButtonWidget(100, 20, I18n.translate("core.keybinding.save"), this);
        panel.add(commandsLabel, commandsField, saveButton);
        components.add(panel);
        focusedComponent = panel;
    }

    @Override
    protected void onExit() {
    }

    @Override
    public void onAction(Button sender) {
        // lines without a slash are chat messages, not shown here: they stay, before the commands
        List<String> lines = commands.lines == null ? new ArrayList<>() : commands.lines.stream().filter(it -> !it.startsWith("/")).collect(Collectors.toList());
        // Each segment is trimmed, blank ones are dropped and a slash is prefixed, so " a | |b"
        // becomes "/a" and "/b".
        lines.addAll(Arrays.stream(commandsField.getText().split("\\|")).filter(it -> !it.trim().equals("")).map(it -> "/" + it.trim()).collect(Collectors.toList()));
        commands.lines = lines;
        // An empty result is stored as null, so runActions sends nothing for this config.
        if (commands.lines.size() == 0) commands.lines = null;
        close();
        // Re-registers all keybinds and saves, so the new commands reach disk.
        KeybindManager2.instance.rebuildBindings();
    }


    @Override
    protected void defaultKeyTyped(char typedText, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            close();
        }
    }
}
