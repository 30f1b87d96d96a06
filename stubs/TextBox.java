import org.lwjgl.input.Keyboard;

/**
 * Stand-in for the game client's text field: it takes keys while focused (a click inside focuses
 * it, one outside unfocuses it), types printable characters at the cursor up to 100 of them,
 * deletes with Backspace and moves the cursor with the Left and Right arrows.
 */
public class TextBox {
    private static final int MAX_LENGTH = 100;
    private final FontRenderer font;
    public int x;
    public int y;
    private int width;
    private int height;
    private String text = "";
    private int cursor;
    private boolean focused;

    public TextBox(int id, FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void drawTextBox() {
        BaseComponent.drawRect(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        BaseComponent.drawRect(x, y, x + width, y + height, 0xFF000000);
        font.drawStringWithShadow(focused ? text.substring(0, cursor) + "_" + text.substring(cursor) : text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        return focused;
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!focused) return false;
        // Only Backspace, Left and Right are handled as keys here; the game client's field also
        // takes Delete, Home, End and the select-all, copy, cut and paste shortcuts.
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                return true;
            case Keyboard.KEY_LEFT:
                cursor = Math.max(0, cursor - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            default:
                if (typedChar < ' ' || typedChar == 127) return false;
                if (text.length() < MAX_LENGTH) {
                    text = text.substring(0, cursor) + typedChar + text.substring(cursor);
                    cursor++;
                }
                return true;
        }
    }

    public void setText(String text) {
        // Text longer than 100 characters is kept whole here, while the game client's field cuts
        // it to its maximum length.
        this.text = text;
        this.cursor = text.length();
    }

    public String getText() {
        return text;
    }
}
