/**
 * An element that scrolls with its ScrollPanel: moveBy moves it down by offset.
 */
public interface LayoutElement {
    void moveBy(int offset);
}
