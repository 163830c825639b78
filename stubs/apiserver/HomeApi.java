package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
            JsonObject banner = wrap(r.server.table("home_pic_banners"));
            banner.addProperty("itemHeightDp", 150);
            banner.addProperty("isLoop", true);
            page.add("banner", banner);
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
        // The recommend page's blocks: menu and slides of the home tables, the game lists by the ids of "home_recommend".
        StubApiServer.register("main_recommend", r -> {
            JsonObject page = new JsonObject();
            page.add("icon_menu", r.server.table("home_menus"));
            page.add("slider", r.server.table("home_pic_banners"));
            page.add("illstration", r.server.table("home_pic_banners"));
            for (JsonElement e : r.server.table("home_recommend")) {
                JsonArray games = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("gameids")) {
                    games.add(r.server.find("games", "gameid", id.getAsString()));
                }
                page.add(e.getAsJsonObject().get("block").getAsString(), games);
            }
            return page;
        });
        // Games of a type (all types when none is given), of one genre when genre_id is given.
        StubApiServer.register("game_list", r -> {
            List<JsonObject> games = released(r, r.get("game_type"));
            if (!r.get("genre_id").isEmpty()) {
                List<JsonObject> genres = r.server.where("game_genres", "genre_id", r.get("genre_id"));
                games.removeIf(g -> !(g.has("genre_id") && g.get("genre_id").getAsString().equals(r.get("genre_id")))
                        && genres.stream().noneMatch(genre -> genre.getAsJsonArray("gameids").contains(g.get("gameid"))));
            }
            return StubApiServer.page(games, r);
        });
        // The genres of a game type.
        StubApiServer.register("game_genre_list", r -> {
            List<JsonObject> genres = new ArrayList<>();
            for (JsonObject genre : r.server.where("game_genres", "game_type", r.require("game_type"))) {
                JsonObject row = genre.deepCopy();
                row.remove("gameids");
                genres.add(row);
            }
            return genres;
        });
        // The hall's picks of a game type: its three most played games and the collections.
        StubApiServer.register("game_hall", r -> {
            List<JsonObject> games = released(r, r.get("game_type"));
            games.sort((a, b) -> b.get("play_count").getAsInt() - a.get("play_count").getAsInt());
            JsonObject hall = new JsonObject();
            JsonArray picks = new JsonArray();
            games.subList(0, Math.min(3, games.size())).forEach(picks::add);
            hall.add("game_recommend_list", picks);
            hall.add("collection_list", r.server.table("game_collections"));
            return hall;
        });
        // The new games with coupons, each coupon's status for the user: 10 drawn, -1 none left, 1 to draw.
        StubApiServer.register("new_game_coupons", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : r.server.where("new_game_coupons", "gameid", "")) {
                JsonObject row = rows.stream().filter(x -> x.getAsJsonObject("gameinfo").get("gameid").equals(coupon.get("gameid"))).findFirst().orElse(null);
                if (row == null) {
                    row = new JsonObject();
                    JsonObject game = r.server.find("games", "gameid", coupon.get("gameid").getAsString()).deepCopy();
                    game.add("game_labels", new JsonArray());
                    row.add("gameinfo", game);
                    row.add("coupon_list", new JsonArray());
                    rows.add(row);
                }
                JsonObject c = coupon.deepCopy();
                c.addProperty("status", drawn(r, r.viewerUid(), coupon) ? 10 : coupon.get("remain").getAsInt() <= 0 ? -1 : 1);
                row.getAsJsonArray("coupon_list").add(c);
            }
            return rows;
        });
        // Draws a new game's coupon for the user, once, while some are left.
        StubApiServer.register("new_game_draw_coupon", r -> {
            String uid = r.uid();
            JsonObject coupon = r.server.find("new_game_coupons", "coupon_id", r.require("coupon_id"));
            if (drawn(r, uid, coupon)) {
                throw new StubApiServer.ApiError("already drawn");
            }
            if (coupon.get("remain").getAsInt() <= 0) {
                throw new StubApiServer.ApiError("none left");
            }
            coupon.addProperty("remain", coupon.get("remain").getAsInt() - 1);
            JsonObject draw = r.server.insert("new_game_coupon_draws", "id");
            draw.addProperty("uid", uid);
            draw.add("coupon_id", coupon.get("coupon_id"));
            return null;
        });
        // The try-play trials (of the game area's "try_games"): each game and the points of its tasks' rewards summed.
        StubApiServer.register("try_game_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject trial : r.server.where("try_games", "tid", "")) {
                JsonObject row = r.server.find("games", "gameid", trial.get("gameid").getAsString()).deepCopy();
                row.add("tid", trial.get("tid"));
                int total = 0;
                for (JsonElement task : trial.getAsJsonArray("task_list")) {
                    total += Integer.parseInt(task.getAsJsonObject().get("reward").getAsString().replaceAll("\\D.*", ""));
                }
                row.addProperty("total_reward", total);
                rows.add(row);
            }
            return rows;
        });
        // A ranking: the games of the type, most played first; a page with none gives no data.
        StubApiServer.register("game_ranking", r -> {
            List<JsonObject> games = released(r, r.get("type"));
            games.sort((a, b) -> b.get("play_count").getAsInt() - a.get("play_count").getAsInt());
            List<JsonObject> page = StubApiServer.page(games, r);
            return page.isEmpty() ? null : page;
        });
        // The week's new games: the newest (highest id) first, ten at most.
        StubApiServer.register("new_game_top", r -> {
            List<JsonObject> games = released(r, "");
            games.sort((a, b) -> b.get("gameid").getAsInt() - a.get("gameid").getAsInt());
            return games.subList(0, Math.min(10, games.size()));
        });
        // A collection page: the collection (by container_id) with its games as "list".
        StubApiServer.register("main_heji", r -> collection(r));
        StubApiServer.register("game_collection", r -> collection(r));
        // The upcoming games, each with the user's reservation (game_status 1) and its count.
        StubApiServer.register("game_appointment_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject game : r.get("page").isEmpty() ? r.server.where("upcoming_games", "gameid", "")
                    : StubApiServer.page(r.server.where("upcoming_games", "gameid", ""), r)) {
                JsonObject row = game.deepCopy();
                if (!row.has("game_status")) {
                    row.addProperty("game_status", reserved(r, r.viewerUid(), game.get("gameid").getAsString()) == null ? 0 : 1);
                }
                row.addProperty("appointment_count", r.server.where("game_reservations", "gameid", game.get("gameid").getAsString()).size());
                rows.add(row);
            }
            return rows;
        });
        // Reserves the game for the user, or cancels the reservation they have.
        StubApiServer.register("game_appointment", r -> {
            String uid = r.uid();
            String gameid = r.server.find("upcoming_games", "gameid", r.require("gameid")).get("gameid").getAsString();
            JsonObject reservation = reserved(r, uid, gameid);
            JsonObject op = new JsonObject();
            if (reservation == null) {
                JsonObject row = r.server.insert("game_reservations", "id");
                row.addProperty("uid", uid);
                row.addProperty("gameid", gameid);
                op.addProperty("op", "reserve");
            } else {
                r.server.table("game_reservations").remove(reservation);
                op.addProperty("op", "cancel");
            }
            return op;
        });
    }

    /** The games of a type (all types when empty) that are out: the upcoming games left out. */
    static List<JsonObject> released(StubApiServer.Request r, String gameType) {
        List<JsonObject> games = r.server.where("games", "game_type", gameType);
        games.removeIf(game -> !r.server.where("upcoming_games", "gameid", game.get("gameid").getAsString()).isEmpty());
        return games;
    }

    private static JsonObject collection(StubApiServer.Request r) {
        JsonObject collection = r.server.find("game_collections", "container_id", r.require("container_id")).deepCopy();
        JsonArray games = new JsonArray();
        for (JsonElement id : collection.remove("gameids").getAsJsonArray()) {
            games.add(r.server.find("games", "gameid", id.getAsString()));
        }
        collection.add("list", games);
        return collection;
    }

    private static boolean drawn(StubApiServer.Request r, String uid, JsonObject coupon) {
        return r.server.where("new_game_coupon_draws", "coupon_id", coupon.get("coupon_id").getAsString()).stream()
                .anyMatch(d -> d.get("uid").getAsString().equals(uid));
    }

    private static JsonObject reserved(StubApiServer.Request r, String uid, String gameid) {
        for (JsonObject row : r.server.where("game_reservations", "gameid", gameid)) {
            if (row.get("uid").getAsString().equals(uid)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject wrap(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("data", rows);
        return o;
    }
}
