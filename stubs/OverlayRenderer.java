/**
 * Stand-in for the game client's list-entry interface, which ProfileListOverlay implements.
 */
public interface OverlayRenderer {
    void renderNewProfileButton(int slot, int left, int top, int right, int bottom, int mouseX, int mouseY, boolean render, float deltaTime);

    boolean mouseClicked(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);

    void mouseReleased(int slot, int x, int y, int mouseButton, int relativeX, int relativeY);
}
