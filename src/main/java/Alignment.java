/**
 * A side, corner or the centre of a parent. paddingOffset is the unit step towards it, along
 * which stacks grow.
 */
public enum Alignment {
    LEFT(-1, 0),
    RIGHT(1, 0),
    TOP(0, -1),
    BOTTOM(0, 1),
    CENTER(0, 0),
    BOTTOM_LEFT(-1, 1),
    BOTTOM_RIGHT(1, 1);

    public final Vector2f paddingOffset;

    Alignment(float x, float y) {
        this.paddingOffset = new Vector2f(x, y);
    }

    /**
     * The side across this one: BOTTOM for LEFT and RIGHT, RIGHT for TOP and BOTTOM, else CENTER.
     */
    public Alignment perpendicular() {
        switch (this) {
            case LEFT:
            case RIGHT:
                return BOTTOM;
            case TOP:
            case BOTTOM:
                return RIGHT;
            default:
                return CENTER;
        }
    }

    /**
     * Where a child of that size sits inside the parent, against this side or corner and centred
     * on the other axis.
     */
    public MutableVector2f resolveInner(Vector2f parentSize, Vector2f size) {
        return new MutableVector2f(inner(paddingOffset.getX(), parentSize.getX(), size.getX()), inner(paddingOffset.getY(), parentSize.getY(), size.getY()));
    }

    /**
     * Where a child of that size sits just outside the parent on this side, centred on the other axis.
     */
    public MutableVector2f resolveOuter(Vector2f parentSize, Vector2f size) {
        return new MutableVector2f(outer(paddingOffset.getX(), parentSize.getX(), size.getX()), outer(paddingOffset.getY(), parentSize.getY(), size.getY()));
    }

    private static float inner(float step, float parent, float size) {
        return (parent - size) * (step + 1) / 2;
    }

    private static float outer(float step, float parent, float size) {
        return step < 0 ? -size : step > 0 ? parent : (parent - size) / 2;
    }
}
