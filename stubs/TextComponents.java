/**
 * Stand-in for the game client's chat text factory.
 */
public class TextComponents {
    public static TextMessage text(String text) {
        return new TextMessage(text);
    }
}
