package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The server's data file and the state that parts share (users, tokens, orders). */
public final class Store {
    public final StandInServer server;
    public final JsonObject data;

    Store(StandInServer server) {
        this.server = server;
        this.data = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/standin/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
