/*
 * Binds a titled row of try-play games. Each bind clears the container and inflates one child view
 * per game in the item's info list, showing the game's icon, name, reward text and an outlined
 * button. Tapping a child opens TryGameTaskFragment for that game's tid, and tapping the more text
 * opens TryGamePlayListFragment. Both go through the holder's fragment and do nothing when it is
 * null.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.MainPageTryGameVo;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.tryplay.TryGamePlayListFragment;
import com.quavizo.app.core.view.tryplay.TryGameTaskFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.widget.TitleTextView;

import java.util.List;

public class MainPageTryGameItemHolder extends AbsItemHolder<MainPageTryGameVo, MainPageTryGameItemHolder.ViewHolder> {


    public MainPageTryGameItemHolder(Context context) {
        super(context);
    }


    private View createGameItemView(Context context, TryGameItemVo.DataBean gameVo) {
        // Inflated with a null parent, so the XML root's layout params are not applied. bindItem
        // adds the view with its own WRAP_CONTENT params instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_main_page_try_game, null);
        ImageView iconView = itemView.findViewById(R.id.iv_icon);
        TextView nameView = itemView.findViewById(R.id.tv_game_name);
        TextView tryInfoView = itemView.findViewById(R.id.tv_try_game_info);
        TextView tryGameView = itemView.findViewById(R.id.tv_try_game);
        GlideUtils.loadRoundImageDefault(context,gameVo.getGameicon(),iconView);
        nameView.setText(gameVo.getGamename());
        // The reward amount is concatenated between the two fixed strings; a total_reward of 50
        // gives "送50积分".
        tryInfoView.setText("送" + gameVo.getTotal_reward() +"积分");
        GradientDrawable drawable = new GradientDrawable();
        // Each child gets its own GradientDrawable. dp2px converts the 4 dp radius and the 1 dp
        // stroke into pixels for the current screen.
        drawable.setCornerRadius(ScreenUtil.dp2px(context, 4));
        drawable.setColor(ContextCompat.getColor(context, com.quavizo.app.core.R.color.white));
        drawable.setStroke(ScreenUtil.dp2px(context, 1f),Color.parseColor("#4C34F6"));
        tryGameView.setBackground(drawable);
        tryGameView.setTextColor(Color.parseColor("#4F02D5"));

        itemView.setOnClickListener(view -> onGameItemClick(gameVo, view));

        return itemView;
    }

    private void onGameItemClick(TryGameItemVo.DataBean gameVo, View view) {
        if (fragment!=null){
            // Opens the task page for this game's tid. Nothing happens when no fragment is set.
            fragment.start(TryGameTaskFragment.newInstance(gameVo.getTid()));
        }
    }

    private void onMoreClick(View view) {
        if (fragment!=null){
            fragment.start(TryGamePlayListFragment.newInstance());
        }
    }


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainPageTryGameVo gameVo) {
        holder.titleView.setText(gameVo.getTitle());

        //初始化子游戏View
        holder.gameInfoLayout.removeAllViews();
        // The old children are removed just above, so a recycled row does not pile up games. An
        // empty list adds no children and leaves only the title and the more text.
        List<TryGameItemVo.DataBean> listVoList = gameVo.getInfoVoList();

        for (TryGameItemVo.DataBean infoVo : listVoList) {
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 3 dp right margin on every child, including the last one.
            itemParams.rightMargin = ScreenUtil.dp2px(context, 3f);
            View itemView = createGameItemView(context, infoVo);
            holder.gameInfoLayout.addView(itemView, itemParams);
        }

        // Set again on every bind; the handler depends only on the fragment, not on the bound
        // data.
        holder.moreText.setOnClickListener(this::onMoreClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_try_game;
    }


    /**
     * Looks up the title, the container and the more text once for each inflated row.
     */
    public class ViewHolder extends AbsHolder {
        private TitleTextView titleView;
        private LinearLayout gameInfoLayout;
        private TextView moreText;

        public ViewHolder(View view) {
            super(view);
            titleView = findViewById(R.id.title_text_view);
            gameInfoLayout = findViewById(R.id.ll_game_info);
            moreText = findViewById(R.id.tv_more);
        }
    }


}
