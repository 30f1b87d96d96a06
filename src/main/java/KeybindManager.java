import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the profiles in a JSON file in the game's folder.
 */
public class KeybindManager {
    public static final File FILE = new File("keybind_profiles.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type PROFILES_TYPE = new TypeToken<List<KeybindProfile>>() {}.getType();

    private final KeybindManager2 manager;
    public List<KeybindProfile> profiles = new ArrayList<>();

    public KeybindManager(KeybindManager2 manager) {
        this.manager = manager;
    }

    /**
     * Reads the file and hands the profiles to the manager in place of the current ones. A file
     * that can't be read is left as it is, and the current profiles stay.
     */
    public void load() {
        List<KeybindProfile> loaded = new ArrayList<>();
        if (FILE.exists()) {
            try (Reader reader = Files.newBufferedReader(FILE.toPath(), StandardCharsets.UTF_8)) {
                List<KeybindProfile> read = GSON.fromJson(reader, PROFILES_TYPE);
                if (read != null) loaded = read;
            } catch (IOException | JsonParseException e) {
                System.err.println("Can't read " + FILE.getAbsolutePath() + ", leaving it as it is: " + e);
                manager.bindingSets.add(profiles);
                return;
            }
        }
        List<KeybindProfile> old = profiles;
        profiles = loaded;
        manager.replaceBindings(old, profiles);
    }

    public void save() throws IOException {
        try (Writer writer = Files.newBufferedWriter(FILE.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(profiles, PROFILES_TYPE, writer);
        }
    }
}
