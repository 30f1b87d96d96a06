/**
 * A button of a given size with centred text; a click passes it to its listener.
 */
public class ButtonWidget extends Button implements LayoutElement {
    private String text;

    /**
     * The position starts at 0,0; the holder places the button later through setPosition.
     */
    public ButtonWidget(int width, int height, String text, ButtonListener listener) {
        super(0, 0, listener);
        this.width = width;
        this.height = height;
        this.text = text;
    }

    @Override
    public void draw(int mx, int my) {
        // A disabled button never shows the hover colour, and its text is drawn grey.
        boolean hovered = enabled && contains(mx, my);
        BaseComponent.drawRect(x, y, x + width, y + height, hovered ? 0xFF7080C0 : 0xFF606060);
        FontRenderer font = ClientSession.getInstance().fontRenderer;
        // Text is centred by its measured width and by an 8-pixel text height: in a 20-pixel
        // button it starts 6 pixels below y.
        font.drawStringWithShadow(text, x + (width - font.getStringWidth(text)) / 2, y + (height - 8) / 2, enabled ? 0xE0E0E0 : 0xA0A0A0);
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }
}
