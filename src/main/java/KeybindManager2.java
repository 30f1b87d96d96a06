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
    public final Set<List<KeybindProfile>> bindingSets = Collections.newSetFromMap(new IdentityHashMap<>());
    private final GameWrapper client;

    public KeybindManager2(GameWrapper client) {
        this.hook = new KeybindManager(this);
        bindingsByName = new HashMap<>();
        keybindsByName = new HashMap<>();
        variables = new HashMap<>();
        variableProviders = new ArrayList<>();
        variableProviders.add(new PointedEntityPlaceholders());
        variableProviders.add(new CoordinatePlaceholders());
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

    public void replaceBindings(List<KeybindProfile> bindings, List<KeybindProfile> binding2) {
        bindingSets.remove(bindings);
        bindingSets.add(binding2);
        rebuildBindings();
    }

    public Map<String, String> variables;
    public List<StringMapHandler> variableProviders;

    public void runActions(ActionConfig lines, long totalTicks) {
        if (lines == null) return;
        variables.put("%timePassed%", String.valueOf(totalTicks));
        variables.put("%timePassedSec%", String.valueOf(totalTicks / 1000L));
        variableProviders.forEach(p -> p.handle(variables));
        if (lines.required != null && lines.required.size() != 0) {
            boolean fail = false;
            for (String requiredVariable : lines.required.keySet()) {
                if (!variables.containsKey(requiredVariable)) {
                    fail = true;
                    client.session.messageSender.send(MessageType.SYSTEM, new TextMessage(lines.required.get(requiredVariable)));
                }
            }
            if (fail) return;
        }
        if (lines.lines != null) {
            for (String line : lines.lines) {
                for (Map.Entry<String, String> stringStringEntry : variables.entrySet()) {
                    line = CompactCharSequences.replace(line, stringStringEntry.getKey(), stringStringEntry.getValue());
                }
                client.session.chatSender.sendChatMessage(TextComponents.text(line));
            }
        }
    }

    public void tick() {
        long ticks = System.currentTimeMillis();
        for (List<KeybindProfile> bindingSet : bindingSets) {
            for (KeybindProfile binding : bindingSet) {
                if (!binding.enabled) continue;
                for (Keybinding bind : binding.keybinds) {
                    if (bind.key.isKeyDown()) {
                        if (bind.lastPressTime == 0) {
                            bind.lastPressTime = ticks;
                            runActions(bind.onDown, 0);
                        }
                        if (bind.whileDown != null) {
                            long timePassed = ticks - bind.lastPressTime;
                            if (bind.lastReleaseTime == 0 || ticks - bind.lastReleaseTime > Math.max(bind.downInterval, 100)) {
                                runActions(bind.whileDown, timePassed);
                                bind.lastReleaseTime = ticks;
                            }
                        }
                    } else {
                        long timePassed = ticks - bind.lastPressTime;
                        if (bind.whileUp != null && (bind.lastTickTime == 0 || ticks - bind.lastTickTime > Math.max(bind.upInterval, 100))) {
                            runActions(bind.whileUp, bind.lastPressTime == 0 ? ticks - bind.releaseTime : 0);
                            bind.lastTickTime = ticks;
                        }
                        if (bind.lastPressTime != 0) {
                            bind.lastPressTime = 0;
                            bind.releaseTime = ticks;
                            runActions(bind.onUp, timePassed);
                        }
                    }
                }
            }
        }
    }


    public final Map<String, KeybindProfile> bindingsByName;
    public final Map<String, Keybinding> keybindsByName;

    private String keyName(KeybindProfile indexProfile, Keybinding action) {
        return "key.custom." + indexProfile.uuid + "." + action.uuid;
    }

    public void rebuildBindings() {
        bindingsByName.clear();
        keybindsByName.clear();
        for (List<KeybindProfile> bindingSet : bindingSets) {
            for (KeybindProfile profile : bindingSet) {
                String category = "key.custom." + System.identityHashCode(profile);
                bindingsByName.put(category, profile);
                KeyBinding.categoryOrders.put(category, profile.order);
                for (Keybinding action : profile.keybinds) {
                    String key = keyName(profile, action);
                    keybindsByName.put(key, action);
                    KeyBinding bind = new KeyBinding(key, action.defaultBinding, category);
                    if (action.key != null) {
                        bind.setKeyCode(action.key.getKeyCode());
                    }
                    action.key = bind;
                }
            }
        }
        reload();
        Screen screen = client.session.screen;
        if (screen instanceof KeybindScreenWrapper) {
            client.session.setScreen(new KeybindScreenWrapper(((KeybindScreenWrapper) screen).host, client));
        }
    }

    public void reload() {
        try {
            if (initialized) client.reloadResources();
            hook.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
