/*
 * Drives the editing screens by fixed GUI coordinates and checks the profile JSON they write, read
 * back with Gson. Each screen test writes a one-profile, one-keybind file with extra keybind
 * fields, then opens the controls screen. From there it clicks through the profile, keybind,
 * command and single-command screens. The panel tests put inputs, sliders and a checkbox 30 apart
 * in a ScrollPanel, then check selection, key and wheel routing, removal and filtering.
 */
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ScreensTest {
    /**
     * The %s follows defaultBinding, so extra fields must start with a comma or be empty.
     */
    private static final String PROFILE = "[{\"name\":\"P\",\"userEditable\":true,\"enabled\":true,"
            + "\"keybinds\":[{\"name\":\"K\",\"userEditable\":true,\"defaultBinding\":30%s}]}]";
    /**
     * An existing onDown line, used to show that saving keeps it exactly as written.
     */
    private static final String LONG = "/say 0123456789012345678901234567890123456789";

    private static KeybindManager2 start(String keybind) throws Exception {
        KeybindManager2 manager = TestGame.start(String.format(PROFILE, keybind));
        TestGame.session.setScreen(new KeybindScreenWrapper(null, TestGame.game));
        return manager;
    }

    private static Screen screen() {
        return TestGame.session.screen;
    }

    private static void click(int x, int y) {
        // Unlike KeybindsTest.click, no frame is drawn before the click.
        screen().mouseClicked(x, y, 0);
    }

    private static void type(String text) {
        for (char c : text.toCharArray()) screen().keyTyped(c, 0);
    }

    private static void key(int keyCode) {
        screen().keyTyped((char) 0, keyCode);
    }

    private static JsonObject profile() throws Exception {
        return JsonParser.parseString(TestGame.file()).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static JsonObject keybind(int index) throws Exception {
        return profile().getAsJsonArray("keybinds").get(index).getAsJsonObject();
    }

    private static String chat(JsonObject keybind, String action) {
        // The chat array as JSON text, so quoting and order are compared exactly.
        return keybind.getAsJsonObject(action).get("chat").toString();
    }

    private static void newProfile() {
        // Draws one frame first, then clicks the New profile button drawn at 260,221.
        TestGame.drawn();
        click(250, 220);
    }

    @Test
    public void profileScreenRenamesAndSetsPriority() throws Exception {
        start("");
        // Opens P's profile screen from its header and focuses the name field. Key code 14 removes
        // the one-letter name before "Work" is typed.
        click(220, 15);
        click(120, 75);
        key(14);
        type("Work");
        // This click on the priority control gives order 5, and the next click confirms and
        // returns to the list.
        click(237, 100);
        click(120, 150);
        assertTrue(screen() instanceof KeybindScreenWrapper);
        assertEquals("Work", profile().get("name").getAsString());
        assertEquals(5, profile().get("order").getAsInt());
    }

    @Test
    public void profileScreenCancelsNewDeletesOldAndEscapeLeaves() throws Exception {
        List<KeybindProfile> profiles = start("").hook.profiles;
        // The new profile is in the list as soon as the button is pressed, before its screen is
        // confirmed.
        newProfile();
        assertEquals(2, profiles.size());
        // On a new profile, 220,150 drops it, and key code 1 leaves and drops it too. On an
        // existing profile, key code 1 keeps it and 220,150 deletes it.
        click(220, 150);
        newProfile();
        key(1);
        assertEquals(1, profiles.size());
        click(220, 15);
        key(1);
        assertTrue(screen() instanceof KeybindScreenWrapper);
        assertEquals(1, profiles.size());
        click(220, 15);
        click(220, 150);
        assertTrue(profiles.isEmpty());
        // Deleting the last profile writes an empty array.
        assertEquals("[]", JsonParser.parseString(TestGame.file()).toString());
    }

    @Test
    public void keybindScreenOpensEachActionAndSavesIntervals() throws Exception {
        start("");
        // Opens K's keybind screen. Its four action buttons are 25 apart from y 75, in the order
        // of actions.
        click(300, 40);
        String[] actions = {"onUp", "whileUp", "onDown", "whileDown"};
        for (int i = 0; i < 4; i++) {
            click(120, 75 + 25 * i);
            assertTrue(screen() instanceof KeybindCommandsScreen);
            click(120, 95);
            type(actions[i]);
            // Confirming returns to the keybind screen. Text typed without a slash is saved with
            // one in front.
            click(170, 180);
            assertTrue(screen() instanceof KeybindEditScreen);
        }
        // These clicks and one wheel step set the two intervals the asserts read, and 120,175
        // saves and leaves.
        click(246, 100);
        screen().mouseWheel(1);
        click(279, 150);
        click(120, 175);
        JsonObject saved = keybind(0);
        for (String action : actions) assertEquals("[\"/" + action + "\"]", chat(saved, action));
        assertEquals(7195, saved.get("upInterval").getAsInt());
        assertEquals(13500, saved.get("downInterval").getAsInt());
    }

    @Test
    public void commandsScreenSplitsLinesAndEmptiedFieldIsNull() throws Exception {
        start(",\"onDown\":{\"chat\":[\"/x\"]},\"onUp\":{\"chat\":[\"hello\"]}");
        click(300, 40);
        click(120, 75);
        click(120, 95);
        // The blank middle line is dropped and new lines get a slash, while the existing "hello"
        // keeps none.
        type("say hi|  |tp 1 2 3");
        click(170, 180);
        click(120, 125);
        click(120, 95);
        // One key-14 press empties the onDown field here, and an empty field is saved with no chat
        // key.
        key(14);
        click(170, 180);
        click(120, 175);
        assertEquals("[\"hello\",\"/say hi\",\"/tp 1 2 3\"]", chat(keybind(0), "onUp"));
        assertFalse(keybind(0).getAsJsonObject("onDown").has("chat"));
    }

    @Test
    public void keybindScreenCancelOrEscapeRemovesNewDeleteRemovesOld() throws Exception {
        List<Keybinding> keybinds = start("").hook.profiles.get(0).keybinds;
        // 275,15 in the profile header adds a keybind at once and opens its screen. There 220,175
        // cancels it, and key code 1 also removes a new one.
        click(275, 15);
        assertEquals(2, keybinds.size());
        click(220, 175);
        assertEquals(1, keybinds.size());
        click(275, 15);
        key(1);
        assertEquals(1, keybinds.size());
        click(300, 40);
        // Leaving an existing keybind's screen with key code 1 keeps it.
        key(1);
        assertTrue(screen() instanceof KeybindScreenWrapper);
        assertEquals(1, keybinds.size());
        KeyBinding key = keybinds.get(0).key;
        click(300, 40);
        // On an existing keybind the same button deletes it and takes its key out of the
        // KeyBinding registry.
        click(220, 175);
        assertTrue(keybinds.isEmpty());
        assertFalse(KeyBinding.registry.containsValue(key));
        assertEquals(0, profile().getAsJsonArray("keybinds").size());
    }

    @Test
    public void singleCommandScreenSavesOnDownOnly() throws Exception {
        KeybindProfile profile = start(",\"onUp\":{\"chat\":[\"/u\"]},\"onDown\":{\"chat\":[\"" + LONG + "\"]}")
                .hook.profiles.get(0);
        // The last argument marks the keybind as new or not. addKeybind has already put N and M
        // into the profile.
        TestGame.session.setScreen(new KeyBindingEditGui(screen(), profile, profile.keybinds.get(0), false));
        // Saving keeps the existing onDown line as written and drops onUp from the file.
        click(120, 125);
        assertEquals("[\"" + LONG + "\"]", chat(keybind(0), "onDown"));
        assertFalse(keybind(0).has("onUp"));
        TestGame.session.setScreen(new KeyBindingEditGui(screen(), profile, profile.addKeybind("N"), true));
        click(120, 95);
        type("home");
        click(120, 125);
        assertEquals("[\"/home\"]", chat(keybind(1), "onDown"));
        TestGame.session.setScreen(new KeyBindingEditGui(screen(), profile, profile.addKeybind("M"), true));
        // Cancelling M leaves two keybinds in the file.
        click(220, 125);
        assertEquals(2, profile().getAsJsonArray("keybinds").size());
    }

    private static TextInput input() {
        return new TextInput(100, 20, new FilterDelegate());
    }

    private static FormattedSlider slider() {
        // Range -20 to 20, starting at 0.
        return new FormattedSlider(100, 20, "s", 0, -20, 20);
    }

    private static ScrollPanel panel(ScrollBar bar, int height, GuiElement... elements) {
        ScrollPanel panel = new ScrollPanel(bar, 30, 0);
        for (int i = 0; i < elements.length; i++) {
            // Elements sit at y 10, 40, 70, 30 apart, each 20 high here.
            elements[i].setPosition(0, 10 + 30 * i);
            panel.add(elements[i]);
        }
        panel.setBounds(0, 0, 200, height);
        return panel;
    }

    @Test
    public void panelClickSelectsOrClears() {
        TextInput a = input(), b = input();
        ScrollPanel panel = panel(null, 100, a, b);
        // 45 falls in b (40..60), so b is selected and typed keys go to it.
        assertTrue(panel.mouseClicked(5, 45));
        assertTrue(panel.keyTyped('x', 45));
        assertEquals("x", b.getText());
        // 95 hits no element but is inside the 100-high panel, so the click is taken and clears
        // the selection. 100 lies outside and is refused.
        assertTrue(panel.mouseClicked(5, 95));
        assertFalse(panel.hasSelection());
        assertFalse(panel.keyTyped('y', 21));
        assertFalse(panel.mouseClicked(5, 100));
    }

    @Test
    public void panelTabWrapsAndArrowsClamp() {
        TextInput a = input(), b = input(), c = input();
        ScrollPanel panel = panel(null, 100, a, b, c);
        // Tab does nothing with no selection, and from c it wraps to a. Key code 200 stays at a,
        // and repeated 208 stops at c without wrapping.
        panel.keyTyped('\t', 15);
        assertFalse(panel.hasSelection());
        panel.mouseClicked(5, 75);
        panel.keyTyped('\t', 15);
        assertSame(a, panel.getSelected());
        panel.keyTyped((char) 0, 200);
        assertSame(a, panel.getSelected());
        for (int i = 0; i < 3; i++) panel.keyTyped((char) 0, 208);
        assertSame(c, panel.getSelected());
    }

    @Test
    public void panelRemoveSelectedShiftsLaterEntriesAndReselects() {
        TextInput a = input(), b = input(), c = input();
        ScrollPanel panel = panel(null, 100, a, b, c);
        panel.mouseClicked(5, 45);
        // Removing b moves c up into its slot at 40 and selects c. Removing the last element
        // selects the one before.
        assertSame(b, panel.removeSelected());
        assertEquals(40, c.y);
        panel.keyTyped('q', 16);
        assertEquals("q", c.getText());
        assertSame(c, panel.removeSelected());
        assertSame(a, panel.getSelected());
        assertSame(a, panel.removeSelected());
        assertNull(panel.removeSelected());
    }

    @Test
    public void panelWheelGoesToScrollBarElseSelectedElement() {
        FormattedSlider s = slider(), t = slider();
        ScrollPanel panel = panel(null, 100, s, t);
        // With no selection and no bar the wheel is ignored. Once t is selected the wheel steps
        // only t.
        panel.onMouseWheel(1);
        assertEquals(0, t.getValue());
        panel.mouseClicked(50, 45);
        panel.onMouseWheel(1);
        assertEquals(0, s.getValue());
        assertEquals(1, t.getValue());
        panel = panel(new ScrollBar(6), 40, s, t);
        // With a bar the wheel scrolls the panel even while s is selected: both move up 10 and s
        // keeps its value.
        panel.mouseClicked(50, 15);
        panel.onMouseWheel(-1);
        assertEquals(0, s.y);
        assertEquals(30, t.y);
        assertEquals(0, s.getValue());
    }

    @Test
    public void checkBoxTogglesOncePerClick() {
        CheckBox box = new CheckBox(0, 10, "c") {
            {
                width = 20;
                height = 20;
            }

            @Override
            public void draw(int mx, int my) {
            }
        };
        ScrollPanel panel = panel(null, 100, box);
        // A click with its release toggles once, and a click outside the box changes nothing.
        panel.mouseClicked(5, 15);
        panel.mouseReleased(5, 15);
        assertTrue(box.isChecked());
        panel.mouseClicked(5, 15);
        assertFalse(box.isChecked());
        panel.mouseClicked(5, 50);
        assertFalse(box.isChecked());
    }

    @Test
    public void textInputFiltersAndStopsAtMaxLength() {
        TextInput input = input();
        // Before onSelect the input refuses keys.
        assertFalse(input.keyTyped('a', 30));
        input.onSelect();
        input.setMaxLength(3);
        assertFalse(input.keyTyped((char) 27, 1));
        assertTrue(input.keyTyped('a', 30));
        // Tab and DEL are filtered out, and the rest stops at the limit of 3: "abc".
        input.writeText("b\t\u007fcd");
        assertEquals("abc", input.getText());
        assertTrue(input.keyTyped((char) 8, 14));
        assertEquals("ab", input.getText());
    }
}
