/*
 * Maps BipartitionGameVo objects to rows of the BipartitionGameVo SQLite table for DBFlow. It
 * supplies the SQL text for create, insert, update and delete, binds object fields to statement
 * placeholders by position, and reads rows back by column name. In each bind method the
 * placeholder positions must follow the column order of the matching query string. _id is the
 * auto-increment primary key that ties together exists, updateAutoIncrement and the WHERE clauses
 * of update and delete. The Property fields let queries elsewhere name columns, such as
 * packageNameProperty in the package-name lookups of BipartitionGameDbInstance.
 */
package com.quavizo.app.db.table.bipartition;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BipartitionGameVo_Table extends ModelAdapter<BipartitionGameVo> {

    /**
     * Each Property pairs the model class with a bare column name. getProperty maps the quoted
     * form of that name back to the field.
     */
    public static final Property<Integer> idProperty = new Property(BipartitionGameVo.class, "_id");
    public static final Property<Integer> gameIdProperty = new Property(BipartitionGameVo.class, "gameid");
    public static final Property<String> gameNameProperty = new Property(BipartitionGameVo.class, "gamename");
    public static final Property<Integer> gameTypeProperty = new Property(BipartitionGameVo.class, "game_type");
    public static final Property<String> gameIconProperty = new Property(BipartitionGameVo.class, "gameicon");
    public static final Property<String> genreStrProperty = new Property(BipartitionGameVo.class, "genre_str");
    public static final Property<String> packageNameProperty = new Property(BipartitionGameVo.class, "package_name");
    public static final Property<Long> addTimeProperty = new Property(BipartitionGameVo.class, "add_time");

    /**
     * Same order as the column lists in getCompiledStatementQuery() and getUpdateStatementQuery(). Keep the two in step.
     */
    public static final IProperty[] allProperties = new IProperty[]{
            idProperty,
            gameIdProperty,
            gameNameProperty,
            gameTypeProperty,
            gameIconProperty,
            genreStrProperty,
            packageNameProperty,
            addTimeProperty
    };

    @Override
    public final Class<BipartitionGameVo> getModelClass() {
        return BipartitionGameVo.class;
    }

    @Override
    public final String getTableName() {
        // Back-quoted so it can be spliced straight into SQL, matching the quoting in the query
        // strings below.
        return "`BipartitionGameVo`";
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, BipartitionGameVo bipartitionGameVo) {
        // Writes _id first, then the seven value columns through bindToInsertValues().
        contentValues.put("`_id`", bipartitionGameVo._id);

        bindToInsertValues(contentValues, bipartitionGameVo);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BipartitionGameVo bipartitionGameVo) {
        // Binds only _id at index 1, the same single-placeholder shape as the statement from getDeleteStatementQuery().
        databaseStatement.bindLong(1, bipartitionGameVo._id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BipartitionGameVo bipartitionGameVo, int i) {
        // i counts the slots already used before the value columns. With i = 0 the seven values
        // fill placeholders 1 to 7 of getInsertStatementQuery. With i = 1, called from
        // bindToStatement after _id, gameid binds at 2 and add_time at 8.
        databaseStatement.bindLong(i + 1, bipartitionGameVo.gameid);
        // bindStringOrNull binds SQL NULL when the string is null, so empty text fields stay NULL
        // in the row.
        databaseStatement.bindStringOrNull(i + 2, bipartitionGameVo.gamename);
        databaseStatement.bindLong(i + 3, bipartitionGameVo.game_type);
        databaseStatement.bindStringOrNull(i + 4, bipartitionGameVo.gameicon);
        databaseStatement.bindStringOrNull(i + 5, bipartitionGameVo.genre_str);
        databaseStatement.bindStringOrNull(i + 6, bipartitionGameVo.package_name);
        databaseStatement.bindLong(i + 7, bipartitionGameVo.add_time);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, BipartitionGameVo bipartitionGameVo) {
        // Keys are back-quoted column names, the same spelling as the SQL strings. _id is left out
        // here and added only by bindToContentValues.
        contentValues.put("`gameid`", bipartitionGameVo.gameid);
        contentValues.put("`gamename`", bipartitionGameVo.gamename);
        contentValues.put("`game_type`", bipartitionGameVo.game_type);
        contentValues.put("`gameicon`", bipartitionGameVo.gameicon);
        contentValues.put("`genre_str`", bipartitionGameVo.genre_str);
        contentValues.put("`package_name`", bipartitionGameVo.package_name);
        contentValues.put("`add_time`", bipartitionGameVo.add_time);
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, BipartitionGameVo bipartitionGameVo) {
        // _id takes index 1, so the value columns start at offset 1. That fills all eight
        // placeholders of getCompiledStatementQuery().
        databaseStatement.bindLong(1, bipartitionGameVo._id);
        bindToInsertStatement(databaseStatement, bipartitionGameVo, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BipartitionGameVo bipartitionGameVo) {
        // Indexes 1–8 fill the SET list of getUpdateStatementQuery(). Index 9 is the `_id`=? in its WHERE clause and
        // gets the same _id, so the row keeps its key.
        databaseStatement.bindLong(1, bipartitionGameVo._id);
        databaseStatement.bindLong(2, bipartitionGameVo.gameid);
        databaseStatement.bindStringOrNull(3, bipartitionGameVo.gamename);
        databaseStatement.bindLong(4, bipartitionGameVo.game_type);
        databaseStatement.bindStringOrNull(5, bipartitionGameVo.gameicon);
        databaseStatement.bindStringOrNull(6, bipartitionGameVo.genre_str);
        databaseStatement.bindStringOrNull(7, bipartitionGameVo.package_name);
        databaseStatement.bindLong(8, bipartitionGameVo.add_time);
        databaseStatement.bindLong(9, bipartitionGameVo._id);
    }

    @Override
    public final boolean exists(BipartitionGameVo bipartitionGameVo, DatabaseWrapper databaseWrapper) {
        // A non-positive _id counts as not stored, and no query is run for it. Only a positive _id
        // is checked against the database, using the condition from getPrimaryConditionClause().
        return ((bipartitionGameVo._id > 0)) && SQLite.selectCountOf(new IProperty[0]).from(BipartitionGameVo.class).where(getPrimaryConditionClause(bipartitionGameVo)).hasData(databaseWrapper);
    }

    @Override
    public final Number getAutoIncrementingId(BipartitionGameVo bipartitionGameVo) {
        // Returns _id as the row key DBFlow uses to tell a stored object from a new one, the same
        // value that exists compares against zero.
        return bipartitionGameVo._id;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BipartitionGameVo bipartitionGameVo) {
        // The condition holds only _id, so exists, update and delete all match a row by that key
        // alone and ignore package_name.
        OperatorGroup group = OperatorGroup.clause();
        group.and(idProperty.eq(bipartitionGameVo._id));
        return group;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, BipartitionGameVo bipartitionGameVo) {
        // Reads by column name, so the cursor's column order does not matter, but the names must
        // match getCreationQuery().
        bipartitionGameVo._id = flowCursor.getIntOrDefault("_id");
        // The getXOrDefault reads give a default value, not an exception, when a column is missing
        // from the cursor or holds NULL.
        bipartitionGameVo.gameid = flowCursor.getIntOrDefault("gameid");
        bipartitionGameVo.gamename = flowCursor.getStringOrDefault("gamename");
        bipartitionGameVo.game_type = flowCursor.getIntOrDefault("game_type");
        bipartitionGameVo.gameicon = flowCursor.getStringOrDefault("gameicon");
        bipartitionGameVo.genre_str = flowCursor.getStringOrDefault("genre_str");
        bipartitionGameVo.package_name = flowCursor.getStringOrDefault("package_name");
        bipartitionGameVo.add_time = flowCursor.getLongOrDefault("add_time");
    }

    @Override
    public final ModelSaver<BipartitionGameVo> createSingleModelSaver() {
        // AutoIncrementModelSaver uses this adapter's statements and hands the row id returned by
        // an insert to updateAutoIncrement.
        return new AutoIncrementModelSaver();
    }

    @Override
    public final BipartitionGameVo newInstance() {
        return new BipartitionGameVo();
    }

    @Override
    public final void updateAutoIncrement(BipartitionGameVo bipartitionGameVo, Number number) {
        // intValue() keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would not
        // come back unchanged.
        bipartitionGameVo._id = number.intValue();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array itself, not a copy, so a change made to it by any caller
        // affects every later use.
        return allProperties;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds back-quotes when they are missing, so "gameid" and "`gameid`" both
        // reach the same case. Any other name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`_id`":
                return idProperty;
            case "`gameid`":
                return gameIdProperty;
            case "`gamename`":
                return gameNameProperty;
            case "`game_type`":
                return gameTypeProperty;
            case "`gameicon`":
                return gameIconProperty;
            case "`genre_str`":
                return genreStrProperty;
            case "`package_name`":
                return packageNameProperty;
            case "`add_time`":
                return addTimeProperty;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine placeholders: eight SET values plus _id in WHERE, bound in that order by bindToUpdateStatement().
        return "UPDATE `BipartitionGameVo` SET `_id`=?,`gameid`=?,`gamename`=?,`game_type`=?,`gameicon`=?,`genre_str`=?,`package_name`=?,`add_time`=? WHERE `_id`=?";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column that SQLite fills on insert and that updateAutoIncrement copies back
        // into the object.
        return "_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Names _id explicitly, giving eight placeholders in the order bound by bindToStatement().
        return "INSERT INTO `BipartitionGameVo`(`_id`,`gameid`,`gamename`,`game_type`,`gameicon`,`genre_str`,`package_name`,`add_time`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched. AUTOINCREMENT keeps SQLite from
        // reusing ids of deleted rows. There is no UNIQUE constraint or index on package_name, so
        // the table itself does not stop two rows from sharing one package name.
        return "CREATE TABLE IF NOT EXISTS `BipartitionGameVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameid` INTEGER, `gamename` TEXT, `game_type` INTEGER, `gameicon` TEXT, `genre_str` TEXT, `package_name` TEXT, `add_time` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Its single placeholder is filled with _id by bindToDeleteStatement.
        return "DELETE FROM `BipartitionGameVo` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out _id so that SQLite assigns it. The seven placeholders follow the order used
        // in bindToInsertStatement().
        return "INSERT INTO `BipartitionGameVo`(`gameid`,`gamename`,`game_type`,`gameicon`,`genre_str`,`package_name`,`add_time`) VALUES (?,?,?,?,?,?,?)";
    }


    /**
     * Takes the DatabaseDefinition that owns this table and passes it to ModelAdapter. The adapter
     * holds no other instance state.
     */
    public BipartitionGameVo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
