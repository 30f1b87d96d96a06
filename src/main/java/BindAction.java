/**
 * A button of the binds panel's bottom rows: its text, whether it shows pressed, and what a click does.
 */
public interface BindAction {
    String getText();

    boolean isPressed();

    void activate();
}
