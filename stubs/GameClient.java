import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game client's main class: it opens a window, starts the add-on, and each
 * frame hands the keyboard and mouse to the open screen (or to the key bindings), ticks the
 * add-on while no screen is open, opens the controls screen on Escape and prints the strings of
 * the last frame on F2. There is no world: the start options set the player's position
 * (--pos=X,Y,Z, default 0,64,0) and what is under the crosshair (--entity=NAME or
 * --player=NAME, default nothing).
 */
public class GameClient {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("org.lwjgl.librarypath") == null) {
            System.setProperty("org.lwjgl.librarypath", "/usr/lib/jni");
        }
        ClientSession session = ClientSession.get();
        session.player = new PlayerEntity("Player", 0, 64, 0);
        for (String arg : args) {
            if (arg.startsWith("--pos=")) {
                String[] pos = arg.substring(6).split(",");
                session.player = new PlayerEntity("Player", Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), Double.parseDouble(pos[2]));
            } else if (arg.startsWith("--entity=")) {
                session.crosshairTarget = new Entity(arg.substring(9));
            } else if (arg.startsWith("--player=")) {
                session.crosshairTarget = new PlayerEntity(arg.substring(9), 0, 64, 0);
            } else {
                throw new IllegalArgumentException("Unknown option " + arg + "; use --pos=X,Y,Z, --entity=NAME or --player=NAME");
            }
        }
        Display.setDisplayMode(new DisplayMode(session.displayWidth, session.displayHeight));
        Display.setTitle("Keybind commands");
        Display.create();
        GameWrapper game = new GameWrapper(session);
        new KeybindManager2(game);
        System.out.println("Started: Escape opens the controls screen, F2 prints the screen's strings.");
        while (!Display.isCloseRequested()) {
            handleKeyboard(session, game);
            handleMouse(session);
            if (session.screen == null) {
                // Ticks the add-on once for each frame, so up to 60 times a second under the sync
                // below, where the game client ticks a steady 20 times a second.
                KeybindManager2.instance.tick();
            } else {
                session.screen.update();
            }
            render(session);
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
    }

    private static void handleKeyboard(ClientSession session, GameWrapper game) {
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            boolean down = Keyboard.getEventKeyState();
            KeyBinding.setKeyState(key, down && session.screen == null);
            if (!down) continue;
            if (key == Keyboard.KEY_F2) {
                System.out.println("Strings drawn in the last frame (x,y text):");
                session.fontRenderer.drawn.forEach(System.out::println);
            } else if (session.screen != null) {
                session.screen.keyTyped(Keyboard.getEventCharacter(), key);
            } else if (key == Keyboard.KEY_ESCAPE) {
                session.setScreen(new KeybindScreenWrapper(null, game));
            }
        }
    }

    private static void handleMouse(ClientSession session) {
        while (Mouse.next()) {
            Screen screen = session.screen;
            if (screen == null) continue;
            int x = Mouse.getEventX() / session.scaleFactor;
            int y = (session.displayHeight - Mouse.getEventY() - 1) / session.scaleFactor;
            int button = Mouse.getEventButton();
            if (button >= 0 && Mouse.getEventButtonState()) {
                screen.mouseClicked(x, y, button);
            } else if (button >= 0) {
                screen.mouseReleased(x, y, button);
            }
            int wheel = Integer.signum(Mouse.getEventDWheel());
            if (wheel != 0) screen.mouseWheel(wheel);
        }
    }

    private static void render(ClientSession session) {
        GL11.glViewport(0, 0, session.displayWidth, session.displayHeight);
        GL11.glClearColor(0.1f, 0.2f, 0.3f, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, session.displayWidth / session.scaleFactor, session.displayHeight / session.scaleFactor, 0, -1000, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        session.fontRenderer.drawn.clear();
        if (session.screen != null) {
            int x = Mouse.getX() / session.scaleFactor;
            int y = (session.displayHeight - Mouse.getY() - 1) / session.scaleFactor;
            session.screen.render(x, y, 0);
        }
    }
}
