import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: one GL display for all tests, and the add-on started as the host starts it, over a
 * given profile file, with the chat lines and system messages it sends recorded.
 */
class TestGame {
    static final List<String> chat = new ArrayList<>();
    static final List<String> system = new ArrayList<>();
    static final ClientSession session = ClientSession.get();
    static GameWrapper game;

    static KeybindManager2 start(String profileJson) throws Exception {
        if (!Display.isCreated()) {
            Display.setDisplayMode(new DisplayMode(session.displayWidth, session.displayHeight));
            Display.create();
        }
        chat.clear();
        system.clear();
        session.screen = null;
        session.chatSender = new ClientSession.ChatSender() {
            @Override
            public void sendChatMessage(TextMessage message) {
                chat.add(message.getUnformattedText());
            }
        };
        session.messageSender = new ClientSession.MessageSender() {
            @Override
            public void send(MessageType type, TextMessage message) {
                system.add(message.getUnformattedText());
            }
        };
        Localizer.instance.providers.clear();
        if (profileJson == null) {
            Files.deleteIfExists(KeybindManager.FILE.toPath());
        } else {
            Files.write(KeybindManager.FILE.toPath(), profileJson.getBytes(StandardCharsets.UTF_8));
        }
        game = new GameWrapper(session);
        return new KeybindManager2(game);
    }

    static String file() throws IOException {
        return new String(Files.readAllBytes(KeybindManager.FILE.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The strings that the open screen draws.
     */
    static List<String> drawn() {
        session.fontRenderer.drawn.clear();
        session.screen.render(-1, -1, 0);
        return session.fontRenderer.drawn;
    }
}
