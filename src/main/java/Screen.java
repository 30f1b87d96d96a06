import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * A screen of ScrollPanels, shown by the game client in place of the game. init sizes it and
 * builds it (onInit, then onLayout); close shows host again, or the game when host is null.
 */
public abstract class Screen {
    public final Screen host;
    public final ClientSession manager = ClientSession.getInstance();
    public int width;
    public int height;
    public final List<ScrollPanel> components = new ArrayList<>();
    public ScrollPanel focusedComponent;

    public Screen(Screen host) {
        this.host = host;
    }

    protected void onInit() {
    }

    protected void onLayout() {
    }

    protected void onExit() {
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        components.clear();
        focusedComponent = null;
        onInit();
        onLayout();
    }

    public void close() {
        manager.setScreen(host);
        onExit();
    }

    /**
     * Escape closes the screen.
     */
    protected void defaultKeyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) close();
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        List<GuiElement> popups = new ArrayList<>();
        for (ScrollPanel panel : components) {
            popups.addAll(panel.render(mouseX, mouseY, manager.scaleFactor));
        }
        for (GuiElement popup : popups) {
            popup.draw(mouseX, mouseY);
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        for (ScrollPanel panel : components) {
            if (panel.mouseClicked(mouseX, mouseY)) {
                focusedComponent = panel;
                return;
            }
        }
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
        for (ScrollPanel panel : components) {
            panel.mouseReleased(mouseX, mouseY);
        }
    }

    /**
     * The focused panel takes the key first; what it leaves goes to defaultKeyTyped.
     */
    public void keyTyped(char typedChar, int keyCode) {
        if (focusedComponent == null || !focusedComponent.keyTyped(typedChar, keyCode)) {
            defaultKeyTyped(typedChar, keyCode);
        }
    }

    public void mouseWheel(int wheel) {
        if (focusedComponent != null) focusedComponent.onMouseWheel(wheel);
    }

    public void update() {
        for (ScrollPanel panel : components) {
            panel.update();
        }
    }
}
