/*
 * Screen for editing one keybinding's name and its single command inside a profile. onInit builds
 * the widgets from the binding's current values, onLayout places them around the screen centre,
 * and onAction writes the edits back, closes the screen and asks the manager to rebuild its
 * bindings. The cancel button always removes the binding from the profile, while Escape removes it
 * only for a new entry and otherwise closes without saving.
 */
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

public class KeyBindingEditGui extends Screen implements ButtonListener {
    private final Keybinding binding;
    private ScrollPanel panel;
    private TextMenu bindingLabel;
    private TextInput nameField;
    private TextMenu commandLabel;
    private TextInput commandField;
    private ButtonWidget saveButton;
    private ButtonWidget cancelButton;
    private final KeybindProfile profile;
    /**
     * True when the binding was created just for this screen; it picks the cancel button's label
     * and decides whether Escape discards the binding.
     */
    private final boolean newEntry;
    public KeyBindingEditGui(Screen parent,KeybindProfile profile,Keybinding binding,boolean newEntry) {
        super(parent);
        this.profile=profile;
        this.binding = binding;
        this.newEntry = newEntry;

    }
    /**
     * Removes the binding from the profile, closes the screen, then asks the manager to rebuild
     * its bindings.
     */
    private void discardBinding(){
        profile.removeKeybind(binding);
        close();
        KeybindManager2.instance.rebuildBindings();

    }
    @Override
    public void onAction(Button button) {
        if(button==saveButton){

            binding.name = nameField.getText();

            // Replaces any existing down action with a fresh one, so only the first command line
            // survives an edit; an empty command field leaves its lines as a fresh ActionConfig
            // sets them.
            binding.onDown = new ActionConfig();
            if(commandField.getText().length()!=0){
                String command = commandField.getText();
                // Adds a leading slash when it is missing: "say hi" becomes "/say hi", while
                // "/home" stays unchanged.
                if(!(command.startsWith("/")||command.equals("//")||command.equals("/"))){
                    command="/"+command;
                }
                this.binding.onDown.lines = new ArrayList<>();
                this.binding.onDown.lines.add(command);
            }
            // Clears the other three triggers, since this screen edits only the down action.
            binding.onUp=null;
            binding.whileDown=null;
            binding.whileUp=null;
            close();
            KeybindManager2.instance.rebuildBindings();
        }
        else if(button==cancelButton){
            discardBinding();
        }

    }
    @Override
    protected void defaultKeyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if(newEntry){
                discardBinding();
            }else{
            close();
            }
        }
    }
    @Override
    protected void onLayout() {
        // Shifts every row up by 50; with a height of 240, the name label sits at y 20 and both
        // buttons at y 120.
        int extraYOffset = -50;
        bindingLabel.setPosition(this.width / 2 - 100, this.height / 2 - 50 +extraYOffset);
        this.nameField.setPosition(this.width / 2 - 100, this.height / 2 - 30 +extraYOffset);
        this.commandLabel.setPosition(this.width / 2 - 100, this.height / 2 +extraYOffset);
        this.commandField.setPosition(this.width / 2 - 100, this.height / 2 + 20 +extraYOffset);
        this.saveButton.setPosition(this.width / 2 - 100, this.height / 2 + 50 +extraYOffset);
        // Cancel starts at the centre, right beside the 100-wide save button, which begins 100 to
        // its left.
        this.cancelButton.setPosition(this.width / 2, this.height / 2 + 50 +extraYOffset);

        panel.setBounds(0,0,width,height);





    }

    @Override
    protected void onInit() {
        panel = new ScrollPanel();
        bindingLabel = new TextMenu(
                I18n.translate("core.keybinding.binding_name"),
                false
        );
        nameField = new TextInput(200,20,new FilterDelegate());
        nameField.writeText(binding.name);
        commandLabel = new TextMenu(
                I18n.translate("core.keybinding.command"),
                false
        );
        commandField = new TextInput(200,20,new FilterDelegate());
        commandField.setMaxLength(400);
        // Fills the field only from the first line of an existing down action; a null action, null
        // lines or an empty list leave it blank.
        if(!(binding.onDown==null||binding.onDown.lines==null||binding.onDown.lines.size()<=0)){
            commandField.writeText(binding.onDown.lines.get(0));
        }

        saveButton = new ButtonWidget(100,20, I18n.translate("core.keybinding.save"),this);

        // For an existing binding the same button is labelled delete, and it still removes the
        // binding through discardBinding.
        cancelButton = new ButtonWidget(100,20, newEntry ? I18n.translate("core.keybinding.cancel") : I18n.translate("core.keybinding.delete"),this);

        panel.add(bindingLabel,nameField,saveButton,cancelButton,commandLabel,commandField);
        this.components.add(panel);
        this.focusedComponent = panel;
    }

    @Override
    protected void onExit() {

    }
}
