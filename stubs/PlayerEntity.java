/**
 * Stand-in for the game client's player entity: a name and a position.
 */
public class PlayerEntity extends Entity {
    public double x;
    public double y;
    public double z;

    public PlayerEntity(String name, double x, double y, double z) {
        super(name);
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
