package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in API server (see StubApiServer): the account exchange. Tables in data-trade.json:
 * "trade_zero_buy" (the accounts a user took), the shared "games" for the game search. A list with no
 * rows on the asked page answers no data.
 */
final class TradeApi {

    static void register() {
        StubApiServer.addDataFile("data-trade.json");
        StubApiServer.register("trade_check", r -> null);
        StubApiServer.register("trade_zero_buy_list", r -> orNull(StubApiServer.page(r.server.where("trade_zero_buy", "uid", r.uid()), r)));
        StubApiServer.register("trade_search_game", r -> orNull(StubApiServer.page(
                StubApiServer.search(r.server.where("games", "", ""), r.require("kw"), "gamename"), r)));
    }

    static List<JsonObject> orNull(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows;
    }
}
