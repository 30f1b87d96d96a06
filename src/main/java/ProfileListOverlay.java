/**
 * Draws a "new profile" button against the right edge of a 260-wide panel. A click on it creates a
 * user-editable profile, adds it to the manager's list and opens ProfileEditGui marked as new, so
 * cancelling there removes the profile again.
 */
public class ProfileListOverlay implements OverlayRenderer {
    private final TextButton newProfileButton = new TextButton(0,0,0,100,20, I18n.translate("core.keybinding.new_profile"));
    public void drawBackground(int screenWidth, int screenHeight, int mouseX, float deltaTime) {

    }

    @Override
    public void renderNewProfileButton(int slot, int left, int top, int right, int bottom, int mouseX, int mouseY, boolean render, float deltaTime) {

        // Right-aligns the button: with left 10 and a button width of 100, x is 10 + 260 - 100 =
        // 170.
        newProfileButton.x=left+panelWidth-newProfileButton.getWidth();
        newProfileButton.y=top;
        newProfileButton.draw(ClientSession.get(),mouseX,mouseY,deltaTime);
    }

    private static final int panelWidth = 260;

    @Override
    public boolean mouseClicked(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
        ClientSession session = ClientSession.get();
        if(newProfileButton.mousePressed(session,mouseX,mouseY)){
            KeybindProfile profile = new KeybindProfile();
            // The number is the list size before the add, so with two existing profiles the name
            // ends in #2.
            profile.name="Новый профиль #"+KeybindManager2.instance.hook.profiles.size();
            profile.userEditable=true;
            KeybindManager2.instance.hook.profiles.add(profile);

            session.setScreen(new ProfileEditGui(session.screen,profile,true));
            // True reports the click as handled; a click that misses the button returns false.
            return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int slot, int x, int y, int mouseButton, int relativeX, int relativeY) {

    }
}
