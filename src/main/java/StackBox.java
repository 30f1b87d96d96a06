/*
 * Overlays children in one shared area, each at a fixed position or at one resolved from an
 * alignment against the box's size, optionally resized to a fraction of it. init sizes and
 * initialises each child, then resolves aligned positions, so aligned children have no position
 * until init has run. handleEvent draws the children in insertion order, moving the GL matrix to
 * each child's position and passing the mouse relative to it. handleEventWithData runs the same
 * hit test without drawing.
 */
import java.util.ArrayList;
import java.util.List;

public class StackBox extends DefaultInteraction {

    public StackBox(MutableVector2f size) {
        super(size);
    }

    public StackBox() {
    }

    /**
     * Insertion order is drawing order, so later children are drawn over earlier ones.
     */
    private final List<ChildEntry> children = new ArrayList<>();


    @Override
    public void init() {
        for (ChildEntry child : children) {
            if (child.scale != null) {
                // Only the three-argument addChild sets a scale, and it takes a
                // DefaultInteraction.
                if (!(child.widget instanceof DefaultInteraction)) throw new IllegalStateException("Can't resize not resizeable component!");
                final MutableVector2f newSize = context.mutableCopy();
                // A null proportion keeps the full box extent; a 200x100 box with proportionX 0.5
                // and no proportionY gives 100x100.
                if (child.scale.proportionX != null) newSize.scaleX(child.scale.proportionX);
                if (child.scale.proportionY != null) newSize.scaleY(child.scale.proportionY);
                ((DefaultInteraction) child.widget).dispatch(newSize);
            }
            // The child is initialised after resizing so that it measures itself at the new size;
            // its aligned position is resolved afterwards because it needs that measured size.
            child.widget.init();
            if (child.align != null) {
                child.position = child.align.resolve(context, child.widget.context);
            }
        }
    }

    @Override
    public void handleEvent(boolean hover, Vector2f relativeMouse) {
        if (children.size() == 0) return;
        GlState.pushMatrix();
        MutableVector2f prevOffset = new MutableVector2f(0, 0);
        for (ChildEntry child : children) {
            // Each child receives the mouse relative to its own top-left corner.
            Vector2f normalized = relativeMouse.subtract(child.position);
            final boolean inBounds = normalized.isBetween(Vector2f.ZERO, child.widget.context);
            // translations accumulate, so only move by the difference to the previous child
            GlState.translate(child.position.getX() - prevOffset.getX(), child.position.getY() - prevOffset.getY(), 0);
            child.widget.handleEvent(inBounds, normalized);
            prevOffset.set(child.position);
        }
        GlState.popMatrix();
    }

    @Override
    public void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event) {
        if (children.size() == 0) return;
        for (ChildEntry child : children) {
            // An aligned child has no position before init, so the whole box is laid out on first
            // use.
            if (child.position == null) init();
            final Vector2f normalized = relativeMouse.subtract(child.position);
            final boolean inBounds = normalized.isBetween(Vector2f.ZERO, child.widget.context);
            child.widget.handleEventWithData(inBounds, normalized, event);
        }
    }

    /**
     * Fixed position; no alignment or scaling.
     */
    public void addChild(Vector2f position, InteractionBase widget) {
        children.add(new ChildEntry(position, widget, null, null));
    }

    /**
     * The position is resolved from the alignment on each init.
     */
    public void addChild(RelativePosition align, InteractionBase widget) {
        children.add(new ChildEntry(null, widget, align, null));
    }

    public void addChild(RelativePosition align, RelativeDimensions scale, DefaultInteraction widget) {
        children.add(new ChildEntry(null, widget, align, scale));
    }


    public static StackBox create(MutableVector2f size, InteractionBase widget) {
        final StackBox stackBox = new StackBox(size);
        // Centres a single widget inside a box of the given size.
        stackBox.addChild(RelativePosition.builder().setType(Alignment.CENTER).build(), widget);
        return stackBox;
    }

    @Override
    public void onUpdate() {
        for (ChildEntry entry : children) {
            entry.widget.onUpdate();
        }
    }
}
