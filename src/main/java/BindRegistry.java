import java.util.ArrayList;
import java.util.List;

/**
 * What the binds panel shows: screen above, binds along the bottom right and pendingBinds along
 * the bottom left.
 */
public class BindRegistry {
    public static final BindRegistry instance = new BindRegistry();

    public final List<BindAction> binds = new ArrayList<>();
    public final List<BindAction> pendingBinds = new ArrayList<>();
    public DefaultInteraction screen;
}
