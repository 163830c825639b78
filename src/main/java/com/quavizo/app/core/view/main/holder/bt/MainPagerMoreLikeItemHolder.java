/*
 * Binds a titled row of suggested games whose child views are built entirely in code. Each bind
 * pads and clears the container. For each GameInfoVo in the item's list, it adds a vertical block
 * with a 110 dp icon, a single-line name and a single-line summary. Tapping a block calls the
 * fragment's goGameDetail with the game's id and type, and does nothing when no fragment is set.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.MainPageMoreLikeGameVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.widget.TitleTextView;

import java.util.List;

public class MainPagerMoreLikeItemHolder extends AbsItemHolder<MainPageMoreLikeGameVo, MainPagerMoreLikeItemHolder.ViewHolder> {


    public MainPagerMoreLikeItemHolder(Context context) {
        super(context);
    }


    private View createGameItemView(Context context, GameInfoVo gameVo) {
        // Vertical, so the icon, name and summary stack. Its own layout params come from bindItem
        // when it is added.
        LinearLayout gameLayout = new LinearLayout(context);
        gameLayout.setOrientation(LinearLayout.VERTICAL);
        
        ImageView iconView = new ImageView(context);
        // A square 110 dp icon whose pixel size is computed from the current screen density.
        ViewGroup.LayoutParams iconViewParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(context,110), ScreenUtil.dp2px(context,110));
        iconView.setLayoutParams(iconViewParams);
        gameLayout.addView(iconView);
        GlideUtils.loadRoundImageDefault(context,gameVo.getGameicon(),iconView);

        TextView nameView = new TextView(context);
        nameView.setTextColor(ContextCompat.getColor(context,R.color.color_232323));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // Turning off font padding lets the 6 dp margins below set the visible gap between icon,
        // name and summary.
        nameView.setIncludeFontPadding(false);
        nameView.setSingleLine();
        // Single line with end ellipsis, so a long name ends in "…" instead of wrapping and
        // changing the block's height.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setText(gameVo.getGamename());
        LinearLayout.LayoutParams nameViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameViewParams.topMargin = ScreenUtil.dp2px(context,6f);
        nameViewParams.bottomMargin = ScreenUtil.dp2px(context,6f);
        nameView.setLayoutParams(nameViewParams);
        gameLayout.addView(nameView);

        TextView infoView = new TextView(context);
        infoView.setTextColor(ContextCompat.getColor(context,R.color.color_747474));
        infoView.setIncludeFontPadding(false);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        infoView.setSingleLine();
        infoView.setEllipsize(TextUtils.TruncateAt.END);
        // Styled like the name but at 12 sp in color_747474, with no margins of its own.
        infoView.setText(gameVo.getGame_summary());
        LinearLayout.LayoutParams infoViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gameLayout.addView(infoView,infoViewParams);

        gameLayout.setOnClickListener(view -> onGameItemClick(gameVo, view));

        return gameLayout;
    }

    private void onGameItemClick(GameInfoVo gameVo, View view) {
        if (fragment!=null){
            // Passes both the game id and the game type, which goGameDetail takes together.
            fragment.goGameDetail(gameVo.getGameid(),gameVo.getGame_type());
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainPageMoreLikeGameVo gameVo) {
        holder.titleView.setText(gameVo.getTitle());

        //初始化子游戏View
        holder.gameInfoLayout.setPadding(ScreenUtil.dp2px(context,15),ScreenUtil.dp2px(context,12),0,ScreenUtil.dp2px(context,12));
        // The padding is 15 dp left, 12 dp top and bottom, and 0 right. Removing the old blocks
        // keeps a recycled row from showing earlier games.
        holder.gameInfoLayout.removeAllViews();
        List<GameInfoVo> listVoList = gameVo.getInfoVoList();

        // Each block gets a 14 dp right margin and is centred vertically. An empty list leaves
        // only the title.
        for (GameInfoVo infoVo : listVoList) {
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.rightMargin = ScreenUtil.dp2px(context, 14f);
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            View itemView = createGameItemView(context, infoVo);
            holder.gameInfoLayout.addView(itemView, itemParams);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_more_like;
    }


    /**
     * Looks up the title and the game container once for each inflated row.
     */
    public class ViewHolder extends AbsHolder {
        private TitleTextView titleView;
        private LinearLayout gameInfoLayout;

        public ViewHolder(View view) {
            super(view);
            titleView = findViewById(R.id.title_text_view);
            gameInfoLayout = findViewById(R.id.ll_game_info);
        }
    }


}
