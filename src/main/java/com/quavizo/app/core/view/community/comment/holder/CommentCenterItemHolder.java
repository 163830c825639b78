package com.quavizo.app.core.view.community.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.view.community.comment.UserCommentListFragment;
import com.quavizo.app.utils.CommonUtils;
import com.tsyuleqeq.btgame.R;

/** One of a user's game comments: its game, text, time and likes; a tap on the likes likes it once. */
public class CommentCenterItemHolder extends AbsItemHolder<CommentInfoVo.DataBean, CommentCenterItemHolder.ViewHolder> {

    public CommentCenterItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_center;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull CommentInfoVo.DataBean item) {
        holder.game.setText(item.getGamename());
        holder.content.setText(item.getContent());
        holder.time.setText(CommonUtils.formatTimeStamp(item.getAdd_time() * 1000L, "yyyy-MM-dd"));
        holder.like.setText(String.valueOf(item.getLike_count()));
        holder.like.setTextColor(ContextCompat.getColor(context, item.getMe_like() == 1 ? R.color.color_ff8f19 : R.color.color_999999));
        holder.like.setEnabled(item.getMe_like() != 1);
        holder.like.setOnClickListener(v -> {
            Object list = holder.itemView.getTag(R.id.tag_sub_fragment);
            if (list instanceof UserCommentListFragment) {
                ((UserCommentListFragment) list).likeComment(item.getCid());
            }
        });
    }

    public class ViewHolder extends AbsHolder {
        private final TextView game;
        private final TextView content;
        private final TextView time;
        private final TextView like;

        public ViewHolder(View view) {
            super(view);
            game = findView(R.id.tv_game_name);
            content = findView(R.id.tv_comment_content);
            time = findView(R.id.tv_comment_time);
            like = findView(R.id.tv_comment_like);
        }
    }
}
