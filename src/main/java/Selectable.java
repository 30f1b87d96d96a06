/**
 * An element that a ScrollPanel can select; the selected one takes typed keys first.
 */
public interface Selectable {
    void onSelect();

    void onDeselect();
}
