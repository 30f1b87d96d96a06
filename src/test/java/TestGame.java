import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import java.io.IOException;
import java.nio.ByteBuffer;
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
        for (int key = 0; key < 256; key++) {
            KeyBinding.setKeyState(key, false);
        }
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

    /**
     * How bright (0-255, red channel) the open screen draws the pixel at x, y (GUI units), with
     * the host's projection and the pointer away.
     */
    static int brightness(int x, int y) {
        GL11.glViewport(0, 0, session.displayWidth, session.displayHeight);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, session.displayWidth / session.scaleFactor, session.displayHeight / session.scaleFactor, 0, -1000, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        session.screen.render(-1, -1, 0);
        ByteBuffer rgb = BufferUtils.createByteBuffer(3);
        GL11.glReadPixels(x * session.scaleFactor, session.displayHeight - y * session.scaleFactor - 1, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
        return rgb.get(0) & 0xFF;
    }
}
