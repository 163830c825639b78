/*
 * Binds a ChatTeamNoticeListVo.DataBean team notice to a row of item_chat_notice. The base holder
 * inflates the layout, and createViewHolder finds the time, title and content views once per view.
 * bindData then copies the notice's create time, title and content into those views.
 */
package com.quavizo.app.core.view.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.chat.ChatTeamNoticeListVo;

public class ChatNoticeItemHolder extends AbsItemHolder<ChatTeamNoticeListVo.DataBean, ChatNoticeItemHolder.ViewHolder> {

    public ChatNoticeItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ChatNoticeItemHolder.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // ChatConversationItemHolder uses this same layout, so changing ids in it affects both
        // holders.
        return R.layout.item_chat_notice;
    }

    @Override
    protected void bindData(@NonNull ChatNoticeItemHolder.ViewHolder holder, @NonNull ChatTeamNoticeListVo.DataBean bean) {
        // No date formatting happens here; create_time goes to setText exactly as the data holds
        // it.
        holder.time.setText(bean.getCreate_time());
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
    }

    public class ViewHolder extends AbsHolder {
        private TextView time;
        private TextView title;
        private TextView content;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
            // title and content resolve through com.quavizo.app.core.R, while time uses the app's R.
            title = view.findViewById(com.quavizo.app.core.R.id.tv_title);
            content = view.findViewById(com.quavizo.app.core.R.id.tv_content);
        }
    }
}
