/*
 * Binds a ChatRecommendVo.DataBean to a list row. The base AbsItemHolder takes the layout from
 * getLayoutId, wraps the view with createViewHolder so the child views are found once, and then
 * calls bindData for an item. bindData loads the game icon as a rounded image through GlideUtils
 * and fills the title and content text views with the game name and the team name.
 */
package com.quavizo.app.core.view.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.chat.ChatRecommendVo;
import com.quavizo.app.glide.GlideUtils;

public class ChatConversationItemHolder extends
        AbsItemHolder<ChatRecommendVo.DataBean, ChatConversationItemHolder.ViewHolder> {

    public ChatConversationItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // This is the same layout resource that ChatNoticeItemHolder uses, so both holders rely on
        // tv_title and tv_content existing in it.
        return R.layout.item_chat_notice;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ChatRecommendVo.DataBean bean) {
        // context is not declared here; it is the one handed to super in the constructor, and
        // GlideUtils gets this row's ImageView as its target.
        GlideUtils.loadRoundImage(context, bean.getGameicon(), holder.icon);
        holder.title.setText(bean.getGamename());
        // The content line shows the team name from getTeam_name, so the row reads as game name
        // over team name.
        holder.content.setText(bean.getTeam_name());
    }

    public class ViewHolder extends AbsHolder {
        private ImageView icon;
        private TextView title;
        private TextView content;
        private TextView join;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            // title and content are looked up through com.quavizo.app.core.R, not the app's R like
            // icon and join, so the layout must keep those ids there.
            title = view.findViewById(com.quavizo.app.core.R.id.tv_title);
            content = view.findViewById(com.quavizo.app.core.R.id.tv_content);
            join = view.findViewById(R.id.tv_join);
        }
    }
}
