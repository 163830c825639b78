package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): the main API's answers for the network layer, the
 * search page's hot games and the click statistics.
 */
final class AppApi {

    static void register() {
        // Hot games of the search page, most played first; client_type is the app's own, all games show.
        StubApiServer.register("game_s_best", r -> {
            List<JsonObject> games = HomeApi.released(r, r.get("game_type"));
            games.sort((a, b) -> b.get("play_count").getAsInt() - a.get("play_count").getAsInt());
            return StubApiServer.page(games, r);
        });
        StubApiServer.register("statistics_event", r -> {
            JsonObject event = r.server.insert("statistics_events", "id");
            event.addProperty("game_type", r.getInt("game_type", 0));
            event.addProperty("event_id", r.require("event_id"));
            event.addProperty("position", r.getInt("position", 0));
            return event;
        });
    }
}
