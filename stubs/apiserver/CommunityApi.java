package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // The games a user has played, the longest played first, each with its hours (a game in the table is online);
        // no rows gives no data.
        StubApiServer.register("community_user_games", r -> {
            List<JsonObject> rows = r.server.where("user_played_games", "uid", r.require("user_id"));
            rows.sort((a, b) -> b.get("play_duration").getAsInt() - a.get("play_duration").getAsInt());
            List<JsonObject> games = new java.util.ArrayList<>();
            for (JsonObject row : StubApiServer.page(rows, r)) {
                JsonObject game = r.server.find("games", "gameid", row.get("gameid").getAsString()).deepCopy();
                game.addProperty("play_duration", row.get("play_duration").getAsInt());
                game.addProperty("gameOnline", true);
                games.add(game);
            }
            return games.isEmpty() ? null : games;
        });
        // The games a user has looked at, the latest visit first; no rows gives no data.
        StubApiServer.register("user_game_footprint", r -> {
            List<JsonObject> rows = r.server.where("game_footprints", "uid", r.require("user_id"));
            rows.sort((a, b) -> Long.compare(b.get("visit_time").getAsLong(), a.get("visit_time").getAsLong()));
            List<JsonObject> games = new java.util.ArrayList<>();
            for (JsonObject row : StubApiServer.page(rows, r)) {
                games.add(r.server.find("games", "gameid", row.get("gameid").getAsString()));
            }
            return games.isEmpty() ? null : games;
        });
        // A user's page header: city, VIP and saving card, days active and the games played.
        StubApiServer.register("community_user_info", r -> {
            String uid = r.require("user_id");
            JsonObject user = user(r, uid);
            JsonObject data = new JsonObject();
            for (String field : new String[]{"city", "is_super_user", "user_card", "active_days"}) {
                data.add(field, user.get(field));
            }
            data.addProperty("track_count", r.server.where("user_played_games", "uid", uid).size());
            return data;
        });
        // The posts a user has written, and the posts a user has liked, the newest first.
        StubApiServer.register("community_user_forum", r -> posts(r, topic -> topic.get("uid").getAsString().equals(r.get("user_id"))));
        StubApiServer.register("community_user_likes", r -> posts(r, topic -> liked(r, topic, r.require("user_id"))));
        // Takes back the user's like of a post.
        StubApiServer.register("community_like_cancel", r -> {
            JsonObject topic = r.server.find("forum_topics", "tid", r.require("tid"));
            if (!liked(r, topic, requireUser(r))) {
                throw new StubApiServer.ApiError("未点赞");
            }
            r.server.table("forum_likes").remove(new com.google.gson.JsonPrimitive("tid:" + r.get("tid") + ":" + r.uid()));
            topic.addProperty("like_count", topic.get("like_count").getAsInt() - 1);
            JsonObject result = new JsonObject();
            result.addProperty("operation", "cancel");
            return result;
        });
        StubApiServer.register("integral_mall", r -> r.server.table("mall_products"));
        // A user's badges by classification; on another user's page a badge they have not got has id 0.
        StubApiServer.register("badge_my", r -> {
            String target = r.require("user_id");
            Map<String, JsonArray> classes = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject badge : r.server.where("badges", "id", "")) {
                JsonObject item = badgeItem(r, target, badge);
                if (reachedLevel(r, target, badge.get("id").getAsString()) > 0) {
                    count++;
                } else if (!target.equals(r.viewerUid())) {
                    item.addProperty("id", 0);
                }
                classes.computeIfAbsent(badge.get("classification").getAsString(), k -> new JsonArray()).add(item);
            }
            JsonArray list = new JsonArray();
            classes.forEach((name, badges) -> {
                JsonObject classification = new JsonObject();
                classification.addProperty("name", name);
                classification.add("list", badges);
                list.add(classification);
            });
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            data.add("list", list);
            return data;
        });
        // How a badge is got: its first level.
        StubApiServer.register("badge_dec", r -> {
            for (JsonObject level : r.server.where("badge_levels", "badge_id", r.require("id"))) {
                if (level.get("level").getAsInt() == 1) {
                    return level;
                }
            }
            throw new StubApiServer.ApiError("徽章不存在");
        });
        // The badges the user has got (is_show marks the shown ones), and the shown ones in the order they were set.
        StubApiServer.register("badge_show_info", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject badge : r.server.where("badges", "id", "")) {
                if (reachedLevel(r, r.uid(), badge.get("id").getAsString()) > 0) {
                    list.add(badgeItem(r, r.uid(), badge));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("show_info", shownBadges(r, r.uid()));
            return data;
        });
        // Shows a badge the user has got on their page (three at most), or stops showing it.
        StubApiServer.register("badge_set_show", r -> {
            String uid = requireUser(r);
            String id = r.require("badge_id");
            if (reachedLevel(r, uid, id) == 0) {
                throw new StubApiServer.ApiError("未获得该徽章");
            }
            JsonObject shown = shownRow(r, uid, id);
            if (shown != null) {
                r.server.table("badge_shows").remove(shown);
            } else if (r.server.where("badge_shows", "uid", uid).size() >= 3) {
                throw new StubApiServer.ApiError("最多展示3个徽章");
            } else {
                JsonObject row = r.server.insert("badge_shows", "id");
                row.addProperty("uid", Integer.parseInt(uid));
                row.addProperty("badge_id", Integer.parseInt(id));
            }
            return null;
        });
        // A user's community card (the signed-in user's when none is asked): name, avatar, likes, the badge
        // level worn and the badges shown.
        StubApiServer.register("community_user_center", r -> {
            String uid = r.get("user_id").isEmpty() ? requireUser(r) : r.get("user_id");
            JsonObject account = r.server.find("users", "uid", uid);
            JsonObject user = user(r, uid);
            JsonObject data = new JsonObject();
            data.add("icon", account.get("icon"));
            data.add("nickname", account.get("nickname"));
            data.addProperty("zan", user.has("zan") ? user.get("zan").getAsInt() : 0);
            if (user.has("wear_badge")) {
                for (JsonObject level : r.server.where("badge_levels", "badge_id", user.get("wear_badge").getAsString())) {
                    if (level.get("level").getAsInt() == user.get("wear_level").getAsInt()) {
                        data.add("wear_info", level);
                    }
                }
            }
            data.add("show_info", shownBadges(r, uid));
            return data;
        });
    }

    static List<JsonObject> posts(StubApiServer.Request r, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject topic : r.server.where("forum_topics", "tid", "")) {
            if (which.test(topic)) {
                JsonObject row = topic.deepCopy();
                JsonObject author = r.server.find("users", "uid", topic.get("uid").getAsString());
                row.add("nickname", author.get("nickname"));
                row.add("icon", author.get("icon"));
                row.addProperty("summary", topic.get("content").getAsString().replaceAll("<[^>]*>", ""));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return StubApiServer.page(rows, r);
    }

    static boolean liked(StubApiServer.Request r, JsonObject topic, String uid) {
        return r.server.table("forum_likes").contains(new com.google.gson.JsonPrimitive("tid:" + topic.get("tid").getAsString() + ":" + uid));
    }

    static JsonObject badgeItem(StubApiServer.Request r, String uid, JsonObject badge) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "name", "pic", "badge_type"}) {
            item.add(field, badge.get(field));
        }
        item.addProperty("is_show", shownRow(r, uid, badge.get("id").getAsString()) != null ? 1 : 0);
        return item;
    }

    static JsonObject shownRow(StubApiServer.Request r, String uid, String badgeId) {
        for (JsonObject row : r.server.where("badge_shows", "uid", uid)) {
            if (row.get("badge_id").getAsString().equals(badgeId)) {
                return row;
            }
        }
        return null;
    }

    static JsonArray shownBadges(StubApiServer.Request r, String uid) {
        JsonArray shown = new JsonArray();
        for (JsonObject row : r.server.where("badge_shows", "uid", uid)) {
            shown.add(badgeItem(r, uid, r.server.find("badges", "id", row.get("badge_id").getAsString())));
        }
        return shown;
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

    /** The signed-in user a change is made for: a request without uid and its token is refused. */
    static String requireUser(StubApiServer.Request r) {
        return r.uid();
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
