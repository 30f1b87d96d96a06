/**
 * Fits a child inside this panel's size by uniform scaling and centring. init lays out the child,
 * takes the smaller of the two axis ratios as the scale, and centres the scaled child with an
 * offset. Drawing and data events apply that offset and scale, mapping pointer positions back into
 * the child's unscaled coordinates, so init must run first.
 */
public class ScaledPanel extends DefaultInteraction {
    private float scale;
    private MutableVector2f offset = new MutableVector2f();
    private final InteractionBase child;

    public ScaledPanel(MutableVector2f size, InteractionBase child) {
        super(size);
        this.child = child;
    }

    @Override
    public void init() {
        child.init();
        float scaleX = context.getX() / child.context.getX();
        float scaleY = context.getY() / child.context.getY();
        // For a 200x100 panel and a 100x100 child, scaleX is 2 and scaleY is 1, so the scale is 1
        // and the offset is (50, 0).
        scale = Math.min(scaleX, scaleY);
        System.out.println("Scale "+scaleX+" "+scaleY+" "+scale);
        System.out.println("Normal parent size = "+context);
        System.out.println("Normal size = "+child.context);
        System.out.println("Scaled size = "+child.context.scale(scale));
        offset = context.subtract(child.context.scale(scale)).mutableDivide(2);
        System.out.println("Offset = "+offset);
    }

    @Override
    public void handleEvent(boolean pointerWithin, Vector2f pointerPos) {
        GlState.pushMatrix();
        GlState.translate(offset.getX(), offset.getY(), 0);
        GlState.scale(scale, scale, 1);
        GlState.pushMatrix();
        // Pointer positions are unshifted and unscaled, e.g. (150, 50) becomes (100, 50) with
        // offset (50, 0) and scale 1.
        child.handleEvent(pointerWithin, pointerPos.subtract(offset).divideScalar(scale));
        GlState.popMatrix();
        GlState.popMatrix();
    }

    @Override
    public void handleEventWithData(boolean pointerWithin, Vector2f pointerPos, Event event) {
        child.handleEventWithData(pointerWithin, pointerPos.subtract(offset).divideScalar(scale), event);
    }

    public static ScaledPanel create(MutableVector2f size, InteractionBase child) {
        return new ScaledPanel(size, child);
    }

    @Override
    public void onUpdate() {
        child.onUpdate();
    }
}
