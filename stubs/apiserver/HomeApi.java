package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): the home tab's answers. The recommend page is
 * built from the tables of data-home.json (carousel, menu icons, game-row modules, tabs), its games
 * taken from the shared "games" table.
 */
final class HomeApi {

    static void register() {
        StubApiServer.addDataFile("data-home.json");
        StubApiServer.register("main_tuijian", r -> {
            JsonObject page = new JsonObject();
            JsonArray slides = new JsonArray();
            for (JsonElement e : r.server.table("home_banners")) {
                JsonObject slide = e.getAsJsonObject().deepCopy();
                if (slide.get("gameid").getAsInt() > 0) {
                    r.server.find("games", "gameid", slide.get("gameid").getAsString()).entrySet()
                            .forEach(g -> slide.add(g.getKey(), g.getValue()));
                }
                slides.add(slide);
            }
            page.add("lunbo", wrap(slides));
            page.add("icon_menu", wrap(r.server.table("home_menus")));
            JsonArray modules = new JsonArray();
            for (JsonElement e : r.server.table("home_modules")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                JsonArray games = new JsonArray();
                for (JsonElement id : module.remove("gameids").getAsJsonArray()) {
                    games.add(r.server.find("games", "gameid", id.getAsString()));
                }
                module.add("data", games);
                modules.add(module);
            }
            page.add("style_list", modules);
            JsonObject tabs = new JsonObject();
            tabs.add("list", r.server.table("home_tabs"));
            page.add("tab_info", tabs);
            return page;
        });
        // Games of a type (all types when none is given), of one genre when genre_id is given.
        StubApiServer.register("game_list", r -> {
            List<JsonObject> games = r.server.where("games", "game_type", r.get("game_type"));
            if (!r.get("genre_id").isEmpty()) {
                games.removeIf(g -> !g.has("genre_id") || !g.get("genre_id").getAsString().equals(r.get("genre_id")));
            }
            return StubApiServer.page(games, r);
        });
    }

    private static JsonObject wrap(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("data", rows);
        return o;
    }
}
