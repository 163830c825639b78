package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): cloud games. A game's session token is issued for
 * the cloud games of data-cloud.json; a user hangs up a game once at a time ("cloud_hangups", state
 * running or stopped) and stops it again.
 */
final class CloudApi {

    static void register() {
        StubApiServer.addDataFile("data-cloud.json");
        StubApiServer.register("cloud_ve_token", r -> {
            JsonObject game = r.server.find("cloud_games", "gid", r.require("gid"));
            String uid = r.uid();
            JsonObject session = r.server.insert("cloud_sessions", "id");
            session.addProperty("gid", game.get("gid").getAsString());
            session.addProperty("token", "token_" + game.get("gid").getAsString() + "_" + session.get("id").getAsInt());
            JsonObject result = new JsonObject();
            result.add("ak", game.get("ak"));
            result.add("sk", game.get("sk"));
            result.add("token", session.get("token"));
            JsonObject data = new JsonObject();
            data.addProperty("uid", "cloud_" + uid);
            data.add("result", result);
            return data;
        });
        StubApiServer.register("cloud_start_hangup", r -> {
            String gid = r.server.find("cloud_games", "gid", r.require("gid")).get("gid").getAsString();
            if (running(r, gid) != null) {
                throw new StubApiServer.ApiError("this game is already hanging up");
            }
            JsonObject hangup = r.server.insert("cloud_hangups", "id");
            hangup.addProperty("uid", r.uid());
            hangup.addProperty("gid", gid);
            hangup.addProperty("gameid", r.get("gameid"));
            hangup.addProperty("reserved_id", r.get("reserved_id"));
            hangup.addProperty("state", "running");
            return hangup;
        });
        StubApiServer.register("cloud_stop_game", r -> {
            JsonObject hangup = running(r, r.require("gid"));
            if (hangup == null) {
                throw new StubApiServer.ApiError("no hang-up of this game");
            }
            hangup.addProperty("state", "stopped");
            return hangup;
        });
    }

    private static JsonObject running(StubApiServer.Request r, String gid) {
        List<JsonObject> rows = r.server.where("cloud_hangups", "gid", gid);
        for (JsonObject row : rows) {
            if (row.get("uid").getAsString().equals(r.uid()) && "running".equals(row.get("state").getAsString())) {
                return row;
            }
        }
        return null;
    }
}
