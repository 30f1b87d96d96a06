/*
 * Resolves translation keys by asking each registered TextProvider in list order and returning the
 * first non-null answer, or null when none answers; hasTranslation is that same lookup tested for
 * null.
 */
import java.util.ArrayList;
import java.util.List;

public class Localizer {
    public static Localizer instance = new Localizer();

    public boolean hasTranslation(String key) {
        return translate(key) != null;
    }

    public String translate(String key) {
        for (TextProvider provider : providers) {
            String translation = provider.provide(key);
            if (translation != null) return translation;
        }
        return null;
    }

    public List<TextProvider> providers = new ArrayList<>();
}
