package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.kefu.QuestionListVo;
import com.tsyuleqeq.btgame.R;

/** One question of a type; its answer shows while the row is open (upfold). */
public class KefuIssueItemHolder extends AbsItemHolder<QuestionListVo.DataBean, KefuIssueItemHolder.ViewHolder> {

    public KefuIssueItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView tvQuestion;
        private final TextView tvAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQuestion = findView(R.id.tv_question);
            tvAnswer = findView(R.id.tv_answer);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull QuestionListVo.DataBean data) {
        holder.tvQuestion.setText(data.getTitle());
        holder.tvAnswer.setText(data.getAnswer());
        holder.tvAnswer.setVisibility(data.isUpfold() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_issue;
    }
}
