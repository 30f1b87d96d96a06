/**
 * Holds one StackBox child: the widget, a fixed or alignment-resolved position, and optional
 * scaling relative to the box.
 */
class ChildEntry {
    Vector2f position;
    InteractionBase widget;
    RelativePosition align;
    RelativeDimensions scale;

    public ChildEntry(Vector2f position, InteractionBase widget, RelativePosition align, RelativeDimensions scale) {
        this.position = position;
        this.widget = widget;
        this.align = align;
        this.scale = scale;
    }
}
