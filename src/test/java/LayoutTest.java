/*
 * Checks the GUI layout widgets without a screen. Each test builds a tree of elements and sizes it
 * with init, or gives it a size with dispatch. It then checks the computed context sizes, the text
 * drawn as "x,y text" and where clicks land. Probe is a leaf that records hovered clicks in its
 * own coordinates, which shows how each container shifts the pointer into its children. TestGame
 * is started once for the class with no profile file, only for its session and font renderer.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class LayoutTest {
    /** Keeps where each click over it lands. */
    static class Probe extends DefaultInteraction {
        /**
         * Pointer positions of hovered clicks, in this probe's coordinates and in arrival order.
         */
        final List<Vector2f> hits = new ArrayList<>();

        Probe(float w, float h) {
            super(new MutableVector2f(w, h));
        }

        public void init() {
        }

        public void handleEvent(boolean hover, Vector2f mouse) {
        }

        public void handleEventWithData(boolean hover, Vector2f mouse, Event event) {
            // Only hovered clicks are kept. Unhovered events and wheel amounts are ignored.
            if (hover && event instanceof ClickEvent) hits.add(mouse.mutableCopy());
        }

        public void onUpdate() {
        }
    }

    static Vector2f v(float x, float y) {
        return new Vector2f(x, y);
    }

    /**
     * Runs one unhovered frame with the pointer at -1, -1 and returns the strings the element
     * drew.
     */
    static List<String> draw(InteractionBase e) {
        TestGame.session.fontRenderer.drawn.clear();
        e.handleEvent(false, v(-1, -1));
        return TestGame.session.fontRenderer.drawn;
    }

    static RelativePosition at(Alignment type, float x, float y, boolean inner) {
        return RelativePosition.builder().setType(type).setPos(v(x, y)).setInner(inner).build();
    }

    /**
     * In the scaled modes the 2, 3 vector adds 2 on each side across and 3 above and below, as the
     * size test shows. selected receives the mouse button of each click that lands on the button.
     */
    static ScalableButton button(float w, float h, ScaleMode mode, List<Integer> selected) {
        return new ScalableButton(new MutableVector2f(w, h), new MutableVector2f(2, 3), () -> "abc", () -> false, mode, selected::add);
    }

    /** A 50x100 list of rows showing 2 of them, with a scroll bar gap of 3. */
    static ScrollableList list(int rows) {
        ScrollableList list = new ScrollableList(3, 0, 2);
        for (int i = 0; i < rows; i++) list.addItem(new Probe(0, 0));
        // Gives the list its 50x100 size, then init lays the rows out within it.
        list.dispatch(v(50, 100));
        list.init();
        return list;
    }

    @BeforeClass
    public static void display() throws Exception {
        // One start for the whole class, with no profile file.
        TestGame.start(null);
    }

    @Test
    public void stackLayoutSizesAlongItsAxisPlusGapsAndLargestAcross() {
        StackLayout row = new StackLayout(Alignment.RIGHT, 2, true, true);
        row.addChild(new TextLabel("ab", false, 0));
        row.addChild(new TextLabel("abcd", false, 0));
        row.init();
        // Both end flags are true, so gaps go before, between and after: 2+12+2+24+2 = 42 wide,
        // and 9 high as the tallest label.
        assertEquals(v(42, 9), row.context);
        assertEquals(Arrays.asList("2,0 ab", "16,0 abcd"), draw(row));
        StackLayout column = new StackLayout(Alignment.BOTTOM, 2, false, false);
        column.addChild(new Probe(10, 5));
        column.addChild(new Probe(20, 8));
        column.init();
        // With no end gaps the column is 5+2+8 = 15 high, and 20 wide as its widest child.
        assertEquals(v(20, 15), column.context);
    }

    @Test
    public void rowBoxSharesTheRestAfterGapsByWeightAndFillsAcross() {
        RowBox box = new RowBox(new MutableVector2f(100, 20), Alignment.RIGHT, 4);
        Probe tinted = new Probe(0, 0), fixed = new Probe(10, 3), plain = new Probe(0, 0);
        box.addChild(0.25f, 0xFF000000, tinted);
        box.addChild(null, fixed);
        box.addChild(0.75f, plain);
        box.init();
        // The weights share 100 less two gaps of 4, that is 92: 0.25 gives 23 and 0.75 gives 69.
        // The null-weight child keeps its width 10, and all three take the full height 20.
        assertEquals(v(23, 20), tinted.context);
        assertEquals(v(10, 20), fixed.context);
        assertEquals(v(69, 20), plain.context);
    }

    @Test
    public void stackBoxPlacesAtAlignmentPlusOffsetResizedByDimensions() {
        StackBox box = new StackBox(new MutableVector2f(100, 49));
        Probe half = new Probe(0, 0), low = new Probe(0, 0);
        box.addChild(at(Alignment.BOTTOM_RIGHT, -2, -3, true), new TextLabel("ab", false, 0));
        box.addChild(at(Alignment.LEFT, 0, 0, false), new TextLabel("abc", false, 0));
        box.addChild(at(Alignment.TOP, 0, 1, true), new RelativeDimensions(0.5f, null), half);
        box.addChild(at(Alignment.BOTTOM, 0, 0, true), new RelativeDimensions(null, 0.5f), low);
        box.init();
        // A null side takes the box's full length: 0.5 of 100 by 49, and 100 by 0.5 of 49.
        assertEquals(v(50, 49), half.context);
        assertEquals(v(100, 24.5f), low.context);
        // "ab" (12x9) sits inner bottom-right, pulled in by -2, -3: 100-12-2 = 86 and 49-9-3 = 37.
        // "abc" sits outer on the left, so it starts at -18 and is centred at (49-9)/2 = 20.
        assertEquals(Arrays.asList("86,37 ab", "-18,20 abc"), draw(box));
        // half is centred at the top at x (100-50)/2 = 25 with y offset 1, so 26,2 reaches it at
        // 1,1.
        box.handleEventWithData(true, v(26, 2), new ClickEvent(0));
        assertEquals(Arrays.asList(v(1, 1)), half.hits);
    }

    @Test
    public void clickReachesTheChildUnderThePointerInItsCoordinates() {
        Probe s1 = new Probe(10, 10), s2 = new Probe(10, 10), a = new Probe(0, 0), b = new Probe(0, 0), below = new Probe(0, 0);
        StackLayout stack = new StackLayout(Alignment.RIGHT, 2, true, false);
        stack.addChild(s1);
        stack.addChild(s2);
        RowBox row = new RowBox(Alignment.RIGHT, 4);
        row.addChild(0.5f, a);
        row.addChild(0.5f, b);
        ScrollableList list = new ScrollableList(0, 2, 2);
        list.setItems(Arrays.asList(row, below));
        list.dispatch(v(80, 42));
        StackBox root = new StackBox(new MutableVector2f(200, 100));
        root.addChild(v(0, 0), stack);
        root.addChild(v(50, 0), new OffsetElement(new MutableVector2f(), v(5, 5), v(0, 0), null, list));
        root.init();
        // The stack puts s1 at x 2 and s2 at 2+10+2 = 14, so x 16 is 2 inside s2.
        root.handleEventWithData(true, v(16, 3), new ClickEvent(0));
        // The list starts at 55,5, so this click is at 45,7 in it. Rows are (42-2)/2 = 20 high and
        // each half is (80-4)/2 = 38 wide, with b starting at 42, which gives 3,7.
        root.handleEventWithData(true, v(100, 12), new ClickEvent(0));
        // 56,31 is 1,26 in the list, and the second row starts at 20+2 = 22, which gives 1,4 in
        // below.
        root.handleEventWithData(true, v(56, 31), new ClickEvent(0));
        assertEquals(Arrays.asList(), s1.hits);
        assertEquals(Arrays.asList(v(2, 3)), s2.hits);
        assertEquals(Arrays.asList(), a.hits);
        assertEquals(Arrays.asList(v(3, 7)), b.hits);
        assertEquals(Arrays.asList(v(1, 4)), below.hits);
    }

    @Test
    public void scalableButtonSizesItselfByItsMode() {
        List<Integer> none = new ArrayList<>();
        ScalableButton width = button(0, 8, ScaleMode.SCALE_BUTTON_WIDTH_TO_TEXT, none);
        ScalableButton both = button(5, 5, ScaleMode.SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT, none);
        ScalableButton fit = button(40, 10, ScaleMode.SCALE_TEXT_TO_FIT, none);
        ScalableButton fixed = button(40, 10, ScaleMode.NO_SCALING, none);
        for (ScalableButton b : Arrays.asList(width, both, fit, fixed)) b.init();
        // "abc" measures 18x9. Width mode keeps height 8: 18+2*2 = 22 by 8+2*3 = 14. Both mode
        // gives 22 by 9+6 = 15. Text-to-fit pads the given 40x10 to 44x16.
        assertEquals(v(22, 14), width.context);
        assertEquals(v(22, 15), both.context);
        assertEquals(v(44, 16), fit.context);
        assertEquals(v(40, 10), fixed.context);
        // Only the no-scaling button takes a size from its parent; a text-sized one throws on
        // dispatch.
        fixed.dispatch(v(50, 12));
        assertEquals(v(50, 12), fixed.context);
        try {
            width.dispatch(v(50, 12));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void scalableButtonSelectsOnAClickInsideIt() {
        List<Integer> selected = new ArrayList<>();
        StackBox box = new StackBox(new MutableVector2f(100, 50));
        box.addChild(v(10, 10), button(0, 0, ScaleMode.SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT, selected));
        box.init();
        // The 22x15 button covers 10..32 across from 10,10, so only the click at 15,12 lands,
        // passing button 1. The click at 40 and the wheel event add nothing.
        box.handleEventWithData(true, v(15, 12), new ClickEvent(1));
        box.handleEventWithData(true, v(40, 12), new ClickEvent(0));
        box.handleEventWithData(true, v(15, 12), new AmountEvent(-1));
        assertEquals(Arrays.asList(1), selected);
    }

    @Test
    public void scrollableListScrollsByTheWheelAndClampsAtBothEnds() {
        ScrollableList list = list(5);
        // A wheel amount of -1 scrolls one row down, so item 1 is now under 1,1.
        list.handleEventWithData(true, v(1, 1), new AmountEvent(-1));
        list.handleEventWithData(true, v(1, 1), new ClickEvent(0));
        assertEquals(Arrays.asList(v(1, 1)), ((Probe) list.items.get(1)).hits);
        // Five rows with two shown clamp the offset at 5-2 = 3, an unhovered wheel event is
        // ignored, and scrolling back clamps at 0.
        for (int i = 0; i < 4; i++) list.handleEventWithData(true, v(1, 1), new AmountEvent(-1));
        assertEquals(3, list.scrollOffset);
        list.handleEventWithData(false, v(1, 1), new AmountEvent(1));
        assertEquals(3, list.scrollOffset);
        for (int i = 0; i < 4; i++) list.handleEventWithData(true, v(1, 1), new AmountEvent(1));
        assertEquals(0, list.scrollOffset);
    }

    @Test
    public void scrollableListShowsItsBarOnlyPastItsVisibleCount() {
        // Two rows need no bar and take the full 50 width. A third row brings the bar and narrows
        // the rows to 42.
        assertEquals(v(50, 50), list(2).items.get(0).context);
        assertEquals(v(42, 50), list(3).items.get(0).context);
    }

    @Test
    public void scrollableListDragsItsThumbWithTheLeftButton() {
        ScrollableList list = list(5);
        // A click with button 1 does not grab the thumb; button 0 does. Dragging to y 50 then
        // moves one row, and y 99 reaches the clamped offset 3.
        list.handleEventWithData(true, v(47, 10), new ClickEvent(1));
        list.handleEvent(true, v(47, 50));
        assertEquals(0, list.scrollOffset);
        list.handleEventWithData(true, v(47, 10), new ClickEvent(0));
        list.handleEvent(true, v(47, 50));
        assertEquals(1, list.scrollOffset);
        list.handleEvent(true, v(47, 99));
        assertEquals(3, list.scrollOffset);
    }

    @Test
    public void textBoxWidgetTypesAnUnhandledKeyOnceClicked() {
        TextBoxWidget box = new TextBoxWidget(new MutableVector2f(60, 20));
        box.init();
        ClickEvent click = new ClickEvent(0);
        box.handleEventWithData(true, v(10, 10), click);
        assertTrue(click.handled);
        KeyEvent taken = new KeyEvent('a', 30);
        // An event already marked handled is not typed, so only 'b' reaches the text.
        taken.markHandled();
        box.handleEventWithData(true, v(10, 10), taken);
        KeyEvent key = new KeyEvent('b', 48);
        box.handleEventWithData(true, v(10, 10), key);
        assertTrue(key.handled);
        assertEquals("b", box.getText());
    }
}
