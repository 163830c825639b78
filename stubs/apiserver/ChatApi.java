package apiserver;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server (see StubApiServer): the team chats, with their tables in data-chat.json. A game
 * has one IM team (table chat_teams); the teams and their members are the IM stand-in's (ImServer), where joining adds the user.
 * The user's IM account is "1_" and the uid.
 */
final class ChatApi {

    static void register() {
        StubApiServer.addDataFile("data-chat.json");
        StubApiServer.register("chat_rule", r -> r.server.table("chat_rules").get(0).getAsJsonObject().get("content"));
        StubApiServer.register("chat_join", r -> {
            JsonObject team = r.server.find("chat_teams", "gameid", r.require("gameid"));
            String tid = team.get("tid").getAsString();
            if (ImServer.INSTANCE.addMember(tid, account(r)) != 200) {
                throw new StubApiServer.ApiError("no IM team " + tid);
            }
            JsonObject data = new JsonObject();
            data.addProperty("tid", tid);
            return data;
        });
        StubApiServer.register("chat_activity", r -> r.server.where("chat_activities", "tid", r.require("tid")));
        StubApiServer.register("chat_team_game", r -> {
            JsonObject team = r.server.find("chat_teams", "tid", r.require("tid"));
            return r.server.find("games", "gameid", team.get("gameid").getAsString());
        });
        StubApiServer.register("chat_notices", r -> {
            r.params.putIfAbsent("pagecount", "12");
            return StubApiServer.page(notices(r, 0), r);
        });
        StubApiServer.register("chat_notice_since", r -> notices(r, r.getInt("last_id", 0)));
        // The games' teams the user (if one is named) is not in, most played game first.
        StubApiServer.register("chat_recommend", r -> {
            String account = r.viewerUid().isEmpty() ? "" : account(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : r.server.where("chat_teams", "tid", "")) {
                Team team = ImServer.INSTANCE.team(row.get("tid").getAsString());
                List<TeamMember> members = ImServer.INSTANCE.members(row.get("tid").getAsString());
                if (team == null || members == null || members.stream().anyMatch(m -> m.getAccount().equals(account))) {
                    continue;
                }
                JsonObject game = r.server.find("games", "gameid", row.get("gameid").getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"gameid", "gamename", "gameicon", "play_count"}) {
                    item.add(key, game.get(key));
                }
                item.addProperty("team_name", team.getName());
                list.add(item);
            }
            list.sort((a, b) -> b.get("play_count").getAsInt() - a.get("play_count").getAsInt());
            return list;
        });
        StubApiServer.register("chat_user", r -> {
            String account = r.require("account");
            if (!account.startsWith("1_")) {
                throw new StubApiServer.ApiError("not an app user: " + account);
            }
            return r.server.find("users", "uid", account.substring(2)).get("uid").getAsString();
        });
        StubApiServer.register("chat_settings", r -> {
            JsonObject row = userRow(r, "chat_settings", null);
            for (Map.Entry<String, String> param : r.params.entrySet()) {
                if (!param.getKey().equals("api")) {
                    row.addProperty(param.getKey(), param.getValue());
                }
            }
            return row;
        });
        StubApiServer.register("chat_nickname", r -> {
            JsonObject row = userRow(r, "chat_nicknames", r.require("tid"));
            row.addProperty("nickname", r.require("nickname"));
            return row;
        });
        StubApiServer.register("chat_image", r -> {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(r.require("image"));
            } catch (IllegalArgumentException e) {
                throw new StubApiServer.ApiError("image is not base64");
            }
            String name = "chat_" + r.require("tid") + "_" + r.server.uploads.size() + ".png";
            r.server.uploads.put(name, image);
            return r.server.url() + "upload/" + name;
        });
        StubApiServer.register("chat_clear", r -> {
            JsonObject row = userRow(r, "chat_clears", r.require("tid"));
            row.addProperty("clear_time", System.currentTimeMillis() / 1000);
            return row;
        });
    }

    private static String account(StubApiServer.Request r) {
        return "1_" + r.uid();
    }

    /** A team's notices newer than the id, newest first. */
    private static List<JsonObject> notices(StubApiServer.Request r, int afterId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : r.server.where("chat_notices", "tid", r.require("tid"))) {
            if (row.get("id").getAsInt() > afterId) {
                list.add(row);
            }
        }
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return list;
    }

    /** The user's row of a table (for one team when tid is given), made when missing. */
    private static JsonObject userRow(StubApiServer.Request r, String table, String tid) {
        for (JsonObject row : r.server.where(table, "uid", r.uid())) {
            if (tid == null || tid.equals(row.get("tid").getAsString())) {
                return row;
            }
        }
        JsonObject row = r.server.insert(table, "id");
        row.addProperty("uid", r.uid());
        if (tid != null) {
            row.addProperty("tid", tid);
        }
        return row;
    }
}
