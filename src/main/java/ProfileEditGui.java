/*
 * Screen for editing a keybinding profile's name and priority. onInit fills the widgets from the
 * profile, onLayout places them around the centre, and onAction either saves the edits or removes
 * the profile, then asks the manager to rebuild. Escape discards only a profile created for this
 * screen; for an existing one it closes without saving.
 */
import org.lwjgl.input.Keyboard;

public class ProfileEditGui extends Screen implements ButtonListener {
    private final KeybindProfile profile;
    private ScrollPanel panel;
    private TextMenu nameLabel;
    private TextInput nameField;
    /**
     * Slider limited to -20 through 20, seeded from the profile's order and written back to it on
     * save.
     */
    private FormattedSlider priorityField;
    private ButtonWidget saveButton;
    private ButtonWidget cancelButton;
    private final boolean newProfile;
    public ProfileEditGui(Screen parent,KeybindProfile profile,boolean newProfile) {
        super(parent);
        this.profile=profile;
        this.newProfile = newProfile;

    }
    @Override
    protected void defaultKeyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if(newProfile){
                discardProfile();
            }else{
                close();
            }
        }
    }
    @Override
    protected void onLayout() {
        // Rows sit relative to the centre and are shifted up 25; with a height of 240, the label
        // is at y 45 and the buttons at y 145.
        nameLabel.setPosition(this.width / 2 - 100, this.height / 2 - 50-25);
        this.nameField.setPosition(this.width / 2 - 100, this.height / 2 - 25-25);
        this.priorityField.setPosition(this.width / 2 - 100, this.height / 2 -25);
        this.saveButton.setPosition(this.width / 2 - 100, this.height / 2 + 50-25);
        this.cancelButton.setPosition(this.width / 2, this.height / 2 + 50-25);

        panel.setBounds(0,0,width,height);
    }

    @Override
    protected void onInit() {
        panel = new ScrollPanel();
        nameLabel = new TextMenu(
                I18n.translate("core.keybinding.profile_name"),
                false
        );
        nameField = new TextInput(200,20,new FilterDelegate());
        nameField.writeText(profile.name);
        priorityField = new FormattedSlider(200,20, I18n.translate("core.keybinding.profile_priority"),profile.order,-20,20);

        saveButton = new ButtonWidget(100,20, I18n.translate("core.keybinding.save"),this);

        cancelButton = new ButtonWidget(100,20, newProfile ? I18n.translate("core.keybinding.cancel") : I18n.translate("core.keybinding.delete"),this);

        panel.add(nameLabel,nameField,priorityField,saveButton,cancelButton);
        this.components.add(panel);
        this.focusedComponent = panel;
    }

    @Override
    protected void onExit() {
    }

    /**
     * Removes the profile from the manager's list, rebuilds, closes the screen, then rebuilds once
     * more.
     */
    private void discardProfile() {
        KeybindManager2.instance.hook.profiles.remove(profile);
        KeybindManager2.instance.rebuildBindings();
        close();
        KeybindManager2.instance.rebuildBindings();
    }

    @Override
    public void onAction(Button button) {
        if(button == cancelButton){
            discardProfile();
        }else{
            profile.name=nameField.getText();
            profile.order = priorityField.getValue();

            close();
            KeybindManager2.instance.rebuildBindings();
        }
    }
}
