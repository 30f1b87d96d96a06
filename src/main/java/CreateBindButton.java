/**
 * Adds a keybind to the profile shown, selects it, and asks for the rows and the layout again.
 */
public class CreateBindButton extends ScalableButton {

    public CreateBindButton(BindsScreen state) {
        super(new MutableVector2f(), new MutableVector2f(4, 4), () -> I18n.translate("core.keybinding.create_bind"), () -> false, ScaleMode.SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT, button -> {
            state.selectedBind = state.window.addKeybind(null);
            state.showList = true;
            state.needsRefresh = true;
        });
    }
}
