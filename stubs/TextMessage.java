/**
 * Stand-in for the game client's chat text: a plain string.
 */
public class TextMessage {
    private final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public String getUnformattedText() {
        return text;
    }
}
