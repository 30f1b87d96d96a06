/**
 * Callback that a Button calls with itself when it is activated.
 */
public interface ButtonListener
{
    public void onAction(Button button);
}
