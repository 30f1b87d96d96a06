/**
 * Which typed characters a TextInput takes: the printable ones.
 */
public class FilterDelegate {
    public boolean isAllowed(char c) {
        return c >= ' ' && c != 127;
    }
}
