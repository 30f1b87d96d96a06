/**
 * An empty widget that only occupies the size it is given; init, drawing, events and updates all
 * do nothing.
 */
public class Spacer extends DefaultInteraction {


    public Spacer(MutableVector2f size) {
        super(size);
    }

    @Override
    public void init() {
    }

    @Override
    public void handleEvent(boolean hover, Vector2f relativeMouse) {

    }

    @Override
    public void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event) {

    }

    @Override
    public void onUpdate() {

    }
}
