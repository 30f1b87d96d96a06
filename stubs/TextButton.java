/**
 * Stand-in for the game client's button: a rectangle with centred text that reports a press
 * inside it.
 */
public class TextButton {
    public int x;
    public int y;
    private final int width;
    private final int height;
    public String text;

    public TextButton(int id, int x, int y, int width, int height, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public void draw(ClientSession session, int mouseX, int mouseY, float partialTicks) {
        boolean hovered = contains(mouseX, mouseY);
        BaseComponent.drawRect(x, y, x + width, y + height, hovered ? 0xFF7080C0 : 0xFF606060);
        session.fontRenderer.drawStringWithShadow(text, x + (width - session.fontRenderer.getStringWidth(text)) / 2, y + (height - 8) / 2, hovered ? 0xFFFFA0 : 0xE0E0E0);
    }

    public boolean mousePressed(ClientSession session, int mouseX, int mouseY) {
        return contains(mouseX, mouseY);
    }

    private boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
