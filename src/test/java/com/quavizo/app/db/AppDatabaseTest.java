package com.quavizo.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavizo.app.db.table.bipartition.BipartitionGameDbInstance;
import com.quavizo.app.db.table.bipartition.BipartitionGameVo;
import com.quavizo.app.db.table.message.MessageVo;
import com.quavizo.app.db.table.search.SearchGameDbInstance;
import com.quavizo.app.db.table.search.SearchGameVo;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The local database as the App opens it (FlowManager.init in App.onCreate). */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static SearchGameVo searchGame(int gameid, String name, int searchType) throws InterruptedException {
        Thread.sleep(3); // add_time is the wall clock in ms: keep the saves apart
        SearchGameVo vo = new SearchGameVo();
        vo.setGameid(gameid);
        vo.setGamename(name);
        vo.setSearch_type(searchType);
        assertTrue(SearchGameDbInstance.getInstance().saveSearchGame(vo));
        return vo;
    }

    private static <T> List<String> names(List<T> rows) {
        List<String> names = new ArrayList<>();
        for (T row : rows) {
            names.add(row instanceof SearchGameVo ? ((SearchGameVo) row).gamename : ((BipartitionGameVo) row).package_name);
        }
        return names;
    }

    @Test
    public void searchHistoryIsKeptPerTypeNewestFirstOncePerGameAndDeleted() throws InterruptedException {
        SearchGameDbInstance db = SearchGameDbInstance.getInstance();
        searchGame(1, "Alpha", 1);
        searchGame(2, "Beta", 1);
        searchGame(3, "Gamma", 1);
        searchGame(9, "Alpha", 2);
        searchGame(1, "Alpha", 1); // picked again: the same row, now the newest

        List<SearchGameVo> history = db.getTop10ByType(1);
        assertEquals(List.of("Alpha", "Gamma", "Beta"), names(history));
        assertEquals(1, history.get(0).getGameid());
        assertEquals(List.of("Alpha"), names(db.listByType(2)));

        assertTrue(db.delete(history.get(1)));
        assertFalse(db.delete(history.get(1)));
        assertEquals(List.of("Alpha", "Beta"), names(db.listByType(1)));

        assertTrue(db.deleteByType(1));
        assertTrue(db.listByType(1).isEmpty());
        assertEquals(1, db.listByType(2).size());
    }

    @Test
    public void top5AndTop10KeepTheNewest() throws InterruptedException {
        for (int i = 1; i <= 11; i++) {
            searchGame(i, "Game" + i, 1);
        }
        assertEquals(List.of("Game11", "Game10", "Game9", "Game8", "Game7"), names(SearchGameDbInstance.getInstance().getTop5ByType(1)));
        List<SearchGameVo> top10 = SearchGameDbInstance.getInstance().getTop10ByType(1);
        assertEquals(10, top10.size());
        assertEquals("Game2", top10.get(9).gamename);
    }

    @Test
    public void bipartitionGamesAreKeptOncePerPackageNewestFirstAndDeleted() throws InterruptedException {
        BipartitionGameDbInstance db = BipartitionGameDbInstance.getInstance();
        for (String pkg : new String[]{"com.a", "com.b", "com.a"}) {
            Thread.sleep(3);
            BipartitionGameVo vo = new BipartitionGameVo();
            vo.package_name = pkg;
            vo.gamename = "Game " + pkg;
            vo.gameicon = "icon://" + pkg;
            assertTrue(db.saveOrUpdate(vo));
        }
        assertEquals(List.of("com.a", "com.b"), names(db.getAllGames()));
        assertTrue(db.hasGame("com.b"));
        assertEquals("icon://com.b", db.getByPackageName("com.b").gameicon);

        assertTrue(db.deleteByPackageName("com.b"));
        assertFalse(db.deleteByPackageName("com.b"));
        assertFalse(db.hasGame("com.b"));
        assertNull(db.getByPackageName("com.b"));

        assertTrue(db.clearAll());
        assertTrue(db.getAllGames().isEmpty());
    }

    @Test
    public void savingAStoredPackageAgainUpdatesItsRow() throws InterruptedException {
        BipartitionGameDbInstance db = BipartitionGameDbInstance.getInstance();
        for (String icon : new String[]{"icon://old", "icon://new"}) {
            Thread.sleep(3);
            BipartitionGameVo vo = new BipartitionGameVo();
            vo.package_name = "com.a";
            vo.gamename = "Game com.a";
            vo.gameicon = icon;
            assertTrue(db.saveOrUpdate(vo));
        }
        List<BipartitionGameVo> games = db.getAllGames();
        assertEquals(List.of("com.a"), names(games));
        assertEquals("icon://new", games.get(0).gameicon);
    }

    @Test
    public void nullOrEmptyKeysWriteAndFindNothing() {
        assertFalse(SearchGameDbInstance.getInstance().saveSearchGame(null));
        assertFalse(SearchGameDbInstance.getInstance().delete(null));
        BipartitionGameDbInstance db = BipartitionGameDbInstance.getInstance();
        assertFalse(db.saveOrUpdate(null));
        assertFalse(db.hasGame(""));
        assertFalse(db.deleteByPackageName(null));
        assertNull(db.getByPackageName(""));
    }

    private static MessageVo message(int messageId, String title, long time) {
        MessageVo vo = new MessageVo();
        vo.message_id = messageId;
        vo.message_title = title;
        vo.message_time = time;
        return vo;
    }

    private static List<MessageVo> messagesNewestFirst() {
        return SQLite.select().from(MessageVo.class)
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("message_time")).descending())
                .queryList();
    }

    @Test
    public void messagesAreStoredQueriedInOrderUpdatedAndDeleted() {
        ModelAdapter<MessageVo> messages = FlowManager.getModelAdapter(MessageVo.class);
        MessageVo older = message(7, "Welcome", 1000L);
        assertTrue(messages.save(older));
        assertTrue(older._id > 0);
        assertTrue(messages.save(message(8, "Sale", 2000L)));

        List<MessageVo> list = messagesNewestFirst();
        assertEquals(2, list.size());
        assertEquals("Sale", list.get(0).message_title);
        assertEquals(1000L, list.get(1).message_time);
        assertEquals(7, list.get(1).message_id);

        older.message_is_read = 1;
        assertTrue(older.update());
        assertTrue(messages.save(older)); // an existing row is updated, not added
        assertEquals(2, messagesNewestFirst().size());
        assertEquals(1, messagesNewestFirst().get(1).message_is_read);

        assertTrue(messages.delete(older));
        List<MessageVo> left = messagesNewestFirst();
        assertEquals(1, left.size());
        assertEquals(8, left.get(0).message_id);
    }

    @Test
    public void aVersion2DatabaseIsMigratedToVersion3AndKeepsItsRows() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase(AppDatabase.databaseName + ".db", Context.MODE_PRIVATE, null);
        old.execSQL(FlowManager.getModelAdapter(MessageVo.class).getCreationQuery());
        old.execSQL("INSERT INTO `MessageVo`(`message_id`,`message_title`) VALUES (5,'Kept')");
        old.setVersion(2);
        old.close();

        List<MessageVo> kept = messagesNewestFirst();
        assertEquals(1, kept.size());
        assertEquals("Kept", kept.get(0).message_title);
        searchGame(1, "Alpha", 1); // the tables version 2 lacked are created
        assertEquals(1, SearchGameDbInstance.getInstance().listByType(1).size());

        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(context.getDatabasePath(AppDatabase.databaseName + ".db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(AppDatabase.databaseVersion, upgraded.getVersion());
        upgraded.close();
    }
}
