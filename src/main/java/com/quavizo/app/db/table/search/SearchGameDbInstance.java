/*
 * Keeps a per-type history of searched games in the SearchGameVo table, one row per game name and
 * search type. A lazily created shared instance does the work. saveSearchGame either refreshes the
 * time on an existing row or inserts a new one. The list and top-N reads return the rows of one
 * type, newest first by add_time. Deletion works on one row or on every row of a type.
 */
package com.quavizo.app.db.table.search;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class SearchGameDbInstance {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile SearchGameDbInstance instance;

    private SearchGameDbInstance(){

    }

    public static SearchGameDbInstance getInstance(){
        if (instance == null) {
            synchronized (SearchGameDbInstance.class) {
                if (instance == null) {
                    instance = new SearchGameDbInstance();
                }
            }
        }
        return instance;
    }

    /**
     * ModelAdapter.save inserts or updates depending on exists in SearchGameVo_Table. A new object
     * with _id 0 is inserted, and its new id is written back.
     */
    private boolean insert(SearchGameVo searchGameVo) {
        if (searchGameVo == null) {
            return false;
        }
        return FlowManager.getModelAdapter(SearchGameVo.class).save(searchGameVo);
    }

    public boolean saveSearchGame(SearchGameVo searchGameVo){
        if (searchGameVo == null) {
            return false;
        }

        // A game counts as already saved when a row has the same gamename and search_type, so the
        // same name under another type gets its own row.
        final SearchGameVo localSearchGameVo = SQLite.select().from(SearchGameVo.class)
                .where(SearchGameVo_Table.gameNameProperty.eq(searchGameVo.getGamename()),
                        SearchGameVo_Table.searchTypeProperty.eq(searchGameVo.getSearch_type())
                )
                .querySingle();

        if(localSearchGameVo!=null){
            // Only the stored row's timestamp changes. Other fields of the passed object, such as
            // gameid, are not copied onto it.
            localSearchGameVo.setAdd_time(System.currentTimeMillis());
            return localSearchGameVo.update();
        }
        searchGameVo.setAdd_time(System.currentTimeMillis());
        return insert(searchGameVo);
    }

    /**
     * Returns true once the delete runs, even if no row matched, and false only when an exception
     * was caught.
     */
    public boolean deleteByType(int types){
        try {
            SQLite.delete().from(SearchGameVo.class)
                    .where(SearchGameVo_Table.searchTypeProperty.eq(types))
                    .execute();

            return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public boolean delete(SearchGameVo searchGameVo) {
        if (searchGameVo == null) {
            return false;
        }
        return FlowManager.getModelAdapter(SearchGameVo.class).delete(searchGameVo);
    }

    /**
     * Newest first, so a row just refreshed by saveSearchGame comes back at index 0.
     */
    public List<SearchGameVo> listByType(int types){
        return SQLite.select().from(SearchGameVo.class)
                .where(SearchGameVo_Table.searchTypeProperty.eq(types))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("add_time")).descending())
                .queryList();
    }

    /**
     * With 7 rows of a type this returns the first 5, as a subList view backed by the queried
     * list. With 3 rows it returns all 3.
     */
    public List<SearchGameVo> getTop5ByType(int type){
        List<SearchGameVo> searchGameVoList = listByType(type);
        if(searchGameVoList==null){
            return null;
        }
        if(searchGameVoList.size()<5){
            return searchGameVoList;
        }
        return searchGameVoList.subList(0,5);
    }
    public List<SearchGameVo> getTop10ByType(int type){
        List<SearchGameVo> searchGameVoList = listByType(type);
        if(searchGameVoList==null){
            return null;
        }
        if(searchGameVoList.size()<10){
            return searchGameVoList;
        }
        return searchGameVoList.subList(0,10);
    }
}
