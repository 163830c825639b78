package apiserver;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in API server (see StubApiServer): the user pages' answers (customer service, VIP,
 * saving card, coins, transfers, recycling, cloud course, real name). Tables in data-user.json.
 */
final class UserApi {

    static void register() {
        StubApiServer.addDataFile("data-user.json");
        StubApiServer.register("kefu_info", r -> r.server.table("kefu_info").get(0));
        StubApiServer.register("kefu_question_list", r -> r.server.where("kefu_questions", "type_id", r.require("id")));
        StubApiServer.register("kefu_feedback", r -> {
            JsonObject feedback = r.server.insert("kefu_feedback", "id");
            feedback.addProperty("uid", r.uid());
            feedback.addProperty("content", r.require("content"));
            feedback.addProperty("contact", r.get("contact"));
            return feedback;
        });
    }
}
