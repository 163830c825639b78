package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
            String uid = r.viewerUid();
            JsonObject feedback = r.server.insert("kefu_feedback", "id");
            feedback.addProperty("uid", uid);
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
        // Transfers: applying for an open reward spends its points, records the spending and the application.
        StubApiServer.register("transfer_reward_list", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("transfer_count", r.viewerUid().isEmpty() ? 0 : r.server.where("transfer_applies", "uid", r.uid()).size());
            data.add("list", new Gson().toJsonTree(r.server.where("transfer_rewards", "gameid", r.get("gameid").equals("0") ? "" : r.get("gameid"))));
            return data;
        });
        StubApiServer.register("transfer_apply", r -> {
            JsonObject reward = r.server.find("transfer_rewards", "id", r.require("id"));
            JsonObject points = r.server.find("transfer_points", "uid", r.uid());
            if (reward.get("rewark_able").getAsInt() != 1) {
                throw new StubApiServer.ApiError("暂未达到申请条件");
            }
            int balance = points.get("points").getAsInt() - reward.get("c1").getAsInt();
            if (balance < 0) {
                throw new StubApiServer.ApiError("点数不足");
            }
            JsonObject role = r.server.where("game_roles", "uid", r.uid()).stream()
                    .filter(row -> row.get("gameid").equals(reward.get("gameid"))).findFirst()
                    .orElseThrow(() -> new StubApiServer.ApiError("该游戏下没有角色"));
            points.addProperty("points", balance);
            JsonObject apply = r.server.insert("transfer_applies", "index_id");
            apply.addProperty("uid", r.uid());
            for (String field : new String[]{"reward_content", "reward_type", "card_id", "cardusage", "ex_more"}) {
                apply.add(field, reward.get(field));
            }
            for (String field : new String[]{"xh_username", "servername", "rolename", "role_id", "pay_total"}) {
                apply.add(field, role.get(field));
            }
            apply.addProperty("reward_provide", "审核通过后发放");
            apply.addProperty("endtime", apply.get("add_time").getAsLong() + 7 * 86400);
            JsonObject record = r.server.insert("transfer_records", "id");
            record.addProperty("uid", r.uid());
            record.addProperty("apply_id", apply.get("index_id").getAsString());
            record.add("gamename", reward.get("gamename"));
            record.addProperty("type", 2);
            record.addProperty("points", -reward.get("c1").getAsInt());
            record.addProperty("balance", String.valueOf(balance));
            record.addProperty("remark", "转游申请");
            return apply;
        });
        StubApiServer.register("transfer_record_list", r -> {
            List<JsonObject> rows = r.server.where("transfer_records", "uid", r.uid());
            rows.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
            return StubApiServer.page(rows, r);
        });
        StubApiServer.register("transfer_record", r -> r.server.find("transfer_applies", "index_id", r.require("index_id")));
        StubApiServer.register("cloud_course", r -> r.server.table("cloud_course"));
        StubApiServer.register("cloud_feedback", r -> {
            String uid = r.viewerUid();
            JsonObject feedback = r.server.insert("cloud_feedback", "id");
            feedback.addProperty("uid", uid);
            feedback.addProperty("content", r.require("content"));
            return feedback;
        });
        // The real name is kept on the user's row.
        StubApiServer.register("user_certification", r -> {
            JsonObject user = r.server.find("users", "uid", r.uid());
            user.addProperty("real_name", r.require("real_name"));
            user.addProperty("idcard", r.require("idcard"));
            return user;
        });
        // VIP coupons: has_get tells whether the user claimed it.
        StubApiServer.register("vip_info", r -> {
            String uid = r.viewerUid();
            JsonObject data = new JsonObject();
            data.add("card_type", r.server.table("vip_card_types"));
            JsonArray coupons = r.server.table("vip_coupons").deepCopy();
            for (JsonElement coupon : coupons) {
                boolean got = r.server.where("vip_coupon_claims", "coupon_id", coupon.getAsJsonObject().get("coupon_id").getAsString())
                        .stream().anyMatch(c -> c.get("uid").getAsString().equals(uid));
                coupon.getAsJsonObject().addProperty("has_get", got ? "yes" : "no");
            }
            data.add("coupon_list", coupons);
            return data;
        });
        StubApiServer.register("vip_get_coupon", r -> {
            String couponId = r.server.find("vip_coupons", "coupon_id", r.require("coupon_id")).get("coupon_id").getAsString();
            if (r.server.where("vip_coupon_claims", "coupon_id", couponId).stream().anyMatch(c -> c.get("uid").getAsString().equals(r.uid()))) {
                throw new StubApiServer.ApiError("已领取");
            }
            JsonObject claim = r.server.insert("vip_coupon_claims", "id");
            claim.addProperty("uid", r.uid());
            claim.addProperty("coupon_id", couponId);
            return claim;
        });
        StubApiServer.register("province_card_info", r -> {
            JsonObject data = new JsonObject();
            data.add("card_type", r.server.table("province_card_types"));
            return data;
        });
        // Recycling: an account whose game is on the shelf (game_status 1) can be recycled and then bought back.
        StubApiServer.register("xh_recycle_list", r -> accounts(r, true));
        StubApiServer.register("xh_unrecoverable_list", r -> accounts(r, false));
        StubApiServer.register("xh_recycle_cards", r -> {
            r.server.find("xh_accounts", "id", r.require("id"));
            return r.server.table("xh_cards");
        });
        StubApiServer.register("xh_recycle", r -> {
            JsonObject account = r.server.find("xh_accounts", "id", r.require("id"));
            if (account.get("game_status").getAsInt() != 1 || account.get("recycled").getAsInt() == 1) {
                throw new StubApiServer.ApiError("该小号不可回收");
            }
            account.addProperty("recycled", 1);
            JsonObject record = r.server.insert("xh_recycle_records", "id");
            for (String field : new String[]{"uid", "gameicon", "gamename", "otherGameName", "xh_showname"}) {
                record.add(field, account.get(field));
            }
            record.addProperty("account_id", account.get("id").getAsInt());
            record.addProperty("hs_gold_total", account.get("total").getAsInt());
            record.addProperty("ransom_status", 1);
            return record;
        });
        StubApiServer.register("xh_recycle_record_list", r -> StubApiServer.page(r.server.where("xh_recycle_records", "uid", r.uid()), r));
        StubApiServer.register("xh_ransom", r -> {
            JsonObject record = r.server.find("xh_recycle_records", "id", r.require("id"));
            if (record.get("ransom_status").getAsInt() != 1) {
                throw new StubApiServer.ApiError("该小号不可赎回");
            }
            record.addProperty("ransom_status", 2);
            r.server.find("xh_accounts", "id", record.get("account_id").getAsString()).addProperty("recycled", 0);
            return record;
        });
        StubApiServer.register("province_card_change_list", r -> r.server.where("province_card_changes", "uid", r.uid()));
    }

    private static List<JsonObject> accounts(StubApiServer.Request r, boolean recoverable) {
        List<JsonObject> rows = r.server.where("xh_accounts", "uid", r.uid());
        rows.removeIf(row -> row.get("recycled").getAsInt() == 1 || (row.get("game_status").getAsInt() == 1) != recoverable);
        return rows;
    }
}
