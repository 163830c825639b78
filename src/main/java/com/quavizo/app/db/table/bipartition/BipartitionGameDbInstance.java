/*
 * Stores game records in the BipartitionGameVo table through DBFlow, using one shared instance.
 * Every lookup, update-or-insert and delete finds its row by package_name and takes the first
 * match, so package name works as the key even though the table's primary key is _id. saveOrUpdate
 * stamps add_time on each write, and getAllGames lists rows newest first by that stamp.
 */
package com.quavizo.app.db.table.bipartition;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class BipartitionGameDbInstance {

    /**
     * volatile is needed for the double-checked lock in getInstance, so other threads see a fully
     * built object.
     */
    private static volatile BipartitionGameDbInstance instance;
    private BipartitionGameDbInstance() {
    }
    public static BipartitionGameDbInstance getInstance(){
        if (instance == null){
            synchronized (BipartitionGameDbInstance.class){
                if (instance == null){
                    instance = new BipartitionGameDbInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 存单个数据
     */
    private boolean saveGame(BipartitionGameVo bipartitionGameVo) {
        if (bipartitionGameVo == null){
            return false;
        }
        // The adapter's save decides between update and insert by calling exists on _id in
        // BipartitionGameVo_Table, and it reports the outcome as a boolean.
        return FlowManager.getModelAdapter(BipartitionGameVo.class).save(bipartitionGameVo);
    }


    /**
     * 存或更新
     */
    public boolean saveOrUpdate(BipartitionGameVo bipartitionGameVo) {
        if (bipartitionGameVo == null){
            return false;
        }
        // querySingle returns the first row with this package name, or null when none is stored.
        BipartitionGameVo game = (BipartitionGameVo) SQLite.select().from(BipartitionGameVo.class)
                .where(BipartitionGameVo_Table.packageNameProperty.eq(bipartitionGameVo.getPackage_name()))
                .querySingle();
        if (game != null){
            // The stored row's key is kept, so the save updates that row.
            bipartitionGameVo._id = game._id;
        }
        // add_time is overwritten on every call, so saving an existing game again moves it to the
        // front of getAllGames.
        bipartitionGameVo.setAdd_time(System.currentTimeMillis());
        return saveGame(bipartitionGameVo);
    }

    /**
     * 查询
     */
    public boolean hasGame(String game_package){
        if(TextUtils.isEmpty(game_package)){
            return false;
        }
        BipartitionGameVo bipartitionGameVo = SQLite.select().from(BipartitionGameVo.class)
                .where(BipartitionGameVo_Table.packageNameProperty.eq(game_package))
                .querySingle();
        return bipartitionGameVo != null;
    }

    /**
     * Removes every row. Any exception is printed and returned as false instead of being thrown.
     */
    public boolean clearAll() {
        try {
            SQLite.delete().from(BipartitionGameVo.class).execute();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false both for an empty name and when no row matches. Only the first matching row is
     * deleted.
     */
    public boolean deleteByPackageName(String package_name) {
        if(TextUtils.isEmpty(package_name)){
            return false;
        }
        BipartitionGameVo bipartitionGameVo = SQLite.select().from(BipartitionGameVo.class)
                .where(BipartitionGameVo_Table.packageNameProperty.eq(package_name))
                .querySingle();
        if (bipartitionGameVo != null){
           return FlowManager.getModelAdapter(BipartitionGameVo.class).delete(bipartitionGameVo);
        }
        return false;
    }

    public BipartitionGameVo getByPackageName(String package_name){
        if(TextUtils.isEmpty(package_name)){
            return null;
        }
        BipartitionGameVo bipartitionGameVo = SQLite.select().from(BipartitionGameVo.class)
                .where(BipartitionGameVo_Table.packageNameProperty.eq(package_name))
                .querySingle();
        if (bipartitionGameVo != null){
            return bipartitionGameVo;
        }
        return null;
    }

    public List<BipartitionGameVo> getAllGames(){
        // Sorts on add_time descending, so the row saved most recently through saveOrUpdate comes
        // first.
        return SQLite.select().from(BipartitionGameVo.class)
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("add_time")).descending())
                .queryList();
    }
}
