/**
 * Source of text for a key, returning null when it has none.
 */
public interface TextProvider {
    String provide(String key);
}
