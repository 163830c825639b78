/*
 * Maps MessageVo objects to and from the `MessageVo` SQLite table through DBFlow's ModelAdapter.
 * Static Property objects name each column for building queries. The SQL strings define the table
 * and its insert, update and delete statements, and the bind methods fill those statements'
 * placeholders in the same fixed column order. Rows are read back through loadFromCursor into
 * instances from newInstance. After an insert, the new row id is written back to _id through
 * updateAutoIncrement.
 */
package com.quavizo.app.db.table.message;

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

/**
 * Table class giving static access to the MessageVo column properties and binding its rows.
 */
public final class MessageVo_Table extends ModelAdapter<MessageVo> {
  /**
   * Primary Key
   */
  public static final Property<Integer> idProperty = new Property<>(MessageVo.class, "_id");

  public static final Property<Integer> pageTypeProperty = new Property<>(MessageVo.class, "page_type");

  public static final Property<Integer> messageIdProperty = new Property<>(MessageVo.class, "message_id");

  public static final Property<Integer> uidProperty = new Property<>(MessageVo.class, "uid");

  public static final Property<Integer> isCopyMessageContentProperty = new Property<>(MessageVo.class, "is_copy_message_content");

  public static final Property<String> messageTitleProperty = new Property<>(MessageVo.class, "message_title");

  public static final Property<String> messageContentProperty = new Property<>(MessageVo.class, "message_content");

  public static final Property<String> messageContentActionTextProperty = new Property<>(MessageVo.class, "message_content_action_text");

  public static final Property<String> messageContentActionProperty = new Property<>(MessageVo.class, "message_content_action");

  public static final Property<Long> messageTimeProperty = new Property<>(MessageVo.class, "message_time");

  public static final Property<Integer> messageIsReadProperty = new Property<>(MessageVo.class, "message_is_read");

  public static final Property<Integer> messageTypeProperty = new Property<>(MessageVo.class, "message_type");

  public static final Property<Integer> gameidProperty = new Property<>(MessageVo.class, "gameid");

  /**
   * Column order here matches the CREATE statement and every bind method, from _id through gameid.
   * getAllColumnProperties returns this same array, not a copy, so every caller shares it.
   */
  public static final IProperty[] allProperties = new IProperty[]{idProperty, pageTypeProperty, messageIdProperty, uidProperty, isCopyMessageContentProperty, messageTitleProperty, messageContentProperty, messageContentActionTextProperty, messageContentActionProperty, messageTimeProperty, messageIsReadProperty, messageTypeProperty, gameidProperty};

  /**
   * The database definition is handed to ModelAdapter, which keeps it for the framework's
   * statement handling.
   */
  public MessageVo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MessageVo> getModelClass() {
    return MessageVo.class;
  }

  @Override
  public final Property getProperty(String name) {
    // The name is normalised to the backtick-quoted form the case labels use, so a lookup of uid
    // matches the case for `uid`. Any name not listed here, including one for another table's
    // column, throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`_id`":
        return idProperty;
      case "`page_type`":
        return pageTypeProperty;
      case "`message_id`":
        return messageIdProperty;
      case "`uid`":
        return uidProperty;
      case "`is_copy_message_content`":
        return isCopyMessageContentProperty;
      case "`message_title`":
        return messageTitleProperty;
      case "`message_content`":
        return messageContentProperty;
      case "`message_content_action_text`":
        return messageContentActionTextProperty;
      case "`message_content_action`":
        return messageContentActionProperty;
      case "`message_time`":
        return messageTimeProperty;
      case "`message_is_read`":
        return messageIsReadProperty;
      case "`message_type`":
        return messageTypeProperty;
      case "`gameid`":
        return gameidProperty;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted, the same form the SQL strings below use.
    return "`MessageVo`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Inserts all 13 columns including _id, so the caller supplies the key; bound by l-style
    // binding through bindToStatement.
    return "INSERT INTO `MessageVo`(`_id`,`page_type`,`message_id`,`uid`,`is_copy_message_content`,`message_title`,`message_content`,`message_content_action_text`,`message_content_action`,`message_time`,`message_is_read`,`message_type`,`gameid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out here, so SQLite assigns it through AUTOINCREMENT. Its 12 placeholders are
    // filled by bindToInsertStatement, which with start 0 binds indexes 1 to 12.
    return "INSERT INTO `MessageVo`(`page_type`,`message_id`,`uid`,`is_copy_message_content`,`message_title`,`message_content`,`message_content_action_text`,`message_content_action`,`message_time`,`message_is_read`,`message_type`,`gameid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 14 placeholders: 13 SET values, then _id again for the WHERE clause, so bindToUpdateStatement binds _id at both
    // 1 and 14.
    return "UPDATE `MessageVo` SET `_id`=?,`page_type`=?,`message_id`=?,`uid`=?,`is_copy_message_content`=?,`message_title`=?,`message_content`=?,`message_content_action_text`=?,`message_content_action`=?,`message_time`=?,`message_is_read`=?,`message_type`=?,`gameid`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Single placeholder at index 1, filled by bindToDeleteStatement with _id.
    return "DELETE FROM `MessageVo` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table. Only _id carries
    // a constraint, so every other column accepts NULL.
    return "CREATE TABLE IF NOT EXISTS `MessageVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `page_type` INTEGER, `message_id` INTEGER, `uid` INTEGER, `is_copy_message_content` INTEGER, `message_title` TEXT, `message_content` TEXT, `message_content_action_text` TEXT, `message_content_action` TEXT, `message_time` INTEGER, `message_is_read` INTEGER, `message_type` INTEGER, `gameid` INTEGER)";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return allProperties;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MessageVo model) {
    // message_time is the only Long column; it is read with getLongOrDefault while the other integer columns use
    // getIntOrDefault.
    model._id = cursor.getIntOrDefault("_id");
    // Each getXOrDefault call looks the column up by name, so the cursor's column order does not
    // matter. A NULL value falls back to the type's default instead of failing.
    model.page_type = cursor.getIntOrDefault("page_type");
    model.message_id = cursor.getIntOrDefault("message_id");
    model.uid = cursor.getIntOrDefault("uid");
    model.is_copy_message_content = cursor.getIntOrDefault("is_copy_message_content");
    model.message_title = cursor.getStringOrDefault("message_title");
    model.message_content = cursor.getStringOrDefault("message_content");
    model.message_content_action_text = cursor.getStringOrDefault("message_content_action_text");
    model.message_content_action = cursor.getStringOrDefault("message_content_action");
    model.message_time = cursor.getLongOrDefault("message_time");
    model.message_is_read = cursor.getIntOrDefault("message_is_read");
    model.message_type = cursor.getIntOrDefault("message_type");
    model.gameid = cursor.getIntOrDefault("gameid");
  }

  @Override
  public final boolean exists(MessageVo model, DatabaseWrapper wrapper) {
    // The && short-circuits: a model whose _id is 0 or negative, such as a fresh unsaved one,
    // returns false without a query. Otherwise the method counts rows whose _id matches, using the
    // same clause as getPrimaryConditionClause.
    return model._id > 0 && SQLite.selectCountOf().from(MessageVo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(MessageVo model) {
    // The int _id is boxed and returned as the Number the framework reads for the auto-increment
    // key.
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final void bindToContentValues(ContentValues values, MessageVo model) {
    // Adds _id first, then the same 12 values bindToInsertValues writes, so the result matches the full column set.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MessageVo model, int start) {
    // Positions are offsets from start, so the same code serves both statements. With start 0 it
    // fills indexes 1 to 12 of the insert query. With start 1, as bindToStatement passes,
    // page_type lands at 2 and gameid at 13, leaving 1 for _id.
    statement.bindLong(start + 1, model.page_type);
    statement.bindLong(start + 2, model.message_id);
    statement.bindLong(start + 3, model.uid);
    statement.bindLong(start + 4, model.is_copy_message_content);
    // bindStringOrNull lets a null title, content or action bind as SQL NULL rather than failing.
    statement.bindStringOrNull(start + 5, model.message_title);
    statement.bindStringOrNull(start + 6, model.message_content);
    statement.bindStringOrNull(start + 7, model.message_content_action_text);
    statement.bindStringOrNull(start + 8, model.message_content_action);
    // message_time is the one long field. The int fields go through bindLong by widening.
    statement.bindLong(start + 9, model.message_time);
    statement.bindLong(start + 10, model.message_is_read);
    statement.bindLong(start + 11, model.message_type);
    statement.bindLong(start + 12, model.gameid);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MessageVo model) {
    values.put("`page_type`", model.page_type);
    values.put("`message_id`", model.message_id);
    values.put("`uid`", model.uid);
    values.put("`is_copy_message_content`", model.is_copy_message_content);
    // ContentValues keys use backtick-quoted names, the same form as the SQL strings. A null
    // string is stored as a null value.
    values.put("`message_title`", model.message_title);
    values.put("`message_content`", model.message_content);
    values.put("`message_content_action_text`", model.message_content_action_text);
    values.put("`message_content_action`", model.message_content_action);
    values.put("`message_time`", model.message_time);
    values.put("`message_is_read`", model.message_is_read);
    values.put("`message_type`", model.message_type);
    values.put("`gameid`", model.gameid);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MessageVo model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MessageVo model) {
    // _id goes first at index 1, and the insert binding with start 1 fills 2 to 13. Together they
    // fill all 13 placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MessageVo model) {
    statement.bindLong(1, model._id);
    // Indexes 2 to 13 follow the same column order that bindToInsertStatement uses with start 1.
    // Adding or reordering a column means changing this list, that one and the UPDATE string
    // together.
    statement.bindLong(2, model.page_type);
    statement.bindLong(3, model.message_id);
    statement.bindLong(4, model.uid);
    statement.bindLong(5, model.is_copy_message_content);
    statement.bindStringOrNull(6, model.message_title);
    statement.bindStringOrNull(7, model.message_content);
    statement.bindStringOrNull(8, model.message_content_action_text);
    statement.bindStringOrNull(9, model.message_content_action);
    statement.bindLong(10, model.message_time);
    statement.bindLong(11, model.message_is_read);
    statement.bindLong(12, model.message_type);
    statement.bindLong(13, model.gameid);
    statement.bindLong(14, model._id);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MessageVo model) {
    // The clause is the single condition _id = model._id. exists uses it, so it must stay in step
    // with the primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idProperty.eq(model._id));
    return clause;
  }

  @Override
  public final ModelSaver<MessageVo> createSingleModelSaver() {
    // This saver pairs with getAutoIncrementingId and updateAutoIncrement, which read and write
    // _id around an insert.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final MessageVo newInstance() {
    // The empty model returned here is what loadFromCursor fills when rows are read.
    return new MessageVo();
  }

  @Override
  public final void updateAutoIncrement(MessageVo model, Number newRowId) {
    // The new row id is narrowed with intValue, so only ids up to 2147483647 keep their value in
    // the int _id field.
    model._id = newRowId.intValue();
  }
}
