/**
 * Holds one static integer shared by all callers, starting at zero.
 */
public class Counter {
    public static int count;

}
