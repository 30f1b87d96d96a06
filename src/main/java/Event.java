/**
 * Base event with a handled flag that markHandled sets once consumed.
 */
public class Event {
    public boolean handled = false;
    public void markHandled() {
        handled = true;
    }
}
