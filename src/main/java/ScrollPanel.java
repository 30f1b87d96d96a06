/*
 * Holds GUI elements inside a rectangle, draws those in range under a GL scissor clip, and routes
 * clicks, keys and wheel input to them. Selectable children are also kept in a second list, whose
 * index tracks the single selection; select, selectNext, selectIndex and removeSelected keep
 * onSelect and onDeselect calls in step with that index. An optional scroll bar takes the panel as
 * its model and gets its bounds from setBounds. Until setBounds runs, the bounds are all zero, so
 * contains is false and clicks are ignored.
 */
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ScrollPanel
{
    /**
     * Read in render for the display height, which moves the scissor y to GL's bottom-left origin.
     */
    protected final ClientSession session;
    protected List<GuiElement> children;
    /**
     * Selectable subset of children in insertion order; selectedIndex indexes this list, not
     * children.
     */
    protected List<Selectable> selectables;
    protected int x;
    protected int y;
    /**
     * Right and bottom edges are exclusive, as contains tests them.
     */
    protected int right;
    protected int bottom;
    /**
     * Scroll bar width, taken off the clip width in render; it is 0 without a scroll bar.
     */
    protected int scrollBarWidth;
    protected int contentHeight;
    protected ScrollBar scrollBar;
    protected int scrollStep;
    protected int padding;
    protected boolean clipping;
    /**
     * Index into selectables of the current selection, or -1 for none.
     */
    protected int selectedIndex;
    /**
     * Child that took the last click; it gets the matching mouseReleased and is then cleared.
     */
    protected GuiElement focused;

    public ScrollPanel(ScrollBar scrollBar, int scrollStep, int padding)
    {
        this.session = ClientSession.getInstance();
        this.scrollBar = scrollBar;
        this.scrollStep = scrollStep;
        this.padding = padding;
        this.children = new ArrayList<GuiElement>();
        this.selectables = new ArrayList<Selectable>();
        this.selectedIndex = -1;
        this.clipping = true;

        if (scrollBar != null)
        {
            scrollBar.setModel(this);
            this.scrollBarWidth = scrollBar.width;
        }
    }

    public ScrollPanel()
    {
        this(null, 0, 0);
    }

    public void setBounds(int x, int y, int width, int height)
    {
        this.x = x;
        this.right = x + width;
        this.y = y;
        this.bottom = y + height;
        this.updateContentHeight();

        if (this.scrollBar != null)
        {
            // The scroll bar width is read again after its bounds are set, so the clip width in
            // render matches it.
            this.scrollBar.setBounds(this.y, this.bottom);
            this.scrollBarWidth = this.scrollBar.width;
        }
    }

    public List<GuiElement> getChildren()
    {
        return this.children;
    }

    public List<Selectable> getSelectables()
    {
        return this.selectables;
    }

    /**
     * Selectable children go into both lists, so one added twice appears twice in each; content
     * height is recomputed once for the whole batch.
     */
    public void add(GuiElement... children)
    {
        for (GuiElement child : children)
        {
            this.children.add(child);

            if (child instanceof Selectable)
            {
                this.selectables.add((Selectable)child);
            }
        }

        this.updateContentHeight();
    }

    private void updateContentHeight()
    {
        // Only LayoutElement children count. Entries at y=10 and y=40, each 20 high, give min 10
        // and max 60, so the height is 50 plus padding. With no LayoutElement, min stays above max
        // and the height is 0.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;

        for (GuiElement c : this.children)
        {
            if (c instanceof LayoutElement)
            {
                if (c.y < min)
                {
                    min = c.y;
                }

                if (c.y + c.height > max)
                {
                    max = c.y + c.height;
                }
            }
        }

        this.contentHeight = min > max ? 0 : max - min + this.padding;
    }

    public int getContentHeight()
    {
        return this.contentHeight;
    }

    public void update()
    {
        for (GuiElement c : this.children)
        {
            c.update();
        }
    }

    public List<GuiElement> render(int mx, int my, int sf)
    {
        // glScissor works in window pixels, so coordinates are multiplied by the scale factor sf,
        // and y is measured from the bottom: displayHeight - bottom * sf.
        if (this.clipping)
        {
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glScissor(this.x * sf, this.session.displayHeight - this.bottom * sf, (this.right - this.x - this.scrollBarWidth) * sf, (this.bottom - this.y) * sf);
        }

        List<GuiElement> popups = new ArrayList<GuiElement>();
        boolean contains = this.contains(mx, my);
        // With clipping on and the pointer outside the panel, children get -1,-1 instead of a
        // position they are not visible at.
        int sx = !contains && this.clipping ? -1 : mx;
        int sy = !contains && this.clipping ? -1 : my;

        for (GuiElement c : this.children)
        {
            // Only children that lie within the panel's vertical range are drawn, and
            // only their getChildren lists are gathered.
            if (c.isWithin(this.y, this.bottom))
            {
                c.draw(sx, sy);
                popups.addAll(c.getChildren());
            }
        }

        // Clipping ends before the scroll bar is drawn, since the bar lies in the width left out
        // of the clip box.
        if (this.clipping)
        {
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
        }

        if (this.scrollBar != null && this.scrollBar.canScroll(this.y, this.bottom))
        {
            this.scrollBar.draw(mx, my);
        }

        return popups;
    }

    public void select(Selectable child)
    {
        // indexOf gives -1 for an element not in selectables, which clears the selection just as
        // null does. Selecting the current entry again does nothing.
        int newIndex = child == null ? -1 : this.selectables.indexOf(child);

        if (this.selectedIndex != newIndex)
        {
            if (this.selectedIndex != -1)
            {
                this.selectables.get(this.selectedIndex).onDeselect();
            }

            if (newIndex != -1)
            {
                this.selectables.get(newIndex).onSelect();
            }

            this.selectedIndex = newIndex;
        }
    }

    public boolean contains(int x, int y)
    {
        return x >= this.x && y >= this.y && x < this.right && y < this.bottom;
    }

    public boolean mouseClicked(int mx, int my)
    {
        if (this.contains(mx, my))
        {
            boolean clearSelection = true;

            // A click on a visible scroll bar is consumed without touching the children or the
            // selection.
            if (this.scrollBar != null && this.scrollBar.canScroll(this.y, this.bottom) && this.scrollBar.contains(mx, my))
            {
                return true;
            }
            else
            {
                // Only the first visible child that accepts the click handles it: it becomes
                // focused, then gets onClick.
                for (GuiElement c : this.children)
                {
                    if (c.isWithin(this.y, this.bottom) && c.handleClick(mx, my))
                    {
                        this.focused = c;

                        if (c instanceof Selectable)
                        {
                            this.select((Selectable)c);
                            clearSelection = false;
                        }

                        c.onClick(mx, my);
                        break;
                    }
                }

                // A click that hits no Selectable, whether empty space or a button, clears the
                // selection, yet any click inside still returns true.
                if (clearSelection)
                {
                    this.select(null);
                }

                return true;
            }
        }
        else
        {
            return false;
        }
    }

    public Selectable removeSelected()
    {
        if (this.hasSelection())
        {
            Selectable selected = this.getSelected();

            if (this.focused == selected)
            {
                this.focused = null;
            }

            this.selectables.remove(this.selectedIndex);

            if (this.selectables.size() == 0)
            {
                this.selectedIndex = -1;
            }
            else
            {
                // Removing index 2 of 3 clamps it to 1, and that entry gets onSelect.
                this.selectedIndex = MathUtil.clamp(this.selectedIndex, 0, this.selectables.size() - 1);
                this.selectables.get(this.selectedIndex).onSelect();
            }

            int index = this.children.indexOf(selected);
            // The offset is set from the first LayoutElement after the removed entry, as the
            // removed y minus its y (40 - 60 = -20), and every later LayoutElement gets that same
            // value.
            int offset = Integer.MAX_VALUE;

            // shift the following entries up by the removed entry's height
            for (int i = index + 1; i < this.children.size(); ++i)
            {
                GuiElement child = this.children.get(i);

                if (child instanceof LayoutElement)
                {
                    if (offset == Integer.MAX_VALUE)
                    {
                        offset = ((GuiElement)selected).getY() - child.getY();
                    }

                    child.moveBy(offset);
                }
            }

            // Removal from children waits until after the loop, since index must still point at
            // the removed entry.
            this.children.remove(selected);
            this.updateContentHeight();

            if (this.scrollBar != null)
            {
                // The content may now be shorter, so the scroll offset is pulled back into range.
                this.scrollBar.clampOffset();
            }

            return selected;
        }
        else
        {
            return null;
        }
    }

    public void mouseReleased(int mx, int my)
    {
        if (this.focused != null)
        {
            this.focused.mouseReleased(mx, my);
            this.focused = null;
        }
    }

    public boolean hasSelection()
    {
        return this.selectedIndex != -1;
    }

    public Selectable getSelected()
    {
        return this.selectables.get(this.selectedIndex);
    }

    public boolean keyTyped(char c, int key)
    {
        // The selected element sees the key first, and Tab and the arrows act only if it did not
        // handle it.
        boolean handled = this.selectedIndex != -1 && ((GuiElement)this.selectables.get(this.selectedIndex)).keyTyped(c, key);

        if (!handled)
        {
            switch (key)
            {
                case Keyboard.KEY_TAB:
                    this.selectNext();
                    handled = true;
                    break;

                case Keyboard.KEY_UP:
                    this.moveSelection(-1);
                    handled = true;
                    break;

                case Keyboard.KEY_DOWN:
                    this.moveSelection(1);
                    handled = true;
            }
        }

        return handled;
    }

    /**
     * Wraps from the last entry to the first, and does nothing with no selection or only one
     * entry.
     */
    protected void selectNext()
    {
        if (this.selectedIndex != -1)
        {
            if (this.selectables.size() > 1)
            {
                int newIndex = (this.selectedIndex + 1) % this.selectables.size();

                if (newIndex != this.selectedIndex)
                {
                    this.selectables.get(this.selectedIndex).onDeselect();
                    this.selectables.get(newIndex).onSelect();

                    if (this.scrollBar != null && this.scrollBar.canScroll(this.y, this.bottom))
                    {
                        // Scrolls scrollStep per index moved, with the sign of old minus new:
                        // going from 1 to 2 gives -scrollStep, and wrapping from 4 to 0 gives 4 *
                        // scrollStep.
                        this.scrollBar.scrollByPixels((this.selectedIndex - newIndex) * this.scrollStep);
                    }

                    this.selectedIndex = newIndex;
                }
            }
        }
    }

    /**
     * Needs a current selection, since the old index is deselected without a -1 check;
     * moveSelection calls it only then.
     */
    protected void selectIndex(int newIndex)
    {
        if (this.selectedIndex != newIndex)
        {
            this.selectables.get(this.selectedIndex).onDeselect();
            this.selectables.get(newIndex).onSelect();

            if (this.scrollBar != null && this.scrollBar.canScroll(this.y, this.bottom))
            {
                this.scrollBar.scrollByPixels((this.selectedIndex - newIndex) * this.scrollStep);
            }

            this.selectedIndex = newIndex;
        }
    }

    protected void moveSelection(int offset)
    {
        if (this.selectedIndex != -1)
        {
            // The index is clamped rather than wrapped, so Up on the first entry keeps it
            // selected.
            this.selectIndex(MathUtil.clamp(this.selectedIndex + offset, 0, this.selectables.size() - 1));
        }
        else if (this.scrollBar != null && this.scrollBar.canScroll(this.y, this.bottom))
        {
            // With nothing selected, the arrows scroll the view: Down passes -4 as a wheel amount
            // and Up passes 4.
            this.scrollBar.scrollWheel(-4 * offset);
        }
    }

    public void onMouseWheel(int wheel)
    {
        // A scroll bar that can scroll takes all wheel input. Otherwise the value goes to the
        // selected element's mouseWheel, or else to each child in turn until one returns true.
        if (this.scrollBar != null && this.scrollBar.canScroll(this.y, this.bottom))
        {
            this.scrollBar.scrollWheel(wheel);
        }
        else
        {
            boolean scrolled = false;

            if (this.selectedIndex != -1)
            {
                ((GuiElement)this.selectables.get(this.selectedIndex)).mouseWheel(wheel);
            }
            else
            {
                for (GuiElement c : this.children)
                {
                    if (scrolled)
                    {
                        break;
                    }

                    scrolled = c.mouseWheel(wheel);
                }
            }
        }
    }
}
