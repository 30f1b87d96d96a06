import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the game client's translations: the add-on's Localizer first, then the add-on's
 * lang resource, else the key itself.
 */
public class I18n {
    private static final Properties lang = new Properties();

    static {
        reload();
    }

    public static void reload() {
        lang.clear();
        try (InputStream in = I18n.class.getResourceAsStream("/lang/en_us.lang")) {
            if (in != null) lang.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String translate(String key) {
        String translation = Localizer.instance.translate(key);
        return translation != null ? translation : lang.getProperty(key, key);
    }
}
