import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game client's GL state helper: one GL11 call each.
 */
public class GlState {
    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static void translate(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }

    public static void scale(float x, float y, float z) {
        GL11.glScalef(x, y, z);
    }
}
