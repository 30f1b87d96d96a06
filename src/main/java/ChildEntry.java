class ChildEntry {
    Vector2f bounds;
    InteractionBase widget;
    RelativePosition scaler;
    RelativeDimensions padding;

    public ChildEntry(Vector2f bounds, InteractionBase widget, RelativePosition scaler, RelativeDimensions padding) {
        this.bounds = bounds;
        this.widget = widget;
        this.scaler = scaler;
        this.padding = padding;
    }
}
