/*
 * Binds one question from a user's Q&A center to a list row: game icon, game name, posting date,
 * question text, and an answer-count line with the number tinted. AbsItemHolder builds the inner
 * ViewHolder from getLayoutId's layout, and bindData then fills it for each model. Tapping the row
 * opens that question's detail page through the holder's fragment, when one is set.
 */
package com.quavizo.app.core.view.community.qa.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.qa.UserQaCenterInfoVo;
import com.quavizo.app.core.view.community.qa.GameQaDetailFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.utils.CommonUtils;

public class QaCollapsingCenterItemHolder extends AbsItemHolder<UserQaCenterInfoVo.QaCenterQuestionVo,
        QaCollapsingCenterItemHolder.ViewHolder> {

    public QaCollapsingCenterItemHolder(Context context) {

        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {

        return new ViewHolder(rootView);
    }

    @Override
    public int getLayoutId() {

        return R.layout.item_user_qa_center_collapsing;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull UserQaCenterInfoVo.QaCenterQuestionVo model) {

        GlideUtils.loadRoundImageDefault(context, model.getGameicon(), holder.gameIconView);
        holder.gameNameView.setText(model.getGamename());
        // add_time is multiplied by 1000 to give the millisecond timestamp the formatter takes,
        // and the long literal keeps the product in long arithmetic. The pattern shows month and
        // day only, with no year.
        holder.timeView.setText(CommonUtils.formatTimeStamp(model.getAdd_time() * 1000L, "MM月dd日"));
        holder.questionTitleView.setText(model.getContent());
        StringBuilder sb = new StringBuilder();
        sb.append("查看全部");
        // indexFrom and indexTo bracket only the appended count, so only the number is colored.
        // For a count of 5, the prefix is 4 characters long, so indexFrom is 4 and indexTo is 5.
        int indexFrom = sb.toString().length();
        sb.append(model.getA_count());
        int indexTo = sb.toString().length();
        sb.append("个回答");
        SpannableString spannableString = new SpannableString(sb.toString());
        // With INCLUSIVE_EXCLUSIVE, text later inserted at the span's start is colored, but text
        // inserted at its end is not.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5400)), indexFrom, indexTo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.allAnswerView.setText(spannableString);
        // The listener captures this model, so rebinding a recycled row replaces it with the new
        // question.
        holder.rootView.setOnClickListener(v -> {

            openQaDetail(model, v);
        });
    }

    private void openQaDetail(UserQaCenterInfoVo.QaCenterQuestionVo vo, View v) {

        // With no fragment attached, the tap does nothing.
        if (fragment != null) {

            fragment.start(GameQaDetailFragment.newInstance(vo.getQid()));
        }
    }

    public class ViewHolder extends AbsHolder {

        private TextView timeView;

        private LinearLayout rootView;

        private ImageView gameIconView;

        private TextView gameNameView;

        private TextView questionTitleView;

        private TextView allAnswerView;

        /**
         * Each cast must match the view type in item_user_qa_center_collapsing, or creating the
         * row throws ClassCastException.
         */
        public ViewHolder(View itemView) {

            super(itemView);
            timeView = (TextView) findViewById(R.id.tv_time);
            rootView = (LinearLayout) findViewById(R.id.ll_rootView);
            gameIconView = (ImageView) findViewById(R.id.iv_game_icon);
            gameNameView = (TextView) findViewById(R.id.tv_game_name);
            questionTitleView = (TextView) findViewById(R.id.tv_game_question_title);
            allAnswerView = (TextView) findViewById(R.id.tv_all_answer);
        }
    }
}
