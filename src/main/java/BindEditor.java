/*
 * Shows and edits the bind selected in the BindsScreen state. init notices a new selection and
 * resets the key wait. handleEvent draws the command box, then the key field one field height plus
 * 4 pixels below it. handleEventWithData sends clicks, keys and other events to the box or the key
 * field. Each change it makes sets state.needsRefresh, so the screen runs the panel's init again
 * on its next render.
 */
import java.util.Collections;

/**
 * Edits the selected bind: a text box with its command, and its key field, which after a click
 * takes the next key typed as the bind's key (Escape clears it).
 */
public class BindEditor extends DefaultInteraction {
    private static final float FIELD_HEIGHT = 20;
    private final BindsScreen state;
    private final TextBoxWidget commandBox = new TextBoxWidget(new MutableVector2f());
    private final TextLabel keyLabel = new TextLabel("", true, 0xFFFFFF);
    private Keybinding edited;
    private boolean waitingForKey;

    public BindEditor(BindsScreen state) {
        this.state = state;
    }

    @Override
    public void init() {
        // Only a new selection reloads the box and ends a pending key wait, so the init calls that
        // follow each refresh keep the text being typed; the box shows only the first line of
        // onDown.
        if (edited != state.selectedBind) {
            edited = state.selectedBind;
            waitingForKey = false;
            if (edited != null) commandBox.setText(edited.onDown.lines.get(0));
        }
        // The command box spans the editor's full width and is FIELD_HEIGHT tall.
        commandBox.dispatch(new Vector2f(context.getX(), FIELD_HEIGHT));
        commandBox.init();
        if (edited != null) {
            String keyName = GameWrapper.getKeyName(edited.getKeyCode());
            // Arrows around the key name show that the field is waiting for a key.
            keyLabel.setText(waitingForKey ? "> " + keyName + " <" : keyName);
        }
        keyLabel.init();
    }

    @Override
    public void handleEvent(boolean hover, Vector2f relativeMouse) {
        if (edited == null) return;
        commandBox.handleEvent(hover, relativeMouse);
        GlState.pushMatrix();
        GlState.translate(0, FIELD_HEIGHT + 4, 0);
        // The key field is drawn brighter while it waits for a key.
        BaseComponent.drawRect(0, 0, (int) context.getX(), (int) FIELD_HEIGHT, waitingForKey ? 0x7FFFFFFF : 0x80000000);
        GlState.translate((context.getX() - keyLabel.context.getX()) / 2, (FIELD_HEIGHT - keyLabel.context.getY()) / 2, 0);
        keyLabel.handleEvent(hover, relativeMouse);
        GlState.popMatrix();
    }

    @Override
    public void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event) {
        if (edited == null) return;
        if (event instanceof ClickEvent) {
            commandBox.handleEventWithData(hover, relativeMouse, event);
            // Every click sets waitingForKey again: with FIELD_HEIGHT 20, a click with y from 24
            // to 44 starts a wait, and a click anywhere else ends one.
            waitingForKey = relativeMouse.isBetween(new Vector2f(0, FIELD_HEIGHT + 4), new Vector2f(context.getX(), FIELD_HEIGHT * 2 + 4));
            if (waitingForKey) event.markHandled();
            state.needsRefresh = true;
        } else if (event instanceof KeyEvent && waitingForKey && !event.handled) {
            edited.takeKey(((KeyEvent) event).keyCode);
            waitingForKey = false;
            event.markHandled();
            state.needsRefresh = true;
        } else {
            commandBox.handleEventWithData(hover, relativeMouse, event);
            if (event instanceof KeyEvent && event.handled) {
                // Any key the box handles replaces the bind's lines with a single line holding the
                // box text, so other lines of onDown are dropped.
                edited.onDown.lines = Collections.singletonList(commandBox.getText());
                state.needsRefresh = true;
            }
        }
    }

    @Override
    public void onUpdate() {
    }
}
