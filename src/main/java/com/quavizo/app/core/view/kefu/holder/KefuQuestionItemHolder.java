package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.tsyuleqeq.btgame.R;

/** One common question of the service centre; a tap opens its answer page. */
public class KefuQuestionItemHolder extends AbsItemHolder<KefuInfoDataVo.DataBean.QuestionistBean, KefuQuestionItemHolder.ViewHolder> {

    public KefuQuestionItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = findView(R.id.tv_question);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull KefuInfoDataVo.DataBean.QuestionistBean data) {
        holder.tvTitle.setText(data.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_question;
    }
}
