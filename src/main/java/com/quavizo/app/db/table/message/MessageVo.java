package com.quavizo.app.db.table.message;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the MessageVo table (columns in MessageVo_Table): a message shown to the user.
 */
public class MessageVo extends BaseModel {

    public int _id;
    public int page_type;
    public int message_id;
    public int uid;
    public int is_copy_message_content;
    public String message_title;
    public String message_content;
    public String message_content_action_text;
    public String message_content_action;
    public long message_time;
    public int message_is_read;
    public int message_type;
    public int gameid;
}
