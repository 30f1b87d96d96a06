/**
 * Draws a single line of text at its origin in the given colour, with or without shadow, through
 * the client session's font renderer. init measures the current text into context, so after
 * setText the size is stale until init runs again; mouse and event input are ignored.
 */
public class TextLabel extends InteractionBase {

    private String text;
    public final boolean shadow;
    public int color;

    public TextLabel(String text, boolean shadow, int color) {
        super(new MutableVector2f());
        this.text = text;
        this.shadow = shadow;
        this.color = color;
    }

    @Override
    public void init() {
        context.set(ClientSession.getInstance().fontRenderer.getStringWidth(text), ClientSession.getInstance().fontRenderer.fontHeight);
    }

    @Override
    public void handleEvent(boolean hover, Vector2f relativeMouse) {
        if (shadow) {
            ClientSession.getInstance().fontRenderer.drawStringWithShadow(text, 0, 0, color);
        } else {
            ClientSession.getInstance().fontRenderer.drawString(text, 0, 0, color);
        }
    }

    @Override
    public void handleEventWithData(boolean hover, Vector2f relativeMouse, Event event) {

    }

    @Override
    public void onUpdate() {

    }

    public void setText(String text) {
        this.text = text;
    }
}
