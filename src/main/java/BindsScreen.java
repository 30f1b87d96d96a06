/*
 * Builds the binds panel for one profile and passes it the screen's input. The constructor fills
 * the shared BindRegistry before it creates the ControlsPanel: a new panel as screen, one toggle
 * per loaded profile in binds, and a save button in pendingBinds. The panel's parts share
 * selectedBind, showList and needsRefresh, and they set needsRefresh; render then runs panel.init
 * once before drawing. If the panel leaves Escape unhandled, the screen saves and closes.
 */
import org.lwjgl.input.Keyboard;

/**
 * The binds panel of one profile: a ControlsPanel that fills the screen. It keeps the panel's
 * state, fills BindRegistry when it opens, and passes the pointer, clicks, keys and the wheel to
 * the panel.
 */
public class BindsScreen extends Screen {
    public Keybinding selectedBind;
    public boolean needsRefresh = true;
    public boolean showList = true;
    public final KeybindProfile profile;
    private final ControlsPanel panel;
    /**
     * This is the last pointer position seen, so key and wheel events, which have no coordinates,
     * still carry one.
     */
    private Vector2f mouse = Vector2f.ZERO;

    public BindsScreen(Screen host, KeybindProfile profile) {
        super(host);
        this.profile = profile;
        BindRegistry registry = BindRegistry.instance;
        registry.screen = new BindingsPanel(this, new MutableVector2f());
        // The registry is a single shared instance, so it is cleared here to drop the entries of
        // any earlier BindsScreen.
        registry.binds.clear();
        for (KeybindProfile toggled : KeybindManager2.instance.hook.profiles) {
            registry.binds.add(new BindAction() {
                @Override
                public String getText() {
                    return toggled.name;
                }

                @Override
                public boolean isPressed() {
                    return toggled.enabled;
                }

                @Override
                public void activate() {
                    toggled.enabled = !toggled.enabled;
                    // Bindings are rebuilt at once, so the new enabled state of the profile takes
                    // effect.
                    KeybindManager2.instance.rebuildBindings();
                }
            });
        }
        registry.pendingBinds.clear();
        registry.pendingBinds.add(new BindAction() {
            @Override
            public String getText() {
                return I18n.translate("core.keybinding.save");
            }

            @Override
            public boolean isPressed() {
                return false;
            }

            @Override
            public void activate() {
                saveAndClose();
            }
        });
        panel = new ControlsPanel(new MutableVector2f());
    }

    private void saveAndClose() {
        // The bind edits were made in place on the profile's objects, so the rebuild after close
        // picks them up.
        close();
        KeybindManager2.instance.rebuildBindings();
    }

    @Override
    protected void onLayout() {
        panel.context.set(width, height);
        // A new size marks the panel for init, so it is laid out again at the next render.
        needsRefresh = true;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        mouse = new Vector2f(mouseX, mouseY);
        if (needsRefresh) {
            // The flag is cleared before init, so a part that sets it during init gets one more
            // pass.
            needsRefresh = false;
            panel.init();
        }
        panel.handleEvent(true, mouse);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        mouse = new Vector2f(mouseX, mouseY);
        panel.handleEventWithData(true, mouse, new ClickEvent(button));
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        KeyEvent event = new KeyEvent(typedChar, keyCode);
        panel.handleEventWithData(true, mouse, event);
        // Escape closes the screen only when the panel leaves it unhandled; while BindEditor waits
        // for a key, Escape goes to the bind instead.
        if (!event.handled && keyCode == Keyboard.KEY_ESCAPE) saveAndClose();
    }

    @Override
    public void mouseWheel(int wheel) {
        panel.handleEventWithData(true, mouse, new AmountEvent(wheel));
    }

    @Override
    public void update() {
        panel.onUpdate();
    }
}
