import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contains configuration for a specific one of the four actions
 */
public class ActionConfig {
    @SerializedName("chat")
    public List<String> lines = new ArrayList<>();

    @SerializedName("raw")
    public boolean raw;

    @SerializedName("required")
    public Map<String, String> required;

}
