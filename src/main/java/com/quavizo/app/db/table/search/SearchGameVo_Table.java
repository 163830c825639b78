/*
 * Maps SearchGameVo objects to the SearchGameVo SQLite table for DBFlow: it supplies the CREATE,
 * INSERT, UPDATE and DELETE text, binds object fields into the matching placeholders, reads rows
 * back from a cursor, and identifies rows by the auto-increment _id. Each SQL string is paired
 * with a binding method, so its column order and placeholder count must match the index order in
 * its binder. Saving goes through exists, which decides between insert and update. After an
 * insert, the new id is written back into the object.
 */
package com.quavizo.app.db.table.search;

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

public final class SearchGameVo_Table extends ModelAdapter<SearchGameVo> {
	/**
	 * Primary Key
	 */
	public static final Property<Integer> idProperty = new Property<>(SearchGameVo.class, "_id");

	/**
	 * Java names differ from the column names: gameIdProperty is the gameid column, and the SQL
	 * strings use the column names.
	 */
	public static final Property<Integer> gameIdProperty = new Property<>(SearchGameVo.class, "gameid");

	/**
	 * SearchGameDbInstance matches rows on this column together with searchTypeProperty.
	 */
	public static final Property<String> gameNameProperty = new Property<>(SearchGameVo.class, "gamename");

	public static final Property<Integer> gameTypeProperty = new Property<>(SearchGameVo.class, "game_type");

	public static final Property<Long> addTimeProperty = new Property<>(SearchGameVo.class, "add_time");

	public static final Property<Integer> searchTypeProperty = new Property<>(SearchGameVo.class, "search_type");

	/**
	 * Same order as the columns in getCreationQuery.
	 */
	public static final IProperty[] allColumnProperties = {idProperty, gameIdProperty, gameNameProperty, gameTypeProperty, addTimeProperty, searchTypeProperty};

	public SearchGameVo_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Property getProperty(String columnName) {
		// The case labels are backtick-quoted, so the lookup relies on quoteIfNeeded turning a
		// bare name such as gamename into the quoted form. Any other name throws.
		return switch (QueryBuilder.quoteIfNeeded(columnName)) {
			case "`_id`" -> idProperty;
			case "`gameid`" -> gameIdProperty;
			case "`gamename`" -> gameNameProperty;
			case "`game_type`" -> gameTypeProperty;
			case "`add_time`" -> addTimeProperty;
			case "`search_type`" -> searchTypeProperty;
			default -> throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		};
	}

	@Override
	public final Class<SearchGameVo> getModelClass() {
		return SearchGameVo.class;
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues, SearchGameVo searchGameVo) {
		// Unlike bindToInsertValues, this includes _id, so these values carry the row's current
		// id.
		contentValues.put("`_id`", searchGameVo._id);
		bindToInsertValues(contentValues, searchGameVo);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SearchGameVo searchGameVo) {
		// Only _id is bound, at index 1, matching the single placeholder of the DELETE in getDeleteStatementQuery.
		databaseStatement.bindLong(1, searchGameVo._id);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, SearchGameVo searchGameVo, int intStart) {
		// The five non-id columns go at intStart+1 to intStart+5 in the order gameid, gamename,
		// game_type, add_time, search_type. With intStart 0 they fill the id-less INSERT in getInsertStatementQuery.
		// With intStart 1 they follow _id, as in bindToStatement.
		databaseStatement.bindLong(intStart + 1, searchGameVo.gameid);
		databaseStatement.bindStringOrNull(intStart + 2, searchGameVo.gamename);
		databaseStatement.bindLong(intStart + 3, searchGameVo.game_type);
		databaseStatement.bindLong(intStart + 4, searchGameVo.add_time);
		databaseStatement.bindLong(intStart + 5, searchGameVo.search_type);
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, SearchGameVo searchGameVo) {
		contentValues.put("`gameid`", searchGameVo.gameid);
		contentValues.put("`gamename`", searchGameVo.gamename);
		contentValues.put("`game_type`", searchGameVo.game_type);
		contentValues.put("`add_time`", searchGameVo.add_time);
		contentValues.put("`search_type`", searchGameVo.search_type);
	}

	@Override
	public final void bindToStatement(DatabaseStatement databaseStatement, SearchGameVo searchGameVo) {
		// _id takes index 1 and bindToInsertStatement fills 2 to 6, matching the six placeholders of the INSERT in getCompiledStatementQuery.
		databaseStatement.bindLong(1, searchGameVo._id);
		bindToInsertStatement(databaseStatement, searchGameVo, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SearchGameVo searchGameVo) {
		// Seven values for the UPDATE in getUpdateStatementQuery: indexes 1 to 6 are the SET list, and 7 binds _id
		// again for the WHERE clause.
		databaseStatement.bindLong(1, searchGameVo._id);
		databaseStatement.bindLong(2, searchGameVo.gameid);
		databaseStatement.bindStringOrNull(3, searchGameVo.gamename);
		databaseStatement.bindLong(4, searchGameVo.game_type);
		databaseStatement.bindLong(5, searchGameVo.add_time);
		databaseStatement.bindLong(6, searchGameVo.search_type);
		databaseStatement.bindLong(7, searchGameVo._id);
	}

	@Override
	public final boolean exists(SearchGameVo searchGameVo, DatabaseWrapper databaseWrapper) {
		// An _id of 0 or below means the row was never inserted. In that case false is returned
		// without a query, and save inserts. Otherwise a count query on _id decides.
		return searchGameVo._id > 0 && SQLite.selectCountOf().from(SearchGameVo.class).where(getPrimaryConditionClause(searchGameVo)).hasData(databaseWrapper);
	}

	@Override
	public final Number getAutoIncrementingId(SearchGameVo searchGameVo) {
		return searchGameVo._id;
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(SearchGameVo searchGameVo) {
		// Identity is _id alone, so exists and updates locate a row only by it.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(idProperty.eq(searchGameVo._id));
		return clause;
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, SearchGameVo searchGameVo) {
		// Values are looked up by column name strings, which must match the names in getCreationQuery.
		searchGameVo._id = cursor.getIntOrDefault("_id");
		searchGameVo.gameid = cursor.getIntOrDefault("gameid");
		searchGameVo.gamename = cursor.getStringOrDefault("gamename");
		searchGameVo.game_type = cursor.getIntOrDefault("game_type");
		searchGameVo.add_time = cursor.getLongOrDefault("add_time");
		searchGameVo.search_type = cursor.getIntOrDefault("search_type");
	}

	@Override
	public final ModelSaver<SearchGameVo> createSingleModelSaver() {
		// The row id comes from AUTOINCREMENT and is written back through updateAutoIncrement.
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final SearchGameVo newInstance() {
		return new SearchGameVo();
	}

	@Override
	public final void updateAutoIncrement(SearchGameVo model, Number number) {
		// The id arrives as a Number and is narrowed with intValue to fit _id, which
		// loadFromCursor also reads as an int.
		model._id = number.intValue();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return allColumnProperties;
	}

	@Override
	public final String getUpdateStatementQuery() {
		// _id is both set and matched, so an update writes the id back onto the same row. That is
		// why bindToUpdateStatement binds it twice.
		return "UPDATE `SearchGameVo` SET `_id`=?,`gameid`=?,`gamename`=?,`game_type`=?,`add_time`=?,`search_type`=? WHERE `_id`=?";
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "_id";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Lists _id explicitly, unlike getInsertStatementQuery, and is paired with
		// bindToStatement.
		return "INSERT INTO `SearchGameVo`(`_id`,`gameid`,`gamename`,`game_type`,`add_time`,`search_type`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS lets this run again on an existing database without error. AUTOINCREMENT
		// makes SQLite pick a new _id for rows inserted without one.
		return "CREATE TABLE IF NOT EXISTS `SearchGameVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameid` INTEGER, `gamename` TEXT, `game_type` INTEGER, `add_time` INTEGER, `search_type` INTEGER)";
	}

	@Override
	public final String getTableName() {
		// Backtick-quoted, as in the SQL strings.
		return "`SearchGameVo`";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `SearchGameVo` WHERE `_id`=?";
	}

	@Override
	public final String getInsertStatementQuery() {
		// _id is left out so SQLite assigns it. bindToInsertStatement with intStart 0 fills these
		// five placeholders, and the new id comes back through updateAutoIncrement.
		return "INSERT INTO `SearchGameVo`(`gameid`,`gamename`,`game_type`,`add_time`,`search_type`) VALUES (?,?,?,?,?)";
	}
}
