/*
 * A list row for one keybinding on the binds screen, showing the bind's name at the left and its
 * key name at the right. The constructor and init both make sure the onDown action has a lines
 * list, and init takes the name from the first chat line, cut to fit beside the key label. A click
 * with index 0 selects or deselects this row's binding on the shared screen state and flags the
 * screen for refresh.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BindingRow extends StackBox {
    Keybinding binding;
    TextLabel nameLabel = new TextLabel("", true, 0x7FFFFFFF);
    TextLabel keyLabel = new TextLabel("", true, 0xFFFF00);
    public static final float padding = 2;

    final BindsScreen state;

    public BindingRow(BindsScreen state, Keybinding binding) {
        super();
        this.state = state;
        this.binding = binding;
        // An empty lines list is replaced by a new empty list here; init later fills an empty list
        // with "/help", so get(0) there never fails.
        if (this.binding.onDown == null) this.binding.onDown = new ActionConfig();
        if (this.binding.onDown.lines == null || this.binding.onDown.lines.isEmpty()) {
            this.binding.onDown.lines = new ArrayList<>(1);
        }
        binding.userEditable = false;
        addChild(RelativePosition.builder().setType(Alignment.LEFT).setPos(new Vector2f(padding,0)).build(), nameLabel);
        addChild(RelativePosition.builder().setType(Alignment.RIGHT).setPos(new Vector2f(-padding,0)).build(), keyLabel);

    }

    @Override
    public void handleEvent(boolean pointerWithin, Vector2f pointerPos) {
        // The selected row inverts the hover test, so it stays bright until the pointer moves over
        // it, then turns dark.
        if (state.selectedBind == binding) pointerWithin = !pointerWithin;
        // Drawn before super.handleEvent so the labels paint on top of the background.
        BaseComponent.drawRect(0, 0, (int) context.getX(), (int) context.getY(), pointerWithin ? 0x7FFFFFFF : 0x80000000);
        super.handleEvent(pointerWithin, pointerPos);
    }

    @Override
    public void init() {
        if (this.binding.onDown == null) this.binding.onDown = new ActionConfig();
        if (this.binding.onDown.lines == null || this.binding.onDown.lines.isEmpty()){
            this.binding.onDown.lines = Collections.singletonList("/help");
        }
        // The name is overwritten on every init, so any stored name is replaced by the first
        // onDown line.
        this.binding.name = this.binding.onDown.lines.get(0);
        keyLabel.setText(GameWrapper.getKeyName(binding.key == null ? -1 : binding.key.getKeyCode()));
        keyLabel.init();
        float dotsWidth = ClientSession.getInstance().fontRenderer.getStringWidth("...");
        // Space left for the name, for example 100 - 2*2 - 20 - 8 = 68 for a 100-wide row, a
        // 20-wide key label and 8-wide dots.
        float width = context.getX() - padding*2 - keyLabel.context.getX() - dotsWidth;
        List<String> lines = ClientSession.getInstance().fontRenderer.listFormattedStringToWidth(binding.name, (int) width);
        // A single wrapped line means the whole name fits; otherwise only the first wrapped piece
        // is shown, with "..." after it.
        if (lines.size() == 1) {
            nameLabel.setText(binding.name);
        } else {
            nameLabel.setText(lines.get(0) + "...");
        }
        nameLabel.init();
        super.init();
    }

    @Override
    public void handleEventWithData(boolean pointerWithin, Vector2f pointerPos, Event event) {
        // Only index 0 inside the row toggles selection; the event still goes on to the children
        // afterwards.
        if (event instanceof ClickEvent && pointerWithin && ((ClickEvent) event).index == 0) {
            if (state.selectedBind == binding) {
                state.selectedBind = null;
            } else {
                state.selectedBind = binding;
            }
            state.needsRefresh = true;
            event.markHandled();
        }
        super.handleEventWithData(pointerWithin, pointerPos, event);
    }
}
