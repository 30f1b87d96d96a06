/**
 * Controls screen panel: buttons for pending binds stack up from the bottom-left corner and
 * buttons for registered binds from the bottom-right, each activating its bind when clicked. The
 * remaining area holds an offset editor that wraps the registry's current screen, which also
 * serves as its header. init swaps that screen in or out before laying out children, so the editor
 * shows whatever BindRegistry.instance.screen holds at that moment.
 */
public class ControlsPanel extends StackBox {

    public static final float padding = 2;
    public static final float gap = 8;

    StackLayout leftButton = new StackLayout(Alignment.RIGHT, padding, false, true);
    StackLayout rightButton = new StackLayout(Alignment.RIGHT, padding, true, false);
    WrapperElement keyList = new WrapperElement();
    OffsetElement editor;


    public ControlsPanel(MutableVector2f context) {
        super(context);

        // Right align buttons
        addChild(RelativePosition.builder().setType(Alignment.BOTTOM_RIGHT).setPos(new Vector2f(-padding,-padding)).build(), rightButton);
        addChild(RelativePosition.builder().setType(Alignment.BOTTOM_LEFT).setPos(new Vector2f(padding,-padding)).build(), leftButton);

        // Buttons are built once, from the lists as they stand at construction; binds added later
        // get no button in this panel.
        for (BindAction bind : BindRegistry.instance.pendingBinds) {
            leftButton.addChild(ScalableButton.create(
            new MutableVector2f(0, 8), new MutableVector2f(padding, padding), bind::getText,
                bind::isPressed, ScaleMode.SCALE_BUTTON_WIDTH_TO_TEXT, button -> {
                bind.activate();
            }));
        }

        for (BindAction bind : BindRegistry.instance.binds) {
            rightButton.addChild(ScalableButton.create(
                new MutableVector2f(0, 8), new MutableVector2f(padding, padding), bind::getText,
                bind::isPressed, ScaleMode.SCALE_BUTTON_WIDTH_TO_TEXT, button -> {
                    bind.activate();
                }));
        }
        // keyList starts empty; init fills it and the header with the current screen.
        editor = new OffsetElement(new MutableVector2f(), new Vector2f(padding, padding), new Vector2f(padding, 16), new Spacer(new MutableVector2f()), keyList);
        addChild(RelativePosition.builder()
            .setType(Alignment.TOP)
            .setPos(Vector2f.ZERO)
            .build(),
            new RelativeDimensions(1f, 1f),
            editor
        );
    }

    @Override
    public void init() {
        // With no screen, both the wrapped child and the header are cleared so no earlier screen
        // stays visible.
        if (BindRegistry.instance.screen == null) {
            keyList.child = null;
            editor.setHeader(null);
        } else {
            keyList.child = BindRegistry.instance.screen;
            editor.setHeader(BindRegistry.instance.screen);
        }
        super.init();

    }

    /**
     * These widths come from the laid-out stacks, so they are meaningful only after init.
     */
    public float getLeftWidth() {
        return leftButton.context.getX();
    }

    public float getRightWidth() {
        return rightButton.context.getX();
    }

}
