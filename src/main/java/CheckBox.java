/**
 * Element holding a label and a checked flag, which starts false unless the four-argument
 * constructor sets it. Any click inside its bounds is accepted, and onClick then flips the
 * flag, so each accepted click toggles it once.
 */
public abstract class CheckBox extends GuiElement
{
    protected String label;
    protected boolean checked;

    public CheckBox(int x, int y, String label)
    {
        super(x, y);
        this.label = label;
    }

    public CheckBox(int x, int y, String label, boolean checked)
    {
        this(x, y, label);
        this.checked = checked;
    }

    @Override
    public boolean handleClick(int mx, int my)
    {
        return this.contains(mx, my);
    }

    @Override
    public void onClick(int mx, int my)
    {
        this.checked = !this.checked;
    }

    public boolean isChecked()
    {
        return this.checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }
}
