package apiserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): the account exchange. Tables in data-trade.json:
 * "trade_zero_buy" (the accounts a user took), "trade_goods" (accounts put up for sale by their seller
 * "uid", bought by "buyer_uid"; goods_status -2 delisted, 1 waiting for review, 3 on sale, 4 in trade
 * until paid, 5/10 bought/sold), the shared "games" for the game search. A list with no rows on the asked
 * page answers no data. Paying is not rebuilt: a purchase's order stays unpaid.
 */
final class TradeApi {

    static void register() {
        StubApiServer.addDataFile("data-trade.json");
        StubApiServer.register("trade_check", r -> null);
        StubApiServer.register("trade_zero_buy_list", r -> orNull(StubApiServer.page(r.server.where("trade_zero_buy", "uid", r.uid()), r)));
        StubApiServer.register("trade_search_game", r -> orNull(StubApiServer.page(
                StubApiServer.search(r.server.where("games", "", ""), r.require("kw"), "gamename"), r)));
        StubApiServer.register("trade/search_page", r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject good : r.server.where("trade_goods", "goods_type", r.get("goods_type"))) {
                if (good.get("goods_status").getAsInt() == 3) {
                    goods.add(good);
                }
            }
            return orNull(StubApiServer.page(goods, r));
        });
        // The user's goods and trades, newest first, but those the user deleted.
        StubApiServer.register("trade/goods_list", r -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject good : r.server.where("trade_goods", "", "")) {
                // an unpaid trade past its end is dropped: the good is on sale again
                if (good.get("goods_status").getAsInt() == 4 && good.get("endTime").getAsLong() <= System.currentTimeMillis()) {
                    good.remove("buyer_uid");
                    good.addProperty("goods_status", 3);
                }
                boolean seller = good.get("uid").getAsString().equals(r.uid());
                if ((seller || r.uid().equals(string(good, "buyer_uid"))) && !good.has("deleted_by_" + r.uid())) {
                    JsonObject record = good.deepCopy();
                    record.addProperty("is_seller", seller ? 1 : 0);
                    if (!seller && good.get("goods_status").getAsInt() == 10) {
                        record.addProperty("goods_status", 5);
                    }
                    records.add(0, record);
                }
            }
            return orNull(StubApiServer.page(records, r));
        });
        StubApiServer.register("trade/goods_info", r -> good(r));
        StubApiServer.register("trade/goods_add", r -> {
            JsonObject game = r.server.find("games", "gameid", r.require("gameid"));
            r.require("goods_title");
            r.require("goods_price");
            String uid = r.uid();
            JsonObject good = r.server.insert("trade_goods", "gid");
            good.addProperty("uid", uid);
            good.addProperty("gamename", game.get("gamename").getAsString());
            good.addProperty("game_type", game.get("game_type").getAsString());
            good.addProperty("goods_type", 1);
            return save(r, good);
        });
        StubApiServer.register("trade/goods_edit", r -> {
            JsonObject good = own(r);
            if (good.get("goods_status").getAsInt() == 4 || good.get("goods_status").getAsInt() == 10) {
                throw new StubApiServer.ApiError("this good is in trade or sold");
            }
            return save(r, good);
        });
        StubApiServer.register("trade/goods_off", r -> {
            JsonObject good = own(r);
            if (good.get("goods_status").getAsInt() == 10 || good.get("goods_status").getAsInt() == -2) {
                throw new StubApiServer.ApiError("this good can't be delisted");
            }
            good.remove("buyer_uid");
            good.addProperty("goods_status", -2);
            return null;
        });
        StubApiServer.register("trade/goods_del", r -> {
            JsonObject good = good(r);
            boolean seller = good.get("uid").getAsString().equals(r.uid());
            int status = good.get("goods_status").getAsInt();
            if (!(seller || r.uid().equals(string(good, "buyer_uid"))) || (seller && status != -1 && status != -2 && status != 10)) {
                throw new StubApiServer.ApiError("this good can't be deleted");
            }
            good.addProperty("deleted_by_" + r.uid(), 1);
            return null;
        });
        StubApiServer.register("trade/price_adjustment", r -> {
            JsonObject good = own(r);
            if (good.get("goods_status").getAsInt() != 3) {
                throw new StubApiServer.ApiError("only a good on sale gets a new price");
            }
            good.addProperty("goods_price", price(r));
            return null;
        });
        StubApiServer.register("trade/purchase", r -> {
            JsonObject good = good(r);
            if (good.get("goods_status").getAsInt() != 3 || good.get("uid").getAsString().equals(r.uid())) {
                throw new StubApiServer.ApiError("this good can't be bought");
            }
            good.addProperty("goods_status", 4);
            good.addProperty("buyer_uid", r.uid());
            good.addProperty("endTime", System.currentTimeMillis() + 15 * 60 * 1000);
            JsonObject order = new JsonObject();
            order.addProperty("out_trade_no", "T" + good.get("gid").getAsString() + "_" + System.currentTimeMillis());
            order.addProperty("amount", good.get("goods_price").getAsString());
            order.addProperty("pay_str", "app_id=1&out_trade_no=" + order.get("out_trade_no").getAsString() + "&total_amount=" + order.get("amount").getAsString());
            return order;
        });
        // The buyer drops an unpaid trade: the good is on sale again.
        StubApiServer.register("trade/cancel_purchase", r -> {
            JsonObject good = good(r);
            if (good.get("goods_status").getAsInt() != 4 || !r.uid().equals(string(good, "buyer_uid"))) {
                throw new StubApiServer.ApiError("no unpaid trade of yours");
            }
            good.remove("buyer_uid");
            good.remove("endTime");
            good.addProperty("goods_status", 3);
            return null;
        });
    }

    private static JsonObject good(StubApiServer.Request r) {
        return r.server.find("trade_goods", "gid", r.require("gid"));
    }

    /** The seller's own good. */
    private static JsonObject own(StubApiServer.Request r) {
        JsonObject good = good(r);
        if (!good.get("uid").getAsString().equals(r.uid())) {
            throw new StubApiServer.ApiError("not your good");
        }
        return good;
    }

    private static String string(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }

    private static String price(StubApiServer.Request r) {
        try {
            if (new BigDecimal(r.require("goods_price")).signum() > 0) {
                return r.get("goods_price");
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubApiServer.ApiError("the price must be above 0");
    }

    /** The fields sent, on the good, which then waits for review. */
    private static JsonObject save(StubApiServer.Request r, JsonObject good) {
        good.addProperty("goods_price", price(r));
        for (String field : new String[]{"gameid", "goods_title", "xh_showname", "server_info", "goods_description"}) {
            if (!r.get(field).isEmpty()) {
                good.addProperty(field, r.get(field));
            }
        }
        good.addProperty("goods_status", 1);
        return null;
    }

    static List<JsonObject> orNull(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows;
    }
}
