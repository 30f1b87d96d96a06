import java.util.Map;

/**
 * Fills or clears placeholders in the map of variables that commands are filled from.
 */
public interface StringMapHandler {
    void handle(Map<String, String> map);
}
