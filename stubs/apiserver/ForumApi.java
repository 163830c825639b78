package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): the community API's forum requests, on the tables
 * forum_categories, forum_topics, forum_replies, forum_likes, forum_reports and games.
 */
final class ForumApi {

    static void register() {
        StubApiServer.register("forum.topic/category", r -> r.server.table("forum_categories"));
        StubApiServer.register("forum.topic/detail", r -> r.server.find("forum_topics", "tid", r.require("tid")));
        StubApiServer.register("forum.topic/game", r -> r.server.find("games", "gameid", r.require("gameid")));
        StubApiServer.register("forum.topic/release", r -> write(r.uid(), r, r.server.insert("forum_topics", "tid")));
        // Changes the topic named by tid; without a tid the post is new.
        StubApiServer.register("forum.topic/edit", r -> write(r.uid(), r, r.get("tid").isEmpty()
                ? r.server.insert("forum_topics", "tid") : r.server.find("forum_topics", "tid", r.get("tid"))));
        StubApiServer.register("forum.topic/replay", r -> reply(r, r.server.find("forum_topics", "tid", r.require("tid")), 0));
        StubApiServer.register("forum.reply/release", r -> {
            JsonObject parent = r.server.find("forum_replies", "rid", r.require("rid"));
            JsonObject reply = reply(r, r.server.find("forum_topics", "tid", parent.get("tid").getAsString()), parent.get("rid").getAsInt());
            parent.addProperty("sub_count", parent.get("sub_count").getAsInt() + 1);
            return reply;
        });
        StubApiServer.register("forum.topic/like", r -> like(r, r.server.find("forum_topics", "tid", r.require("tid")), "tid"));
        StubApiServer.register("forum.reply/like", r -> like(r, r.server.find("forum_replies", "rid", r.require("rid")), "rid"));
        StubApiServer.register("forum.topic/report", r -> report(r, r.server.find("forum_topics", "tid", r.require("tid")), "tid"));
        StubApiServer.register("forum.reply/report", r -> report(r, r.server.find("forum_replies", "rid", r.require("rid")), "rid"));
        // A topic's replies, most liked first.
        StubApiServer.register("forum.reply/top_list", r -> {
            List<JsonObject> replies = r.server.where("forum_replies", "tid", r.require("tid"));
            replies.removeIf(reply -> reply.get("parent_rid").getAsInt() != 0);
            replies.sort((a, b) -> b.get("like_count").getAsInt() - a.get("like_count").getAsInt());
            return StubApiServer.page(replies, r);
        });
        StubApiServer.register("forum.reply/sub_list", r -> StubApiServer.page(r.server.where("forum_replies", "parent_rid", r.require("rid")), r));
        StubApiServer.register("forum.image/upload", r -> {
            if (!r.files.containsKey("pic")) {
                throw new StubApiServer.ApiError("pic is required");
            }
            String name = r.server.uploads.size() + "_" + r.fileNames.get("pic");
            r.server.uploads.put(name, r.files.get("pic"));
            JsonObject picture = new JsonObject();
            picture.addProperty("flag", r.get("flag"));
            picture.addProperty("filename", name);
            picture.addProperty("pic_url", r.server.url() + "upload/" + name);
            return picture;
        });
    }

    /** Sets a topic's fields from the request: title and content must be there, pic is a comma list. */
    private static JsonObject write(String uid, StubApiServer.Request r, JsonObject topic) {
        if (r.get("title").isEmpty() && !topic.has("title")) {
            throw new StubApiServer.ApiError("title is required");
        }
        topic.addProperty("content", r.require("content"));
        for (String field : new String[]{"title", "gameid", "cate_id", "feature"}) {
            if (!r.get(field).isEmpty()) {
                topic.addProperty(field, r.get(field));
            }
        }
        JsonArray pics = new JsonArray();
        for (String pic : r.get("pic").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        topic.add("pic", pics);
        topic.addProperty("uid", uid);
        if (!topic.has("like_count")) {
            topic.addProperty("like_count", 0);
            topic.addProperty("reply_count", 0);
        }
        return topic;
    }

    private static JsonObject reply(StubApiServer.Request r, JsonObject topic, int parentRid) {
        String content = r.require("content");
        String uid = r.uid();
        JsonObject reply = r.server.insert("forum_replies", "rid");
        reply.add("tid", topic.get("tid"));
        reply.addProperty("parent_rid", parentRid);
        reply.addProperty("uid", uid);
        reply.addProperty("content", content);
        reply.addProperty("like_count", 0);
        reply.addProperty("sub_count", 0);
        topic.addProperty("reply_count", topic.get("reply_count").getAsInt() + 1);
        return reply;
    }

    /** A like of the user's toggles: a second like takes it back ("cancel"). */
    private static JsonObject like(StubApiServer.Request r, JsonObject target, String idField) {
        String key = idField + ":" + target.get(idField).getAsString() + ":" + r.uid();
        JsonArray likes = r.server.table("forum_likes");
        boolean cancel = likes.remove(new com.google.gson.JsonPrimitive(key));
        if (!cancel) {
            likes.add(key);
        }
        target.addProperty("like_count", target.get("like_count").getAsInt() + (cancel ? -1 : 1));
        JsonObject result = new JsonObject();
        result.addProperty("operation", cancel ? "cancel" : "like");
        return result;
    }

    /** Keeps the report; the answer lists the reports the user has made on that target. */
    private static List<JsonObject> report(StubApiServer.Request r, JsonObject target, String idField) {
        String uid = r.uid();
        JsonObject report = r.server.insert("forum_reports", "id");
        report.addProperty(idField, target.get(idField).getAsString());
        report.addProperty("uid", uid);
        report.addProperty("reason", r.get("reason"));
        return r.server.where("forum_reports", idField, target.get(idField).getAsString());
    }
}
