/**
 * Base of the layout toolkit's elements. context is the element's size; init lays it out,
 * handleEvent draws it with the pointer in its own coordinates, handleEventWithData passes it an
 * event (a click, key or wheel turn) and onUpdate runs each tick.
 */
public abstract class InteractionBase {
    public MutableVector2f context;

    public InteractionBase(MutableVector2f context) {
        this.context = context;
    }

    public abstract void init();

    public abstract void handleEvent(boolean hover, Vector2f relativeMouse);

    public abstract void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event);

    public abstract void onUpdate();
}
