/*
 * Lays out child panels in a line along the axis given by an Alignment's padding offset, with a
 * fixed gap between neighbours. init sizes each child: weighted children get that fraction of the
 * length left after the gaps, unweighted ones keep their own length, and all take the row's full
 * cross-axis extent. handleEvent walks the children in insertion order, moving the GL matrix and
 * the mouse position by each child's length plus the gap, so every child draws and tests hover in
 * its own coordinates. handleEventWithData repeats the same walk without drawing, so clicks land
 * where children were drawn.
 */
import java.util.ArrayList;
import java.util.List;

public class RowBox extends DefaultInteraction {

    private final List<WeightedEntry> items = new ArrayList<>();
    /**
     * Multiplied componentwise with a size to pick out its along-axis part.
     */
    private final Vector2f offset;
    /**
     * Absolute padding offset of the perpendicular alignment, used to pick out the cross-axis part
     * of the row's size.
     */
    private final Vector2f spacing;
    /**
     * The axis vector scaled by gapMultiplier, inserted between consecutive children.
     */
    private final Vector2f gap;

    public RowBox(MutableVector2f vector, Alignment alignment, float gapMultiplier) {
        super(vector);
        this.offset = alignment.paddingOffset;
        this.spacing = alignment.perpendicular().paddingOffset.abs();
        gap = offset.scale(gapMultiplier);
    }

    public RowBox(Alignment alignment, float gapMultiplier) {
        this(new MutableVector2f(), alignment, gapMultiplier);
    }


    @Override
    public void init() {
        // weighted items share the space left after the gaps along the axis; every item fills the cross axis
        final Vector2f adjusted = context.subtract(gap.scale(items.size() - 1));
        for (WeightedEntry row : items) {
            if (row.weight != null) {
                row.panel.dispatch(adjusted.multiply(offset).scale(row.weight).add(spacing.abs().multiply(context)));
            } else {
                // Unweighted children keep their current along-axis length and only take the row's
                // cross-axis size.
                row.panel.dispatch(row.panel.context.multiply(offset).add(spacing.abs().multiply(context)));
            }
            // Each child is initialised after its new size is dispatched, so it lays out inside
            // that size.
            row.panel.init();
        }
    }

    @Override
    public void handleEvent(boolean hover, Vector2f relativeMouse) {
        // Returning here keeps the matrix push and pop paired.
        if (items.isEmpty()) return;
        GlState.pushMatrix();
        final MutableVector2f workingCopy = relativeMouse.mutableCopy();
        boolean first = true;
        for (WeightedEntry row : items) {
            if (first) {
                first = false;
            } else {
                // The gap is applied before every child except the first, moving the drawing
                // origin and the mouse position together.
                GlState.translate(gap.getX(), gap.getY(), 0);
                workingCopy.subtractInPlace(gap);
            }
            // Hover is recomputed per child from its own bounds; the row's hover flag is not used.
            final boolean inBounds = workingCopy.isBetween(Vector2f.ZERO, row.panel.context);
            row.panel.handleEvent(inBounds, workingCopy);
            // Advancing by the child's along-axis length places the next child right after it.
            final Vector2f delta = row.panel.context.multiply(offset);
            GlState.translate(delta.getX(), delta.getY(), 0);
            workingCopy.subtractInPlace(delta);
        }
        GlState.popMatrix();
    }

    @Override
    public void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event) {
        if (items.isEmpty()) return;
        final MutableVector2f workingCopy = relativeMouse.mutableCopy();
        boolean first = true;
        for (WeightedEntry child : items) {
            if (first) {
                first = false;
            } else {
                // These offsets mirror handleEvent step for step, without touching the matrix.
                workingCopy.subtractInPlace(gap);
            }
            final boolean inBounds = workingCopy.isBetween(Vector2f.ZERO, child.panel.context);
            child.panel.handleEventWithData(inBounds, workingCopy, event);
            workingCopy.subtractInPlace(child.panel.context.multiply(offset));
        }
    }

    /**
     * Wraps the child in a TintedPanel with the given colour; a null weight keeps the child's own
     * length.
     */
    public void addChild(Float weight, int color, DefaultInteraction child) {
        TintedPanel panel = new TintedPanel(color, 0, child);
        final WeightedEntry entry = new WeightedEntry(weight, panel);
        items.add(entry);
    }

    public void addChild(Float weight, DefaultInteraction child) {
        final WeightedEntry entry = new WeightedEntry(weight, child);
        items.add(entry);
    }

    @Override
    public void onUpdate() {
        for (WeightedEntry entry : items) {
            entry.panel.onUpdate();
        }
    }
}
