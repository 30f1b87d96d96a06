/*
 * Runs the keybinding add-on end to end through TestGame. Each test writes a profile file and
 * starts the manager over it. It then sets key states and ticks once per press call, and checks
 * the chat lines and system messages that were recorded. Timing rules are tested by moving the
 * keybinding's stored timestamps back instead of waiting. Screen tests click at fixed GUI
 * coordinates and type characters, then read the saved file or restart over it.
 */
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class KeybindsTest {
    /**
     * Editable binding on key code 30 whose onDown sends "/one". The screen tests rely on it being
     * drawn as the "Run" row and on "/one" being the line already there before editing.
     */
    static final String RUN = "{'name':'Run','userEditable':true,'defaultBinding':30,'onDown':{'chat':['/one']}}";

    /**
     * Wraps one keybind object in a user-editable profile named P and turns single quotes into
     * double quotes so the JSON parses. It starts over that file and returns the profile's first
     * keybinding, so tests can move its timestamps.
     */
    static Keybinding start(boolean enabled, String bind) throws Exception {
        TestGame.start(("[{'name':'P','userEditable':true,'enabled':" + enabled + ",'keybinds':[" + bind + "]}]").replace('\'', '"'));
        return KeybindManager2.instance.hook.profiles.get(0).keybinds.get(0);
    }

    /**
     * Each call is exactly one tick, so two calls with the same state check that edge actions fire
     * once and not again while the state holds.
     */
    static void press(int key, boolean down) {
        KeyBinding.setKeyState(key, down);
        KeybindManager2.instance.tick();
    }

    static Screen screen() {
        return TestGame.session.screen;
    }

    static void click(int x, int y) {
        screen().render(-1, -1, 0);
        screen().mouseClicked(x, y, 0);
    }

    /**
     * In the command fields a '|' starts a new line, as typing "|two" shows below.
     */
    static void type(String text) {
        for (char c : text.toCharArray()) screen().keyTyped(c, 0);
    }

    @Test
    public void pressSendsOnDownAndReleaseSendsOnUp() throws Exception {
        start(true, "{'defaultBinding':30,'onDown':{'chat':['/a','/b']},'onUp':{'chat':['/c']}}");
        press(30, true);
        press(30, true);
        assertEquals(Arrays.asList("/a", "/b"), TestGame.chat);
        press(30, false);
        press(30, false);
        assertEquals(Arrays.asList("/a", "/b", "/c"), TestGame.chat);
    }

    @Test
    public void whileDownRepeatsWhileHeldAndWhileUpWhileNotHeld() throws Exception {
        Keybinding bind = start(true, "{'defaultBinding':30,'downInterval':300,'upInterval':300,'whileDown':{'chat':['/d']},'whileUp':{'chat':['/u']}}");
        // Trace with 300 ms intervals. The first released tick sends "/u" at once and the second
        // falls inside the interval. Moving lastWhileUpTime back 301 ms makes the third send
        // again, and the held ticks repeat this with "/d".
        press(30, false);
        press(30, false);
        bind.lastWhileUpTime -= 301;
        press(30, false);
        press(30, true);
        press(30, true);
        bind.lastWhileDownTime -= 301;
        press(30, true);
        assertEquals(Arrays.asList("/u", "/u", "/d", "/d"), TestGame.chat);
    }

    @Test
    public void disabledProfileSendsNothing() throws Exception {
        start(false, "{'defaultBinding':30,'onDown':{'chat':['/a']},'onUp':{'chat':['/b']},'whileUp':{'chat':['/c']}}");
        // whileUp needs no press, yet it also stays silent while the profile is disabled.
        press(30, true);
        press(30, false);
        assertEquals(Collections.emptyList(), TestGame.chat);
    }

    @Test
    public void placeholdersComeFromGameState() throws Exception {
        Keybinding bind = start(true, "{'defaultBinding':30,'onDown':{'chat':['/tp %curX% %curY% %curZ% %pointedEntity% %pointedPlayer%']},'onUp':{'chat':['%timePassed% %timePassedSec%']}}");
        // Position 10.7, 64, 3.2 is drawn as "10 64 3" with the fraction cut off. A player under
        // the crosshair fills both %pointedEntity% and %pointedPlayer%.
        TestGame.session.player = new PlayerEntity("Me", 10.7, 64, 3.2);
        TestGame.session.crosshairTarget = new PlayerEntity("Steve", 0, 0, 0);
        press(30, true);
        // Backdating the press 2500 ms makes %timePassed% 2500 plus the test's own few
        // milliseconds, hence the 250\d pattern. %timePassedSec% gives the whole seconds, 2.
        bind.lastPressTime -= 2500;
        press(30, false);
        assertEquals("/tp 10 64 3 Steve Steve", TestGame.chat.get(0));
        assertTrue(TestGame.chat.get(1), TestGame.chat.get(1).matches("250\\d 2"));
    }

    @Test
    public void missingRequiredPlaceholderShowsMessageAndSendsNothing() throws Exception {
        start(true, "{'defaultBinding':30,'onDown':{'chat':['/a %pointedEntity%','/b'],'required':{'%pointedEntity%':'Aim at something'}}}");
        TestGame.session.crosshairTarget = null;
        press(30, true);
        // The whole action is dropped, so "/b" is not sent either, even though it needs no
        // placeholder.
        assertEquals(Collections.singletonList("Aim at something"), TestGame.system);
        assertEquals(Collections.emptyList(), TestGame.chat);
    }

    @Test
    public void screenChangeIsInFileAtOnceAndAtNextStart() throws Exception {
        start(true, RUN);
        TestGame.session.setScreen(new KeybindScreenWrapper(null, TestGame.game));
        click(300, 45);
        click(150, 125);
        click(150, 95);
        type("|two");
        // The file holds the new line right after the command screen's done click.
        click(200, 180);
        assertTrue(TestGame.file().contains("\"/two\""));
        TestGame.start(TestGame.file());
        press(30, true);
        assertEquals(Arrays.asList("/one", "/two"), TestGame.chat);
    }

    @Test
    public void controlsScreenListsFileAndRefreshesAfterChange() throws Exception {
        // Profiles are listed by their order field, not by file order, so Early comes first.
        TestGame.start(("[{'name':'Late','order':2,'keybinds':[{'name':'Jump','defaultBinding':57}]},{'name':'Early','order':1,'keybinds':[" + RUN + "]}]").replace('\'', '"'));
        TestGame.session.setScreen(new KeybindScreenWrapper(null, TestGame.game));
        List<String> rows = Arrays.asList("83,16 Early", "93,41 Run", "247,41 A", "306,41 Edit", "83,66 Late", "93,91 Jump", "235,91 SPACE", "260,221 New profile");
        assertEquals(rows, TestGame.drawn());
        // After a click on Run's key button, key code 1 leaves the binding at NONE, and the next
        // frame already draws it.
        click(250, 45);
        screen().keyTyped((char) 27, 1);
        assertTrue(TestGame.drawn().contains("238,41 NONE"));
    }

    @Test
    public void keySetOnControlsScreenFires() throws Exception {
        start(true, RUN);
        TestGame.session.setScreen(new KeybindScreenWrapper(null, TestGame.game));
        // The next typed key code, 48, becomes the binding, so afterwards only 48 fires and 30 no
        // longer does.
        click(250, 45);
        screen().keyTyped('b', 48);
        TestGame.session.setScreen(null);
        press(30, true);
        assertEquals(Collections.emptyList(), TestGame.chat);
        press(48, true);
        assertEquals(Collections.singletonList("/one"), TestGame.chat);
    }

    @Test
    public void newProfileButtonAddsProfileAndOpensItsEditScreen() throws Exception {
        start(true, RUN);
        TestGame.session.setScreen(new KeybindScreenWrapper(null, TestGame.game));
        click(290, 225);
        assertTrue(screen() instanceof ProfileEditGui);
        assertTrue(TestGame.drawn().contains("117,76 Новый профиль #1"));
        // Confirming returns to the list, where the new profile is the second header, at y 66.
        click(150, 150);
        assertTrue(TestGame.drawn().contains("83,66 Новый профиль #1"));
    }

    @Test
    public void unreadableFileIsLeftAsItIs() throws Exception {
        // A cut-off JSON array is left on disk as written and is not replaced on start.
        TestGame.start("[{\"name\":\"P\",");
        assertEquals("[{\"name\":\"P\",", TestGame.file());
    }

    @Test
    public void intervalsAreAtLeast100msAndWhileActionsGetTimeHeldOrReleased() throws Exception {
        Keybinding bind = start(true, "{'defaultBinding':30,'downInterval':50,'upInterval':50,'whileDown':{'chat':['/d %timePassedSec%']},'whileUp':{'chat':['/u %timePassedSec%']}}");
        // Intervals of 50 ms are raised to 100, so the tick at 60 ms sends nothing. Trace: "/u 0",
        // then "/d 0" on press, then "/d 1" once the press is 1500 ms back and the repeat 161 ms
        // back. Release sends "/u 0", and "/u 2" follows with releaseTime 2000 ms back. Seconds
        // count from the press while held and from the release while not.
        press(30, false);
        bind.lastWhileUpTime -= 60;
        press(30, false);
        press(30, true);
        bind.lastWhileDownTime -= 60;
        press(30, true);
        bind.lastPressTime -= 1500;
        bind.lastWhileDownTime -= 101;
        press(30, true);
        bind.lastWhileUpTime -= 200;
        press(30, false);
        bind.releaseTime -= 2000;
        bind.lastWhileUpTime -= 200;
        press(30, false);
        assertEquals(Arrays.asList("/u 0", "/d 0", "/d 1", "/u 0", "/u 2"), TestGame.chat);
    }

    @Test
    public void requiredPlaceholderIsCheckedAgainstCurrentState() throws Exception {
        start(true, "{'defaultBinding':30,'onDown':{'chat':['/hi %pointedPlayer%'],'required':{'%pointedPlayer%':'Aim at a player'}}}");
        TestGame.session.crosshairTarget = new PlayerEntity("Steve", 0, 0, 0);
        press(30, true);
        press(30, false);
        // The required check runs on every press against the current target, so a non-player
        // entity blocks the second press.
        TestGame.session.crosshairTarget = new Entity("Cow");
        press(30, true);
        assertEquals(Collections.singletonList("/hi Steve"), TestGame.chat);
        assertEquals(Collections.singletonList("Aim at a player"), TestGame.system);
    }
}
