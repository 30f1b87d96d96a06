/**
 * Clickable element that accepts a click only while enabled and inside its bounds, then in
 * onClick passes itself to its listener, if one is set. The text accessors return an empty
 * string and ignore writes.
 */
public abstract class Button extends GuiElement
{
    protected ButtonListener listener;

    public Button(int x, int y, ButtonListener listener)
    {
        super(x, y);
        this.listener = listener;
    }

    @Override
    public boolean handleClick(int mx, int my)
    {
        return this.enabled && this.contains(mx, my);
    }

    @Override
    public void onClick(int mx, int my)
    {
        if (this.listener != null)
        {
            this.listener.onAction(this);
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getText()
    {
        return "";
    }

    public void setText(String text)
    {
    }
}
