/**
 * An element that scrolls with its ScrollPanel: onValueChanged moves it down by offset.
 */
public interface LayoutElement {
    void onValueChanged(int offset);
}
