package com.quavizo.app.core.view.community.qa.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.qa.QuestionInfoVo;
import com.tsyuleqeq.btgame.R;

/** A question of a game's list: what is asked and how many answers it has. */
public class QuestionItemHolder extends AbsItemHolder<QuestionInfoVo, QuestionItemHolder.ViewHolder> {

    public QuestionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_question;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull QuestionInfoVo item) {
        holder.content.setText(item.getContent());
        holder.answers.setText(item.getA_count() + "个回答");
    }

    public class ViewHolder extends AbsHolder {
        private final TextView content;
        private final TextView answers;

        public ViewHolder(View view) {
            super(view);
            content = findView(R.id.tv_question_content);
            answers = findView(R.id.tv_question_answers);
        }
    }
}
