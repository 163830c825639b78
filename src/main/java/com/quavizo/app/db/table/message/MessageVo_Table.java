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
   * Order matches the column order of the CREATE TABLE and the full INSERT, with _id first.
   */
  public static final IProperty[] allProperties = new IProperty[]{idProperty, pageTypeProperty, messageIdProperty, uidProperty, isCopyMessageContentProperty, messageTitleProperty, messageContentProperty, messageContentActionTextProperty, messageContentActionProperty, messageTimeProperty, messageIsReadProperty, messageTypeProperty, gameidProperty};

  public MessageVo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MessageVo> F() {
    return MessageVo.class;
  }

  /**
   * Matches only backtick-quoted column names of this table; any other name throws rather than
   * returning null.
   */
  @Override
  public final Property A0(String name) {
    switch (QueryBuilder.p1(name)) {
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
  public final String s() {
    return "`MessageVo`";
  }

  @Override
  public final String o0() {
    // Inserts all 13 columns including _id, so the caller supplies the key; bound by l-style
    // binding through h.
    return "INSERT INTO `MessageVo`(`_id`,`page_type`,`message_id`,`uid`,`is_copy_message_content`,`message_title`,`message_content`,`message_content_action_text`,`message_content_action`,`message_time`,`message_is_read`,`message_type`,`gameid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String w0() {
    // Leaves out _id so SQLite's AUTOINCREMENT assigns it; 12 placeholders, one fewer than the
    // full insert.
    return "INSERT INTO `MessageVo`(`page_type`,`message_id`,`uid`,`is_copy_message_content`,`message_title`,`message_content`,`message_content_action_text`,`message_content_action`,`message_time`,`message_is_read`,`message_type`,`gameid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String E0() {
    // 14 placeholders: 13 SET values, then _id again for the WHERE clause, so l binds _id at both
    // 1 and 14.
    return "UPDATE `MessageVo` SET `_id`=?,`page_type`=?,`message_id`=?,`uid`=?,`is_copy_message_content`=?,`message_title`=?,`message_content`=?,`message_content_action_text`=?,`message_content_action`=?,`message_time`=?,`message_is_read`=?,`message_type`=?,`gameid`=? WHERE `_id`=?";
  }

  @Override
  public final String s0() {
    // Single placeholder at index 1, filled by b with _id.
    return "DELETE FROM `MessageVo` WHERE `_id`=?";
  }

  @Override
  public final String p0() {
    // AUTOINCREMENT keeps _id values from being reused after deletes; every other column allows
    // null.
    return "CREATE TABLE IF NOT EXISTS `MessageVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `page_type` INTEGER, `message_id` INTEGER, `uid` INTEGER, `is_copy_message_content` INTEGER, `message_title` TEXT, `message_content` TEXT, `message_content_action_text` TEXT, `message_content_action` TEXT, `message_time` INTEGER, `message_is_read` INTEGER, `message_type` INTEGER, `gameid` INTEGER)";
  }

  @Override
  public final IProperty[] b0() {
    return allProperties;
  }

  @Override
  public final void N(FlowCursor cursor, MessageVo model) {
    // message_time is the only Long column; it is read with Q while the other integer columns use
    // K.
    model._id = cursor.K("_id");
    model.page_type = cursor.K("page_type");
    model.message_id = cursor.K("message_id");
    model.uid = cursor.K("uid");
    model.is_copy_message_content = cursor.K("is_copy_message_content");
    model.message_title = cursor.c0("message_title");
    model.message_content = cursor.c0("message_content");
    model.message_content_action_text = cursor.c0("message_content_action_text");
    model.message_content_action = cursor.c0("message_content_action");
    model.message_time = cursor.Q("message_time");
    model.message_is_read = cursor.K("message_is_read");
    model.message_type = cursor.K("message_type");
    model.gameid = cursor.K("gameid");
  }

  @Override
  public final boolean D(MessageVo model, DatabaseWrapper wrapper) {
    // An _id of 0 or below means the row was never saved, so the database is not queried at all.
    return model._id > 0 && SQLite.j().I(MessageVo.class).i1(I(model)).B(wrapper);
  }

  @Override
  public final Number x(MessageVo model) {
    return model._id;
  }

  @Override
  public final String c0() {
    return "_id";
  }

  @Override
  public final void n(ContentValues values, MessageVo model) {
    // Adds _id first, then the same 12 values o writes, so the result matches the full column set.
    values.put("`_id`", model._id);
    o(values, model);
  }

  @Override
  public final void y(DatabaseStatement statement, MessageVo model, int start) {
    statement.j(start + 1, model.page_type);
    statement.j(start + 2, model.message_id);
    statement.j(start + 3, model.uid);
    statement.j(start + 4, model.is_copy_message_content);
    statement.l(start + 5, model.message_title);
    statement.l(start + 6, model.message_content);
    statement.l(start + 7, model.message_content_action_text);
    statement.l(start + 8, model.message_content_action);
    statement.j(start + 9, model.message_time);
    statement.j(start + 10, model.message_is_read);
    statement.j(start + 11, model.message_type);
    statement.j(start + 12, model.gameid);
  }

  @Override
  public final void o(ContentValues values, MessageVo model) {
    values.put("`page_type`", model.page_type);
    values.put("`message_id`", model.message_id);
    values.put("`uid`", model.uid);
    values.put("`is_copy_message_content`", model.is_copy_message_content);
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
  public final void b(DatabaseStatement statement, MessageVo model) {
    statement.j(1, model._id);
  }

  @Override
  public final void h(DatabaseStatement statement, MessageVo model) {
    statement.j(1, model._id);
    y(statement, model, 1);
  }

  @Override
  public final void l(DatabaseStatement statement, MessageVo model) {
    statement.j(1, model._id);
    statement.j(2, model.page_type);
    statement.j(3, model.message_id);
    statement.j(4, model.uid);
    statement.j(5, model.is_copy_message_content);
    statement.l(6, model.message_title);
    statement.l(7, model.message_content);
    statement.l(8, model.message_content_action_text);
    statement.l(9, model.message_content_action);
    statement.j(10, model.message_time);
    statement.j(11, model.message_is_read);
    statement.j(12, model.message_type);
    statement.j(13, model.gameid);
    statement.j(14, model._id);
  }

  @Override
  public final OperatorGroup I(MessageVo model) {
    OperatorGroup clause = OperatorGroup.l1();
    clause.i1(idProperty.K(model._id));
    return clause;
  }

  @Override
  public final ModelSaver<MessageVo> Y() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final MessageVo Q() {
    return new MessageVo();
  }

  @Override
  public final void g(MessageVo model, Number newRowId) {
    model._id = newRowId.intValue();
  }
}
