/*
 * Puts the player's current X, Y and Z coordinates into the shared placeholder map as whole
 * numbers, and removes all three keys while there is no player.
 */
import java.util.Map;

public class CoordinatePlaceholders implements StringMapHandler {

    @Override
    public void handle(Map<String, String> map) {
        if (ClientSession.get().getPlayer()!=null) {
            // The long cast drops the fraction toward zero, so 12.7 becomes "12" and -3.9 becomes
            // "-3".
            map.put("%curX%", String.valueOf((long) ClientSession.get().getPlayer().x));
            map.put("%curY%", String.valueOf((long) ClientSession.get().getPlayer().y));
            map.put("%curZ%", String.valueOf((long) ClientSession.get().getPlayer().z));
        } else {
            map.remove("%curX%");
            map.remove("%curY%");
            map.remove("%curZ%");
        }
    }
}
