package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): one game's answers (detail with gift cards and
 * activities, questions, coupons, try-play tasks), the gift cards users receive, game applications and
 * the user's reports. Tables in data-game.json; games from the shared "games" table.
 */
final class GameApi {

    static void register() {
        StubApiServer.addDataFile("data-game.json");
        StubApiServer.register("game_detail", r -> {
            JsonObject game = r.server.find("games", "gameid", r.require("gameid")).deepCopy();
            JsonArray cards = new JsonArray();
            r.server.where("game_cards", "gameid", game.get("gameid").getAsString()).forEach(cards::add);
            game.add("cardlist", cards);
            JsonObject activity = new JsonObject();
            activity.add("gameid", game.get("gameid"));
            JsonArray news = new JsonArray();
            r.server.where("game_news", "gameid", game.get("gameid").getAsString()).forEach(news::add);
            activity.add("activity", news);
            for (JsonObject trial : r.server.where("try_games", "gameid", game.get("gameid").getAsString())) {
                activity.add("trial_info", trial);
            }
            game.add("gameActivityVo", activity);
            return game;
        });
        // A page of the game's questions, as the game's question_list.
        StubApiServer.register("game_qa_list", r -> {
            JsonObject game = new JsonObject();
            game.addProperty("gameid", r.require("gameid"));
            JsonArray questions = new JsonArray();
            StubApiServer.page(r.server.where("game_questions", "gameid", r.get("gameid")), r).forEach(questions::add);
            game.add("question_list", questions);
            return game;
        });
        // A question with its game's name and its answers, each with its author's nickname.
        StubApiServer.register("game_qa_detail", r -> {
            JsonObject question = r.server.find("game_questions", "qid", r.require("qid")).deepCopy();
            question.add("gamename", r.server.find("games", "gameid", question.get("gameid").getAsString()).get("gamename"));
            JsonArray answers = new JsonArray();
            for (JsonObject answer : r.server.where("game_answers", "qid", question.get("qid").getAsString())) {
                JsonObject row = answer.deepCopy();
                row.add("nickname", r.server.find("users", "uid", answer.get("uid").getAsString()).get("nickname"));
                answers.add(row);
            }
            question.add("answer_list", answers);
            return question;
        });
        StubApiServer.register("game_qa_answer", r -> {
            JsonObject question = r.server.find("game_questions", "qid", r.require("qid"));
            String content = r.require("content");
            String uid = r.uid();
            JsonObject answer = r.server.insert("game_answers", "aid");
            answer.add("qid", question.get("qid"));
            answer.addProperty("uid", uid);
            answer.addProperty("content", content);
            question.addProperty("a_count", question.get("a_count").getAsInt() + 1);
            return answer;
        });
        // A user's card (counts of their comments and of the likes these got) and a page of their comments,
        // newest first, each with its game's name and whether the asking user liked it.
        StubApiServer.register("user_comments", r -> {
            String userId = r.require("user_id");
            List<JsonObject> comments = new ArrayList<>(r.server.where("game_comments", "uid", userId));
            Collections.reverse(comments);
            int praised = 0;
            for (JsonObject comment : comments) {
                praised += comment.get("like_count").getAsInt();
            }
            JsonObject info = community(r, userId);
            info.addProperty("be_praised_count", praised);
            info.addProperty("comment_count", comments.size());
            JsonArray list = new JsonArray();
            for (JsonObject comment : StubApiServer.page(comments, r)) {
                JsonObject row = comment.deepCopy();
                row.add("gamename", r.server.find("games", "gameid", comment.get("gameid").getAsString()).get("gamename"));
                row.addProperty("me_like", r.server.table("comment_likes").contains(new JsonPrimitive(comment.get("cid").getAsString() + ":" + r.viewerUid())) ? 1 : 0);
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("community_info", info);
            if (list.size() > 0) {
                page.add("list", list);
            }
            return page;
        });
        // A user likes a comment once.
        StubApiServer.register("comment_like", r -> {
            JsonObject comment = r.server.find("game_comments", "cid", r.require("cid"));
            JsonPrimitive key = new JsonPrimitive(comment.get("cid").getAsString() + ":" + r.uid());
            if (r.server.table("comment_likes").contains(key)) {
                throw new StubApiServer.ApiError("已点赞");
            }
            r.server.table("comment_likes").add(key);
            comment.addProperty("like_count", comment.get("like_count").getAsInt() + 1);
            return comment;
        });
        // A comment with its game's name and its replies, each with its author, the user it answers and
        // whether the asking user liked it.
        StubApiServer.register("comment_replies", r -> {
            JsonObject comment = r.server.find("game_comments", "cid", r.require("cid")).deepCopy();
            comment.add("gamename", r.server.find("games", "gameid", comment.get("gameid").getAsString()).get("gamename"));
            JsonArray replies = new JsonArray();
            for (JsonObject reply : r.server.where("comment_replies", "cid", comment.get("cid").getAsString())) {
                JsonObject row = reply.deepCopy();
                row.add("community_info", community(r, reply.get("uid").getAsString()));
                if (reply.get("to_uid").getAsInt() > 0) {
                    row.add("to_community_info", community(r, reply.get("to_uid").getAsString()));
                }
                row.addProperty("me_like", r.server.table("reply_likes").contains(new JsonPrimitive(reply.get("rid").getAsString() + ":" + r.viewerUid())) ? 1 : 0);
                replies.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("comment", comment);
            page.add("reply_list", replies);
            return page;
        });
        StubApiServer.register("comment_reply", r -> {
            JsonObject comment = r.server.find("game_comments", "cid", r.require("cid"));
            String content = r.require("content");
            String uid = r.uid();
            JsonObject reply = r.server.insert("comment_replies", "rid");
            reply.add("cid", comment.get("cid"));
            reply.addProperty("uid", uid);
            reply.addProperty("to_uid", r.getInt("to_uid", 0));
            reply.addProperty("content", content);
            reply.addProperty("like_count", 0);
            reply.add("reply_time", reply.get("add_time"));
            return reply;
        });
        // A user likes a reply once.
        StubApiServer.register("comment_reply_like", r -> {
            JsonObject reply = r.server.find("comment_replies", "rid", r.require("rid"));
            JsonPrimitive key = new JsonPrimitive(reply.get("rid").getAsString() + ":" + r.uid());
            if (r.server.table("reply_likes").contains(key)) {
                throw new StubApiServer.ApiError("已点赞");
            }
            r.server.table("reply_likes").add(key);
            reply.addProperty("like_count", reply.get("like_count").getAsInt() + 1);
            return reply;
        });
        StubApiServer.register("game_coupon_list", r -> r.server.where("game_coupons", "gameid", r.require("gameid")));
        StubApiServer.register("try_game_task", r -> {
            JsonObject trial = r.server.find("try_games", "tid", r.require("tid")).deepCopy();
            trial.add("gamename", r.server.find("games", "gameid", trial.get("gameid").getAsString()).get("gamename"));
            return trial;
        });
        // Gives the user a code of the card and takes one from its stock; once per user and card.
        StubApiServer.register("card_receive", r -> {
            JsonObject card = r.server.find("game_cards", "cardid", r.require("cardid"));
            String uid = r.uid();
            if (owned(r, uid, card) != null) {
                throw new StubApiServer.ApiError("已领取过该礼包");
            }
            if (card.get("cardkucun").getAsInt() <= 0) {
                throw new StubApiServer.ApiError("礼包已领完");
            }
            card.addProperty("cardkucun", card.get("cardkucun").getAsInt() - 1);
            return give(r, uid, card, "GIFT-" + card.get("cardid").getAsString() + "-" + r.server.table("user_cards").size());
        });
        // 淘号: hands the user a code already given out, when the card has none left to receive.
        StubApiServer.register("card_tao", r -> {
            JsonObject card = r.server.find("game_cards", "cardid", r.require("cardid"));
            String uid = r.uid();
            if (card.get("cardkucun").getAsInt() > 0) {
                throw new StubApiServer.ApiError("礼包还可以领取");
            }
            JsonObject own = owned(r, uid, card);
            if (own != null) {
                return own;
            }
            List<JsonObject> given = r.server.where("user_cards", "cardid", card.get("cardid").getAsString());
            if (given.isEmpty()) {
                throw new StubApiServer.ApiError("暂无可淘的礼包码");
            }
            return give(r, uid, card, given.get(0).get("card").getAsString());
        });
        StubApiServer.register("my_card_list", r -> {
            List<JsonObject> cards = new ArrayList<>(r.server.where("user_cards", "uid", r.uid()));
            Collections.reverse(cards);
            return StubApiServer.page(cards, r);
        });
        // The user's reports; none gives no data.
        StubApiServer.register("report_list", r -> {
            List<JsonObject> reports = r.server.where("forum_reports", "uid", r.uid());
            return reports.isEmpty() ? null : reports;
        });
        StubApiServer.register("game_apply", r -> {
            String name = r.require("gamename");
            for (JsonObject apply : r.server.where("game_applies", "uid", r.uid())) {
                if (apply.get("gamename").getAsString().equalsIgnoreCase(name)) {
                    throw new StubApiServer.ApiError("该游戏已申请过");
                }
            }
            JsonObject apply = r.server.insert("game_applies", "id");
            apply.addProperty("uid", r.uid());
            apply.addProperty("gamename", name);
            return apply;
        });
    }

    private static JsonObject owned(StubApiServer.Request r, String uid, JsonObject card) {
        for (JsonObject own : r.server.where("user_cards", "uid", uid)) {
            if (own.get("cardid").getAsInt() == card.get("cardid").getAsInt()) {
                return own;
            }
        }
        return null;
    }

    private static JsonObject give(StubApiServer.Request r, String uid, JsonObject card, String code) {
        JsonObject own = r.server.insert("user_cards", "id");
        own.addProperty("uid", uid);
        own.add("cardid", card.get("cardid"));
        own.add("cardname", card.get("cardname"));
        own.add("gamename", r.server.find("games", "gameid", card.get("gameid").getAsString()).get("gamename"));
        own.addProperty("card", code);
        return own;
    }

    /** A user as the community shows them. */
    private static JsonObject community(StubApiServer.Request r, String uid) {
        JsonObject user = r.server.find("users", "uid", uid);
        JsonObject info = new JsonObject();
        info.add("user_id", user.get("uid"));
        info.add("user_nickname", user.get("nickname"));
        info.add("user_icon", user.get("icon"));
        info.addProperty("user_level", 1);
        return info;
    }
}
