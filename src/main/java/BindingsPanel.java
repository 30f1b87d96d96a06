/*
 * Splits the binds screen into two halves: a column with the bind editor filling it and a create
 * button near its bottom, and a scrollable list of BindingRow entries. init rebuilds the list only
 * when the screen's showList flag is set, then clears the flag so later inits keep the same rows.
 */
import java.util.stream.Collectors;

public class BindingsPanel extends RowBox {
    ScrollableList list;
    final BindsScreen state;
    public BindingsPanel(BindsScreen state, MutableVector2f context) {
        super(context, Alignment.RIGHT, ControlsPanel.padding);
        this.state = state;
        StackBox col = new StackBox();
        col.addChild(RelativePosition.builder().setType(Alignment.TOP).build(), new RelativeDimensions(1f, 1f), new BindEditor(state));
        col.addChild(RelativePosition.builder()
            .setType(Alignment.BOTTOM)
            .setPos(new Vector2f(0, -5))
            .build(),
            new CreateBindButton(state)
        );
        addChild(0.5f, Integer.MIN_VALUE, col);
        list = new ScrollableList(ControlsPanel.padding, 1, 10);
        addChild(0.5f, list);
    }

    @Override
    public void init() {
        super.init();
        if (!state.showList) return;
        state.showList = false;
        list.setItems(state.profile.keybinds.stream().map(bind -> new BindingRow(state, bind)).collect(Collectors.toList()));
    }
}
