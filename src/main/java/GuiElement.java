import java.util.Collections;
import java.util.List;

/**
 * Base of the elements that a ScrollPanel holds: a rectangle at x, y that draws itself and may
 * take clicks, keys and the mouse wheel.
 */
public abstract class GuiElement {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean enabled = true;

    public GuiElement(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean contains(int mx, int my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /**
     * Whether this element takes a click at mx, my; the panel then calls onClick.
     */
    public boolean handleClick(int mx, int my) {
        return false;
    }

    public void onClick(int mx, int my) {
    }

    public void mouseReleased(int mx, int my) {
    }

    public boolean keyTyped(char c, int key) {
        return false;
    }

    /**
     * Takes a mouse wheel amount; returns whether it was used.
     */
    public boolean mouseWheel(int wheel) {
        return false;
    }

    /**
     * Whether any of this element lies between top and bottom.
     */
    public boolean isWithin(int top, int bottom) {
        return y + height > top && y < bottom;
    }

    public abstract void draw(int mx, int my);

    /**
     * Popups to draw above the panel.
     */
    public List<GuiElement> getChildren() {
        return Collections.emptyList();
    }

    public void update() {
    }

    public int getY() {
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Moves the element down by offset, as LayoutElement asks.
     */
    public void moveBy(int offset) {
        y += offset;
    }
}
