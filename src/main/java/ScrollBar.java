/**
 * The scroll bar of a ScrollPanel, along its right edge. It keeps how far the content is
 * scrolled up and moves the panel's LayoutElement children to match.
 */
public class ScrollBar {
    public int width;
    private ScrollPanel model;
    private int top;
    private int bottom;
    private int scrolled;

    public ScrollBar(int width) {
        this.width = width;
    }

    public void setModel(ScrollPanel model) {
        this.model = model;
    }

    public void setBounds(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
        clampOffset();
    }

    /**
     * Whether the content is taller than the view between top and bottom.
     */
    public boolean canScroll(int top, int bottom) {
        return model.getContentHeight() > bottom - top;
    }

    private int maxScroll() {
        return Math.max(0, model.getContentHeight() - (bottom - top));
    }

    private int left() {
        return model.right - width;
    }

    public boolean contains(int mx, int my) {
        return mx >= left() && mx < model.right && my >= top && my < bottom;
    }

    public void draw(int mx, int my) {
        int view = bottom - top;
        int thumbHeight = Math.max(8, view * view / model.getContentHeight());
        int thumbTop = top + (maxScroll() == 0 ? 0 : scrolled * (view - thumbHeight) / maxScroll());
        BaseComponent.drawRect(left(), top, model.right, bottom, 0xFF000000);
        BaseComponent.drawRect(left(), thumbTop, model.right, thumbTop + thumbHeight, contains(mx, my) ? 0xFFC0C0C0 : 0xFF808080);
    }

    /**
     * Moves the content down by pixels (up when negative), within the content's range.
     */
    public void scrollByPixels(int pixels) {
        scrollTo(scrolled - pixels);
    }

    /**
     * Scrolls by a mouse wheel amount: positive scrolls up, 10 pixels a step.
     */
    public void scrollWheel(int amount) {
        scrollByPixels(amount * 10);
    }

    /**
     * Pulls the scroll offset back into the content's range.
     */
    public void clampOffset() {
        scrollTo(scrolled);
    }

    private void scrollTo(int newScrolled) {
        newScrolled = MathUtil.clamp(newScrolled, 0, maxScroll());
        int offset = scrolled - newScrolled;
        scrolled = newScrolled;
        if (offset == 0) return;
        for (GuiElement child : model.getChildren()) {
            if (child instanceof LayoutElement) child.moveBy(offset);
        }
    }
}
