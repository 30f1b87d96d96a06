/*
 * Runs user-defined key bindings. It keeps the registered profile lists, polls each enabled
 * binding's key on every tick and fires the onDown, whileDown, whileUp and onUp configs by sending
 * their lines as chat, after placeholder substitution. rebuildBindings turns the profiles into
 * game KeyBindings, refills both lookup maps, then reloads resources and saves. The edit screens
 * and replaceBindings call it after every change. The constructor assigns the static instance
 * before hook.load() runs, and initialized stays false until load returns, so a reload during
 * loading only saves.
 */
import dev.xdark.feder.text.CompactCharSequences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeybindManager2 {
    public final KeybindManager hook;
    public static KeybindManager2 instance;
    /**
     * An identity set: two lists with equal contents are separate entries, and remove matches only
     * the very same list object.
     */
    public final Set<List<KeybindProfile>> bindingSets = Collections.newSetFromMap(new IdentityHashMap<>());
    private final GameWrapper client;

    public KeybindManager2(GameWrapper client) {
        this.hook = new KeybindManager(this);
        profilesByCategory = new HashMap<>();
        keybindsByName = new HashMap<>();
        variables = new HashMap<>();
        variableProviders = new ArrayList<>();
        variableProviders.add(new PointedEntityPlaceholders());
        variableProviders.add(new CoordinatePlaceholders());
        // Resolves the names built by keyName to the keybind's display name, and returns null for
        // any other name.
        Localizer.instance.providers.add(name -> {
            Keybinding keybinding = keybindsByName.get(name);
            if (keybinding == null) return null;
            return keybinding.name;
        });
        this.client = client;
        instance = this;
        hook.load();
        initialized = true;
    }

    public boolean initialized;

    /**
     * If oldProfiles is not registered, the remove does nothing and newProfiles is still added.
     */
    public void replaceBindings(List<KeybindProfile> oldProfiles, List<KeybindProfile> newProfiles) {
        bindingSets.remove(oldProfiles);
        bindingSets.add(newProfiles);
        rebuildBindings();
    }

    public Map<String, String> variables;
    public List<StringMapHandler> variableProviders;

    /**
     * timePassed is in milliseconds. For 2500, %timePassed% becomes "2500" and %timePassedSec%
     * becomes "2" by integer division. Nothing in this class removes entries from variables, so a
     * value set during an earlier call still counts as present later.
     */
    public void runActions(ActionConfig action, long timePassed) {
        if (action == null) return;
        variables.put("%timePassed%", String.valueOf(timePassed));
        variables.put("%timePassedSec%", String.valueOf(timePassed / 1000L));
        variableProviders.forEach(p -> p.handle(variables));
        // required maps a variable name to a message. Every missing variable has its message sent
        // as a system message before the action is abandoned.
        if (action.required != null && action.required.size() != 0) {
            boolean fail = false;
            for (String requiredVariable : action.required.keySet()) {
                if (!variables.containsKey(requiredVariable)) {
                    fail = true;
                    client.session.messageSender.send(MessageType.SYSTEM, new TextMessage(action.required.get(requiredVariable)));
                }
            }
            if (fail) return;
        }
        if (action.lines != null) {
            for (String line : action.lines) {
                for (Map.Entry<String, String> variable : variables.entrySet()) {
                    // Each placeholder key is replaced everywhere in the line with its current
                    // value, one map entry at a time.
                    line = CompactCharSequences.replace(line, variable.getKey(), variable.getValue());
                }
                client.session.chatSender.sendChatMessage(TextComponents.text(line));
            }
        }
    }

    /**
     * lastPressTime equal to 0 marks a key as up, so a press is detected on the first tick it
     * reads as down.
     */
    public void tick() {
        long now = System.currentTimeMillis();
        for (List<KeybindProfile> bindingSet : bindingSets) {
            for (KeybindProfile profile : bindingSet) {
                if (!profile.enabled) continue;
                for (Keybinding bind : profile.keybinds) {
                    if (bind.key.isKeyDown()) {
                        if (bind.lastPressTime == 0) {
                            bind.lastPressTime = now;
                            // onDown fires once per press, with 0 as the elapsed time.
                            runActions(bind.onDown, 0);
                        }
                        if (bind.whileDown != null) {
                            long timePassed = now - bind.lastPressTime;
                            // Fires on the first held tick, then whenever more than
                            // max(downInterval, 100) ms have passed since it last fired. With 500
                            // it fires at 0 ms, then on the first tick after 500 ms.
                            // lastWhileDownTime is not reset on release.
                            if (bind.lastWhileDownTime == 0 || now - bind.lastWhileDownTime > Math.max(bind.downInterval, 100)) {
                                runActions(bind.whileDown, timePassed);
                                bind.lastWhileDownTime = now;
                            }
                        }
                    } else {
                        // Computed before lastPressTime is cleared, so on the release tick it is
                        // the hold duration; once the key is already up it is unused.
                        long timePassed = now - bind.lastPressTime;
                        if (bind.whileUp != null && (bind.lastWhileUpTime == 0 || now - bind.lastWhileUpTime > Math.max(bind.upInterval, 100))) {
                            // On the release tick lastPressTime is still set, so 0 is passed; on
                            // later ticks the value is the time since release.
                            runActions(bind.whileUp, bind.lastPressTime == 0 ? now - bind.releaseTime : 0);
                            bind.lastWhileUpTime = now;
                        }
                        if (bind.lastPressTime != 0) {
                            bind.lastPressTime = 0;
                            bind.releaseTime = now;
                            // A key pressed at 1000 ms and seen released at 3500 ms fires onUp
                            // with 2500.
                            runActions(bind.onUp, timePassed);
                        }
                    }
                }
            }
        }
    }


    public final Map<String, KeybindProfile> profilesByCategory;
    public final Map<String, Keybinding> keybindsByName;

    private String keyName(KeybindProfile profile, Keybinding keybind) {
        // Built from the two uuids, so a keybind keeps the same name across rebuilds while its ids
        // are unchanged.
        return "key.custom." + profile.uuid + "." + keybind.uuid;
    }

    public void rebuildBindings() {
        profilesByCategory.clear();
        keybindsByName.clear();
        for (List<KeybindProfile> bindingSet : bindingSets) {
            for (KeybindProfile profile : bindingSet) {
                // Derived from the profile object's identity, so the category name is not stable
                // across runs.
                String category = "key.custom." + System.identityHashCode(profile);
                profilesByCategory.put(category, profile);
                KeyBinding.categoryOrders.put(category, profile.order);
                for (Keybinding keybind : profile.keybinds) {
                    String key = keyName(profile, keybind);
                    keybindsByName.put(key, keybind);
                    KeyBinding bind = new KeyBinding(key, keybind.defaultBinding, category);
                    // A fresh KeyBinding is created on every rebuild; copying the previous key
                    // code keeps a user's rebinding instead of reverting to defaultBinding.
                    if (keybind.key != null) {
                        bind.setKeyCode(keybind.key.getKeyCode());
                    }
                    keybind.key = bind;
                }
            }
        }
        reload();
        Screen screen = client.session.screen;
        // An open keybind list screen is recreated over the same host so it lists the rebuilt
        // bindings.
        if (screen instanceof KeybindScreenWrapper) {
            client.session.setScreen(new KeybindScreenWrapper(((KeybindScreenWrapper) screen).host, client));
        }
    }

    public void reload() {
        try {
            // Save runs after the resource reload in the same try, so a failing reload skips the
            // save; the exception is printed, not rethrown.
            if (initialized) client.reloadResources();
            hook.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
