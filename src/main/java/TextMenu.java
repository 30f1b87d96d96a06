/**
 * A one-line text label.
 */
public class TextMenu extends GuiElement implements LayoutElement {
    private final String text;
    private final boolean shadow;

    public TextMenu(String text, boolean shadow) {
        super(0, 0);
        this.text = text;
        this.shadow = shadow;
        // The size is measured once from the font; text is final, so the size stays correct.
        FontRenderer font = ClientSession.getInstance().fontRenderer;
        this.width = font.getStringWidth(text);
        this.height = font.fontHeight;
    }

    @Override
    public void draw(int mx, int my) {
        FontRenderer font = ClientSession.getInstance().fontRenderer;
        // The flag picks the shadowed or the plain draw call, both in white.
        if (shadow) {
            font.drawStringWithShadow(text, x, y, 0xFFFFFF);
        } else {
            font.drawString(text, x, y, 0xFFFFFF);
        }
    }
}
