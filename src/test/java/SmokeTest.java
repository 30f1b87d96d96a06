import org.junit.Test;

import static org.junit.Assert.*;

public class SmokeTest {
    @Test
    public void startsAndDraws() throws Exception {
        KeybindManager2 manager = TestGame.start("[{\"name\":\"P\",\"enabled\":true,\"keybinds\":[{\"name\":\"K\",\"defaultBinding\":30}]}]");
        TestGame.session.setScreen(new KeybindScreenWrapper(null, TestGame.game));
        assertTrue(TestGame.drawn().toString(), TestGame.drawn().contains("93,41 K"));
    }
}
