/**
 * Key event carrying the typed character and its key code together.
 */
public class KeyEvent extends Event {

    public char key;
    public int keyCode;

    public KeyEvent(char key, int keyCode) {
        this.key = key;
        this.keyCode = keyCode;
    }

}
