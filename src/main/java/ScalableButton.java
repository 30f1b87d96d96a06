/*
 * Draws a button as a tinted background panel with a text label over it, reading the text from a
 * supplier each time init runs and passing the click index to a handler. The ScaleMode decides how
 * button and text sizes relate: the button grows to the label's width (and height), or the label
 * is scaled into a fixed area, or centred in one. size is the padding added on each side, and
 * offset shifts the content inside that padding. The drawn colours swap when the pointer hovers,
 * and the swap is inverted while pressedSupplier reports true.
 */
import java.util.function.Consumer;
import java.util.function.Supplier;

public class ScalableButton extends DefaultInteraction {

    final Vector2f size;
    final TintedPanel child;
    final InteractionBase content;
    final TextLabel label;
    final ScaleMode scaleMode;
    /**
     * Where the content is drawn relative to the button's origin, filled from the padding by the
     * constructor and by init.
     */
    final MutableVector2f offset = new MutableVector2f();
    final Consumer<Integer> onSelect;
    final Supplier<String> textSupplier;
    final Supplier<Boolean> pressedSupplier;

    public ScalableButton(MutableVector2f vector, MutableVector2f size, Supplier<String> textSupplier, Supplier<Boolean> pressedSupplier, ScaleMode scaleMode, Consumer<Integer> onSelect) {
        super(vector);
        this.size = size;
        this.scaleMode = scaleMode;
        // The background starts at the button's size and is resized in init and dispatch.
        this.child = new TintedPanel(0, 0, new Spacer(vector.mutableCopy()));
        this.onSelect = onSelect;
        this.textSupplier = textSupplier;
        this.pressedSupplier = pressedSupplier;
        this.label = new TextLabel("", false, 0x7FFFFFFF);
        switch (scaleMode) {
            // Grows the height by twice the vertical padding and moves the content down by one
            // padding, then falls through to use the bare label; the width is set in init from the
            // measured text.
            case SCALE_BUTTON_WIDTH_TO_TEXT:
                vector.addY(size.getY() * 2);
                offset.addY(size.getY());
            case SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT:
                this.content = label;
                break;
            case SCALE_TEXT_TO_FIT:
                // The label is scaled into a ScaledPanel sized by vector; vector then grows by
                // padding on both sides, with the content offset by one padding.
                this.content = new ScaledPanel(vector, label);
                vector.addInPlace(size.scale(2));
                offset.set(size);
                break;
            case NO_SCALING:
                offset.set(size);
                // The label is centred inside a StackBox sized by vector; vector itself gets no
                // padding here.
                this.content = StackBox.create(vector, label);
                break;
            default: {
                throw new IllegalArgumentException("Unknown resize type");
            }
        }
    }

    public ScalableButton(Supplier<String> text, Supplier<Boolean> pressed, ScaleMode scaleMode, Consumer<Integer> onSelect) {
        this(new MutableVector2f(), new MutableVector2f(), text, pressed, scaleMode, onSelect);
    }

    @Override
    public void init() {
        // In the two width-to-text modes the content is the bare TextLabel, which is not a
        // DefaultInteraction, so it keeps its measured size.
        if (content instanceof DefaultInteraction) {
            ((DefaultInteraction) content).dispatch(context);
        }
        // The text is refreshed and measured before the content and the button size are derived
        // from it.
        label.setText(textSupplier.get());
        label.init();
        content.init();
        child.init();
        switch (scaleMode) {
            // Falls through so height and width are both fitted; for a 50x9 label with size (4,2)
            // the button becomes 58x13 with offset (4,2).
            case SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT:
                context.setY(content.context.getY() + size.getY() * 2);
                offset.setY(size.getY());
            case SCALE_BUTTON_WIDTH_TO_TEXT:
                context.setX(content.context.getX() + size.getX() * 2);
                offset.setX(size.getX());
                break;
            case SCALE_TEXT_TO_FIT:
            case NO_SCALING:
                break;
            default: {
                throw new IllegalArgumentException("Unknown resize type");
            }
        }
        // The background takes the final button size.
        child.dispatch(context);
    }

    @Override
    public void handleEvent(boolean hover, Vector2f relativeMouse) {
        // XOR with pressed: a pressed button looks hovered, and hovering it shows the normal
        // colours.
        hover = pressedSupplier.get() != hover;
        // The background and label colours swap, so the text stays readable on either background.
        child.color = hover ? 0x7FFFFFFF : 0x80000000;
        label.color = hover ? 0x80000000 : 0x7FFFFFFF;
        GlState.pushMatrix();
        child.handleEvent(hover, relativeMouse);

        // The content is drawn after the background, moved into the padding and nudged by the
        // smallest positive z.
        GlState.translate(offset.getX(), offset.getY(), Float.MIN_VALUE);
        content.handleEvent(hover, relativeMouse);
        GlState.popMatrix();
    }

    @Override
    public void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event) {
        // Only a hovered click fires onSelect; unlike handleEvent, the pressed state is not folded
        // into hover here.
        if (hover && event instanceof ClickEvent) {
            onSelect.accept(((ClickEvent) event).index);
        }
    }

    public static ScalableButton create(MutableVector2f vector, MutableVector2f size, Supplier<String> text, Supplier<Boolean> pressed, ScaleMode scaleMode, Consumer<Integer> onSelect) {
        return new ScalableButton(vector, size, text, pressed, scaleMode, onSelect);
    }

    @Override
    public void dispatch(Vector2f vector) {
        // Modes whose content is the bare label cannot be resized from outside, since their size
        // comes from the text.
        if (!(content instanceof DefaultInteraction)) throw new IllegalStateException("Button with size adopting height is not resizeable!");
        ((DefaultInteraction) content).dispatch(vector);
        child.dispatch(vector);
    }

    @Override
    public void onUpdate() {
    }
}
