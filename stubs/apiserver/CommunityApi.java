package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): the community area's answers (server-open lists,
 * sign-in, points, badges, user pages, activities), with their tables in community.json.
 */
final class CommunityApi {

    static final int SIGN_INTEGRAL = 5;

    static void register() {
        StubApiServer.addDataFile("community.json");
        // Servers opening on the asked day ("today"), of one game type when asked, the earliest first.
        StubApiServer.register("kaifu_list", r -> {
            List<JsonObject> rows = r.server.where("servers", "dt", r.require("dt"));
            if (!r.get("game_type").isEmpty()) {
                rows.removeIf(row -> !row.get("game_type").getAsString().equals(r.get("game_type")));
            }
            rows.sort((a, b) -> Long.compare(a.get("begintime").getAsLong(), b.get("begintime").getAsLong()));
            return StubApiServer.page(rows, r);
        });
        // The ten days around today (seven gone, today, two to come) and the user's signing record.
        StubApiServer.register("sign_info", r -> {
            String uid = r.uid();
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            for (int offset = -7; offset <= 2; offset++) {
                LocalDate day = today.plusDays(offset);
                JsonObject item = new JsonObject();
                item.addProperty("day_time", offset == 0 ? "今天" : offset == 1 ? "明天" : day.getMonthValue() + "." + day.getDayOfMonth());
                item.addProperty("integral", SIGN_INTEGRAL);
                item.addProperty("is_sign", signed(r, uid, day) ? 1 : 0);
                item.addProperty("is_today", offset == 0 ? 1 : offset > 0 ? 2 : 0);
                item.addProperty("today", offset == 0);
                item.addProperty("tomorrow", offset == 1);
                days.add(item);
            }
            int continued = 0;
            LocalDate day = signed(r, uid, today) ? today : today.minusDays(1);
            while (signed(r, uid, day)) {
                continued++;
                day = day.minusDays(1);
            }
            JsonObject data = new JsonObject();
            data.add("sign_list", days);
            data.addProperty("continued_days", continued);
            data.addProperty("signed_days", r.server.where("sign_records", "uid", uid).size());
            data.addProperty("integral", user(r, uid).get("integral").getAsInt());
            data.addProperty("sign_integral", SIGN_INTEGRAL);
            data.add("sign_illustration", r.server.table("sign_ads").get(0));
            return data;
        });
        // Signs the user in for today: once a day, each giving SIGN_INTEGRAL points (an income record).
        StubApiServer.register("user_sign", r -> {
            String uid = requireUser(r);
            if (signed(r, uid, LocalDate.now())) {
                throw new StubApiServer.ApiError("今日已签到");
            }
            JsonObject sign = r.server.insert("sign_records", "id");
            sign.addProperty("uid", Integer.parseInt(uid));
            sign.addProperty("day", LocalDate.now().toString());
            addIntegral(r, uid, SIGN_INTEGRAL, "每日签到", "");
            return null;
        });
        // The user's points records: type 1 income, 2 spending; no rows gives no data.
        StubApiServer.register("integral_list", r -> {
            String type = r.require("type");
            List<JsonObject> rows = r.server.where("integral_records", "uid", r.uid());
            rows.removeIf(row -> (row.get("amount").getAsInt() >= 0) != "1".equals(type));
            rows.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
            List<JsonObject> page = StubApiServer.page(rows, r);
            return page.isEmpty() ? null : page;
        });
        StubApiServer.register("act_value_list", r -> {
            List<JsonObject> rows = r.server.where("act_value_records", "uid", r.uid());
            rows.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
            List<JsonObject> page = StubApiServer.page(rows, r);
            return page.isEmpty() ? null : page;
        });
        // Activities (types 1 and 3) and announcements, the newest first.
        StubApiServer.register("activity_list", r -> activities(r, "activity"));
        StubApiServer.register("announcement_list", r -> activities(r, "announcement"));
        // A badge's levels: the user has the levels up to the one reached, and wears at most one badge level.
        StubApiServer.register("badge_detail", r -> {
            JsonObject user = user(r, r.uid());
            int reached = reachedLevel(r, r.uid(), r.require("id"));
            JsonArray levels = new JsonArray();
            for (JsonObject level : r.server.where("badge_levels", "badge_id", r.get("id"))) {
                JsonObject item = level.deepCopy();
                int n = level.get("level").getAsInt();
                boolean worn = user.has("wear_badge") && user.get("wear_badge").getAsString().equals(r.get("id"))
                        && user.get("wear_level").getAsInt() == n;
                item.addProperty("has_get", n <= reached ? 1 : 0);
                item.addProperty("is_wear", worn ? 1 : 0);
                item.addProperty("select", worn ? 1 : 0);
                levels.add(item);
            }
            return levels;
        });
        StubApiServer.register("badge_wear", r -> {
            JsonObject user = user(r, requireUser(r));
            String id = r.require("id");
            int level = r.getInt("level", 0);
            if (user.has("wear_badge") && user.get("wear_badge").getAsString().equals(id) && user.get("wear_level").getAsInt() == level) {
                user.remove("wear_badge");
                user.remove("wear_level");
            } else if (level > 0 && level <= reachedLevel(r, r.uid(), id)) {
                user.addProperty("wear_badge", id);
                user.addProperty("wear_level", level);
            } else {
                throw new StubApiServer.ApiError("未获得该徽章");
            }
            return null;
        });
        // The games a user has played, the longest played first, each with its hours.
        StubApiServer.register("community_user_games", r -> {
            List<JsonObject> rows = r.server.where("user_played_games", "uid", r.require("user_id"));
            rows.sort((a, b) -> b.get("play_duration").getAsInt() - a.get("play_duration").getAsInt());
            List<JsonObject> games = new java.util.ArrayList<>();
            for (JsonObject row : StubApiServer.page(rows, r)) {
                JsonObject game = r.server.find("games", "gameid", row.get("gameid").getAsString()).deepCopy();
                game.addProperty("play_duration", row.get("play_duration").getAsInt());
                games.add(game);
            }
            return games;
        });
        StubApiServer.register("integral_mall", r -> r.server.table("mall_products"));
    }

    static List<JsonObject> activities(StubApiServer.Request r, String kind) {
        List<JsonObject> rows = r.server.where("activities", "kind", kind);
        rows.sort((a, b) -> b.get("fabutime").getAsString().compareTo(a.get("fabutime").getAsString()));
        return StubApiServer.page(rows, r);
    }

    /** The user's community record (points, activity value, badges...). */
    static JsonObject user(StubApiServer.Request r, String uid) {
        return r.server.find("community_users", "uid", uid);
    }

    /** The signed-in user a change is made for: a request without uid and token is refused. */
    static String requireUser(StubApiServer.Request r) {
        r.require("token");
        return r.require("uid");
    }

    /** The badge level the user has reached, 0 when none. */
    static int reachedLevel(StubApiServer.Request r, String uid, String badgeId) {
        for (JsonObject row : r.server.where("user_badges", "uid", uid)) {
            if (row.get("badge_id").getAsString().equals(badgeId)) {
                return row.get("level").getAsInt();
            }
        }
        return 0;
    }

    static boolean signed(StubApiServer.Request r, String uid, LocalDate day) {
        for (JsonObject row : r.server.where("sign_records", "uid", uid)) {
            if (row.get("day").getAsString().equals(day.toString())) {
                return true;
            }
        }
        return false;
    }

    static void addIntegral(StubApiServer.Request r, String uid, int amount, String typeName, String remark) {
        JsonObject user = user(r, uid);
        user.addProperty("integral", user.get("integral").getAsInt() + amount);
        JsonObject record = r.server.insert("integral_records", "id");
        record.addProperty("uid", Integer.parseInt(uid));
        record.addProperty("amount", amount);
        record.addProperty("type_name", typeName);
        record.addProperty("remark", remark);
    }
}
