package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.classification.GameClassificationFragment;
import com.tsyuleqeq.btgame.R;

/** The "more games" row at a list's end: opens the type page of the row's game type. */
public class MainPagerMoreGameItemHolder extends AbsItemHolder<MoreGameDataVo, AbsHolder> {

    public MainPagerMoreGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_game;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull AbsHolder holder, @NonNull MoreGameDataVo item) {
        holder.findView(R.id.ll_more_game).setOnClickListener(v -> {
            if (fragment != null) {
                FragmentHolderActivity.startFragmentInActivity(fragment.getActivity(),
                        GameClassificationFragment.newInstance(String.valueOf(item.getGame_type()), 1));
            }
        });
    }
}
