/**
 * Wraps a child and paints a solid colour rectangle behind it, taking the child's size as its own.
 * When zOffset is non-zero, drawing happens inside a pushed matrix shifted along z; the other
 * calls pass straight to the child.
 */
public class TintedPanel extends DefaultInteraction {
    public final DefaultInteraction child;
    public int color;
    public final float zOffset;

    public TintedPanel(int color, float zOffset, DefaultInteraction child) {
        super(new MutableVector2f());
        this.color = color;
        this.zOffset = zOffset;
        this.child = child;
    }

    @Override
    public void init() {
        child.init();
        context.set(child.context);
    }

    @Override
    public void handleEvent(boolean pointerWithin, Vector2f pointerPos){
        if (zOffset != 0) {
            GlState.pushMatrix();
            GlState.translate(0, 0, zOffset);
        }
        BaseComponent.drawRect(0, 0, (int) context.getX(), (int) context.getY(), color);
        // A tiny z step between the tint and the child places the child ahead of the rectangle.
        GlState.translate(0, 0, Float.MIN_VALUE);
        child.handleEvent(pointerWithin, pointerPos);
        if (zOffset != 0) {
            GlState.popMatrix();
        }
    }

    @Override
    public void handleEventWithData(boolean pointerWithin, Vector2f pointerPos, Event event) {
        child.handleEventWithData(pointerWithin, pointerPos, event);
    }

    @Override
    public void dispatch(Vector2f size) {
        // The child is laid out first, then this panel takes the given size.
        child.dispatch(size);
        context.set(size);
    }

    @Override
    public void onUpdate() {
        child.onUpdate();
    }
}
