package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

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
        // Coins: type 1 the income, 2 the spending.
        StubApiServer.register("user_currency_list", r -> {
            int type = r.getInt("type", 1);
            List<JsonObject> rows = r.server.where("user_currency", "uid", r.uid());
            rows.removeIf(row -> (row.get("jiapingtaibi").getAsFloat() > 0) != (type == 1));
            return rows;
        });
        StubApiServer.register("vip_growth_list", r -> StubApiServer.page(r.server.where("vip_growth", "uid", r.uid()), r));
        StubApiServer.register("vip_day_reward_list", r -> r.server.table("vip_day_rewards").get(0));
        StubApiServer.register("province_card_order_list", r -> r.server.where("province_card_orders", "uid", r.uid()));
        StubApiServer.register("province_card_change_list", r -> r.server.where("province_card_changes", "uid", r.uid()));
    }
}
