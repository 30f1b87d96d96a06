import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game client's font renderer. It measures every character 6 wide and 9 high,
 * draws no glyphs, and keeps each string drawn with its on-screen position (through the current
 * GL matrix) in drawn, which the host clears each frame and prints on F2.
 */
public class FontRenderer {
    public static final int CHAR_WIDTH = 6;
    public int fontHeight = 9;
    public final List<String> drawn = new ArrayList<>();
    private final FloatBuffer matrix = BufferUtils.createFloatBuffer(16);

    public int getStringWidth(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    public int drawString(String text, int x, int y, int color) {
        matrix.clear();
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrix);
        int screenX = Math.round(matrix.get(0) * x + matrix.get(4) * y + matrix.get(12));
        int screenY = Math.round(matrix.get(1) * x + matrix.get(5) * y + matrix.get(13));
        drawn.add(screenX + "," + screenY + " " + text);
        return x + getStringWidth(text);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return drawString(text, (int) x, (int) y, color);
    }

    /**
     * Wraps the text at spaces, or inside a word that is wider than the width.
     */
    public List<String> listFormattedStringToWidth(String text, int width) {
        int perLine = Math.max(1, width / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (rest.length() > perLine) {
            int cut = rest.lastIndexOf(' ', perLine);
            if (cut <= 0) cut = perLine;
            lines.add(rest.substring(0, cut));
            rest = rest.substring(cut).trim();
        }
        lines.add(rest);
        return lines;
    }
}
