/*
 * Runs a BindsScreen end to end through TestGame. open starts the game with two profiles built
 * from JSON: P, which is enabled and holds the given binds, and Q, which holds one bind. It then
 * opens the binds screen on P. The checks read TestGame's record of drawn strings, written as x,y
 * followed by the text, and its pixel brightness. They also check the profile objects, the saved
 * file and the chat that a key press sends.
 */
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class BindsScreenTest {
    BindsScreen screen;
    KeybindProfile profile;

    void open() throws Exception {
        open("{'defaultBinding':30,'onDown':{'chat':['/one']}},{'defaultBinding':31,'onDown':{'chat':['/two']}}");
    }

    void open(String binds) throws Exception {
        // Single quotes keep the JSON readable here; they become double quotes before parsing.
        TestGame.start(("[{'name':'P','enabled':true,'keybinds':[" + binds + "]},"
                + "{'name':'Q','keybinds':[{'defaultBinding':32,'onDown':{'chat':['/three']}}]}]").replace('\'', '"'));
        profile = KeybindManager2.instance.hook.profiles.get(0);
        screen = new BindsScreen(null, profile);
        TestGame.session.setScreen(screen);
    }

    static void assertDrawn(String... texts) {
        List<String> drawn = TestGame.drawn();
        assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList(texts)));
    }

    void click(int x, int y) {
        // Rendering first runs any pending panel init, so the click hits the current layout; the
        // pointer is kept off-screen at -1,-1.
        screen.render(-1, -1, 0);
        screen.mouseClicked(x, y, 0);
    }

    void type(char c, int code) {
        screen.keyTyped(c, code);
    }

    /**
     * Marks each key as down and runs one manager tick, then returns the chat lines that were
     * sent.
     */
    static List<String> pressAndTick(int... keys) {
        for (int key : keys) KeyBinding.setKeyState(key, true);
        KeybindManager2.instance.tick();
        return TestGame.chat;
    }

    @Test
    public void listsBindsWithKeyNames() throws Exception {
        open();
        // Each list row shows its command at x 217 and its key name at 417, and the rows are 22
        // pixels apart.
        assertDrawn("217,8 /one", "417,8 A", "217,30 /two", "417,30 S");
    }

    @Test
    public void bindWithSeveralLinesKeepsThem() throws Exception {
        open("{'defaultBinding':30,'onDown':{'chat':['/one','/two']}}");
        assertDrawn("217,8 /one");
        assertEquals(Arrays.asList("/one", "/two"), profile.keybinds.get(0).onDown.lines);
    }

    @Test
    public void clickSelectsRowAndSecondClickDeselects() throws Exception {
        open();
        click(300, 12);
        // Once selected, the row's command shows in the editor at 7,8 and its key at 104,32.
        assertDrawn("7,8 /one", "104,32 A");
        assertEquals(255, TestGame.brightness(300, 20));
        click(300, 12);
        assertFalse(TestGame.drawn().contains("7,8 /one"));
        assertEquals(0, TestGame.brightness(300, 20));
    }

    @Test
    public void typingChangesSelectedBindsCommandAndRow() throws Exception {
        open();
        // The first click selects the second row; the second clicks the command box at the top
        // left.
        click(300, 35);
        click(50, 10);
        // Backspace and then x turn /two into /twx, and the list row shows the same change.
        type('\b', 14);
        type('x', 45);
        assertDrawn("217,8 /one", "217,30 /twx");
        assertEquals(Collections.singletonList("/twx"), profile.keybinds.get(1).onDown.lines);
    }

    @Test
    public void keyFieldTakesKeyThatSendsCommandInGame() throws Exception {
        open();
        click(300, 12);
        // This clicks the key field, so the next key typed becomes the bind's key, shown in both
        // the editor and the list.
        click(100, 36);
        type('b', 48);
        assertDrawn("104,32 B", "417,8 B");
        type((char) 27, 1);
        assertNull(TestGame.session.screen);
        assertTrue(TestGame.file().contains("\"defaultBinding\": 48"));
        // Pressing the new key in game sends only the first bind's command.
        assertEquals(Collections.singletonList("/one"), pressAndTick(48));
    }

    @Test
    public void createButtonAddsHelpRow() throws Exception {
        open();
        click(100, 210);
        // The new bind has the /help command and no key, it is selected, and it appears as a third
        // list row.
        assertDrawn("7,8 /help", "217,53 /help", "399,53 NONE");
        assertEquals(3, profile.keybinds.size());
    }

    @Test
    public void profileToggleShowsAndFlipsEnabled() throws Exception {
        open();
        assertEquals(255, TestGame.brightness(404, 227));
        assertEquals(0, TestGame.brightness(416, 227));
        // The two clicks toggle both profiles, so after Escape, pressing a key of P's and Q's bind
        // sends only Q's command.
        click(408, 232);
        click(420, 232);
        assertEquals(0, TestGame.brightness(404, 227));
        assertEquals(255, TestGame.brightness(416, 227));
        type((char) 27, 1);
        assertEquals(Collections.singletonList("/three"), pressAndTick(30, 32));
    }

    @Test
    public void saveButtonAndEscapeWriteFile() throws Exception {
        open();
        click(300, 12);
        click(50, 10);
        type('x', 45);
        // The save button at the bottom left writes the edit; the second screen on the same
        // profile then shows that Escape saves too.
        click(10, 232);
        assertTrue(TestGame.file().contains("\"/onex\""));
        screen = new BindsScreen(null, profile);
        TestGame.session.setScreen(screen);
        click(300, 12);
        click(50, 10);
        // Typing y appends to the saved /onex, which gives /onexy.
        type('y', 21);
        type((char) 27, 1);
        assertTrue(TestGame.file().contains("\"/onexy\""));
    }
}
