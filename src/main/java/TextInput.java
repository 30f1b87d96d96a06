/*
 * A one-line text field held in a ScrollPanel. The panel selects it through onSelect and
 * onDeselect, and keyTyped edits the text only while it is selected. writeText appends under the
 * same filter and length cap, and it works whether or not the field is selected. draw shows the
 * tail of the text that fits, with a caret while selected.
 */
import org.lwjgl.input.Keyboard;

/**
 * A text field: while selected it takes the characters that its filter allows, up to its maximum
 * length, and Backspace deletes the last one.
 */
public class TextInput extends GuiElement implements Selectable, LayoutElement {
    private final FilterDelegate filter;
    private String text = "";
    private int maxLength = 32;
    private boolean selected;

    public TextInput(int width, int height, FilterDelegate filter) {
        super(0, 0);
        this.width = width;
        this.height = height;
        this.filter = filter;
    }

    public void writeText(String text) {
        // A null string adds nothing.
        if (text == null) return;
        for (char c : text.toCharArray()) {
            // Refused characters are skipped and later allowed ones still go in; once maxLength is
            // reached, the rest are dropped.
            if (this.text.length() < maxLength && filter.isAllowed(c)) this.text += c;
        }
    }

    public String getText() {
        return text;
    }

    public void setMaxLength(int maxLength) {
        // Lowering the limit doesn't shorten text that is already there.
        this.maxLength = maxLength;
    }

    @Override
    public boolean handleClick(int mx, int my) {
        return enabled && contains(mx, my);
    }

    @Override
    public boolean keyTyped(char c, int key) {
        if (!selected) return false;
        // Backspace is checked before the filter and is always consumed while the field is
        // selected, even when the text is empty.
        if (key == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        // A refused character is reported as unused, so the screen can handle it elsewhere.
        if (!filter.isAllowed(c)) return false;
        writeText(String.valueOf(c));
        return true;
    }

    @Override
    public void draw(int mx, int my) {
        FontRenderer font = ClientSession.getInstance().fontRenderer;
        BaseComponent.drawRect(x - 1, y - 1, x + width + 1, y + height + 1, selected ? 0xFFFFFFFF : 0xFFA0A0A0);
        BaseComponent.drawRect(x, y, x + width, y + height, 0xFF000000);
        String shown = selected ? text + "_" : text;
        while (font.getStringWidth(shown) > width - 8) shown = shown.substring(1);
        font.drawStringWithShadow(shown, x + 4, y + (height - 8) / 2, 0xE0E0E0);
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
