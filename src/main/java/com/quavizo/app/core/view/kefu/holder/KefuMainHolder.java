package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.quavizo.app.core.view.kefu.KefuListFragment;
import com.tsyuleqeq.btgame.R;

/** A customer-service topic; a tap opens its questions (KefuListFragment). */
public class KefuMainHolder extends AbsItemHolder<KefuInfoVo.DataBean, KefuMainHolder.ViewHolder> {

    public KefuMainHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_pro;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull KefuInfoVo.DataBean item) {
        holder.title.setText(item.getTitle());
        holder.title.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.start(KefuListFragment.newInstance(item.getTitle(), -1, item.getItems()));
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        final TextView title;
        final TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = findView(R.id.tv_title);
            content = findView(R.id.tv_content);
        }
    }
}
