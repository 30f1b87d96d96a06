/**
 * Adds a "/help" keybind to the profile shown, saves it, selects it, and asks for the rows and
 * the layout again.
 */
public class CreateBindButton extends ScalableButton {

    public CreateBindButton(BindsScreen state) {
        super(new MutableVector2f(), new MutableVector2f(4, 4), () -> I18n.translate("core.keybinding.create_bind"), () -> false, ScaleMode.SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT, button -> {
            Keybinding bind = state.profile.addKeybind(null);
            bind.onDown = new ActionConfig();
            bind.onDown.lines.add("/help");
            KeybindManager2.instance.rebuildBindings();
            state.selectedBind = bind;
            state.showList = true;
            state.needsRefresh = true;
        });
    }
}
