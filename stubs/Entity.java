/**
 * Stand-in for the game client's entity: only its name, which the start options set.
 */
public class Entity {
    public final String name;

    public Entity(String name) {
        this.name = name;
    }

    public TextMessage getDisplayName() {
        return new TextMessage(name);
    }
}
