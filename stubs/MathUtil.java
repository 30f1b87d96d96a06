/**
 * Stand-in for the game client's math helper.
 */
public class MathUtil {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
