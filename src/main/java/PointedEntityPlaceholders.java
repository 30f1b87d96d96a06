/*
 * Puts the display name of the crosshair target into the placeholder map, sets the player key only
 * when that target is a player, and removes whichever keys no longer apply.
 */
import java.util.Map;

public class PointedEntityPlaceholders implements StringMapHandler {
    @Override
    public void handle(Map<String, String> map) {
        if (ClientSession.get().crosshairTarget!=null) {
            String displayName = ClientSession.get().crosshairTarget.getDisplayName().getUnformattedText();
            map.put("%pointedEntity%", displayName);
            if (ClientSession.get().crosshairTarget instanceof PlayerEntity) {
                map.put("%pointedPlayer%", displayName);
            } else {
                map.remove("%pointedPlayer%");
            }
        } else {
            map.remove("%pointedEntity%");
            map.remove("%pointedPlayer%");
        }

    }

}
