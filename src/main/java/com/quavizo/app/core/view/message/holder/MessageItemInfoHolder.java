package com.quavizo.app.core.view.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.db.table.message.MessageVo;
import com.quavizo.app.utils.CommonUtils;
import com.tsyuleqeq.btgame.R;

/** A stored message: its title, content and time, with a dot while unread. */
public class MessageItemInfoHolder extends AbsItemHolder<MessageVo, AbsHolder> {

    public MessageItemInfoHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_info;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull AbsHolder holder, @NonNull MessageVo message) {
        ((TextView) holder.findView(R.id.tv_message_title)).setText(message.message_title);
        ((TextView) holder.findView(R.id.tv_message_content)).setText(message.message_content);
        ((TextView) holder.findView(R.id.tv_message_time)).setText(CommonUtils.formatTimeStamp(message.message_time * 1000, "yyyy-MM-dd HH:mm"));
        holder.findView(R.id.view_unread).setVisibility(message.message_is_read == 1 ? View.GONE : View.VISIBLE);
    }
}
