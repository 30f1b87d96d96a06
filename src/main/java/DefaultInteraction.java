/**
 * An element that its parent can resize: dispatch gives it a new size.
 */
public abstract class DefaultInteraction extends InteractionBase {

    public DefaultInteraction() {
        this(new MutableVector2f());
    }

    public DefaultInteraction(MutableVector2f context) {
        super(context);
    }

    public void dispatch(Vector2f size) {
        context.set(size);
    }
}
