/*
 * Holds a Gson-serialized profile: a named, ordered group of keybinds that tick fires only while
 * enabled is true. A new profile gets a random id, which keyName uses to build its keybinds'
 * names.
 */
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KeybindProfile {
    @SerializedName("id")
    public UUID uuid = UUID.randomUUID();
    @SerializedName("userEditable")
    public boolean userEditable;
    @SerializedName("order")
    public int order;
    @SerializedName("name")
    public String name;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("keybinds")
    public List<Keybinding> keybinds = new ArrayList<>();


    public Keybinding addKeybind(String name) {
        Keybinding keybind = new Keybinding();
        // The new keybind gets no game KeyBinding until rebuildBindings runs.
        keybind.userEditable = true;
        keybind.name = name;
        keybinds.add(keybind);
        return keybind;
    }

    public void removeKeybind(Keybinding binding) {
        // Unregisters the game binding first; the list removal then drops the first element equal
        // to it.
        if (binding.key != null) binding.key.remove();
        keybinds.remove(binding);
    }
}
