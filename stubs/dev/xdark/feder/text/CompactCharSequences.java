package dev.xdark.feder.text;

/**
 * Stand-in for an outside text library that no package registry serves: hands on to String.replace.
 */
public class CompactCharSequences {
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
