package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.tsyuleqeq.btgame.R;

/** One question type of the service centre. */
public class KefuTypeItemHolder extends AbsItemHolder<KefuInfoDataVo.DataBean.TypeListBean, KefuTypeItemHolder.ViewHolder> {

    public KefuTypeItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = findView(R.id.tv_name);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull KefuInfoDataVo.DataBean.TypeListBean data) {
        holder.tvName.setText(data.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_type;
    }
}
