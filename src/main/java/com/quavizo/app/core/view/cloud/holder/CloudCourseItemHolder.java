package com.quavizo.app.core.view.cloud.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.tsyuleqeq.btgame.R;

/** One tutorial step; its text shows while the row is open. */
public class CloudCourseItemHolder extends AbsItemHolder<CloudCourseVo.DataBean, CloudCourseItemHolder.ViewHolder> {

    public CloudCourseItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView tvTitle;
        private final TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = findView(R.id.tv_question);
            tvContent = findView(R.id.tv_answer);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull CloudCourseVo.DataBean data) {
        holder.tvTitle.setText(data.getTitle());
        holder.tvContent.setText(data.getContent());
        holder.tvContent.setVisibility(data.isUpfold() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_issue;
    }
}
