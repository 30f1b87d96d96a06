/**
 * A slider that shows "label: value" and keeps its value within min..max. A click sets the value
 * by where along the slider it lands; the wheel steps it while the slider is selected.
 */
public class FormattedSlider extends GuiElement implements Selectable, LayoutElement {
    private final String label;
    private final int min;
    private final int max;
    private int value;
    private boolean selected;

    public FormattedSlider(int width, int height, String label, int value, int min, int max) {
        super(0, 0);
        this.width = width;
        this.height = height;
        this.label = label;
        this.min = min;
        this.max = max;
        // An initial value outside min..max is pulled into range.
        this.value = MathUtil.clamp(value, min, max);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean handleClick(int mx, int my) {
        return enabled && contains(mx, my);
    }

    @Override
    public void onClick(int mx, int my) {
        // The click's offset is mapped across width-1 pixels onto min..max and rounded: with min
        // 0, max 100 and width 101, a click 50 pixels in gives 50, and the last column gives max.
        value = MathUtil.clamp(min + Math.round((float) (mx - x) * (max - min) / (width - 1)), min, max);
    }

    @Override
    public boolean mouseWheel(int wheel) {
        if (!selected || wheel == 0) return false;
        // Each wheel event moves the value by one step, whatever the amount: the step is one
        // hundredth of the range, at least 1. A range of 500 steps by 5, and a range of 50 steps
        // by 1.
        value = MathUtil.clamp(value + Integer.signum(wheel) * Math.max(1, (max - min) / 100), min, max);
        return true;
    }

    @Override
    public void draw(int mx, int my) {
        BaseComponent.drawRect(x, y, x + width, y + height, selected ? 0xFF505050 : 0xFF303030);
        // The 8-pixel knob travels over width-8 pixels, so at max it ends at the right edge.
        int knob = x + (width - 8) * (value - min) / (max - min);
        BaseComponent.drawRect(knob, y, knob + 8, y + height, 0xFFA0A0A0);
        FontRenderer font = ClientSession.getInstance().fontRenderer;
        String text = label + ": " + value;
        font.drawStringWithShadow(text, x + (width - font.getStringWidth(text)) / 2, y + (height - 8) / 2, 0xE0E0E0);
    }

    @Override
    public void onSelect() {
        selected = true;
    }

    @Override
    public void onDeselect() {
        selected = false;
    }
}
