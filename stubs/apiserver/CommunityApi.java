package apiserver;

/**
 * Part of the stand-in API server (see StubApiServer): the community area's answers (server-open lists,
 * sign-in, points, badges, user pages, activities), with their tables in community.json.
 */
final class CommunityApi {

    static void register() {
        StubApiServer.addDataFile("community.json");
        // Servers opening on the asked day ("today"), the earliest first.
        StubApiServer.register("kaifu_list", r -> {
            java.util.List<com.google.gson.JsonObject> rows = r.server.where("servers", "dt", r.require("dt"));
            rows.sort((a, b) -> Long.compare(a.get("begintime").getAsLong(), b.get("begintime").getAsLong()));
            return StubApiServer.page(rows, r);
        });
    }
}
