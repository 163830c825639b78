/*
 * Builds a horizontally scrolling row of game cards under a fixed title. bindData takes the list
 * from the row's data and shuffles it unless the page type is 2. It then clears the card container
 * and adds one card per game, each sized to a share of the screen width. createGameItemView
 * inflates and styles a single card, with a layout that depends on the page type. A tap on a card
 * goes to onGameClick, which opens the game's detail page through the fragment field and records a
 * statistics event keyed by page type and the card's 1-based position.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.quavizo.app.core.data.model.mainpage.boutique.BoutiqueGameVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;

import java.util.Collections;
import java.util.List;

public class BoutiqueGameItemHolder extends AbsItemHolder<BoutiqueGameListVo, BoutiqueGameItemHolder.ViewHolder> {
    /**
     * Screen widths per card: on a 1080 px screen each card is (int)(1080 / 3.75) = 288 px, so
     * about three and three quarter cards fit at once.
     */
    protected final float itemWidthRatio = 3.75f;
    /**
     * Display density, read once in the constructor; the dp sizes below are multiplied by it, so
     * 78 becomes 234 px at density 3.
     */
    private float scale;

    public BoutiqueGameItemHolder(Context context) {
        super(context);
        scale = ScreenUtil.getDensity(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull BoutiqueGameListVo data) {
        //游戏收藏夹默认隐藏
        holder.playCollectionView.setVisibility(8);
        // The view is hidden and its listener dropped on every bind, so it reacts to no taps in
        // this row.
        holder.playCollectionView.setOnClickListener(null);

        int pageType = data.getGame_type();
        holder.titleView.setText("精品游戏");
        List<BoutiqueGameVo> listData = data.getData();
        // A null list clears the row and returns. An empty list clears the row and adds nothing.
        if (listData == null) {
            holder.gamesListLayout.removeAllViews();
            return;
        }
        // Every bind except page type 2 reorders the list at random, so the cards can come out in
        // a different order each time the row is bound.
        if (pageType != 2) {
            Collections.shuffle(listData);
        }
        holder.gameListScroll.setVisibility(View.VISIBLE);
        // Old cards are removed first; otherwise a rebound row would keep the previous games next
        // to the new ones.
        holder.gamesListLayout.removeAllViews();

        // The card row wraps its cards so it can scroll. Every card's width is a fraction of the
        // screen width.
        int maxWidth = ScreenUtils.getScreenWidth(context);
        FrameLayout.LayoutParams hsvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.gamesListLayout.setLayoutParams(hsvParams);

        // Positions start at 1 and rise by one per card, and onGameClick passes that number to the
        // statistics event.
        int i = 1;
        for (BoutiqueGameVo vo : listData) {
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((int) (maxWidth / itemWidthRatio), ViewGroup.LayoutParams.MATCH_PARENT);
            itemParams.gravity = Gravity.CENTER;
            // The card was inflated without a parent, so its root layout parameters are dropped;
            // itemParams supplies the width and centring here instead.
            holder.gamesListLayout.addView(createGameItemView(pageType, vo, i++),itemParams);
        }
    }

    /**
     * Returns a card view for one game. A null gameVo gives the inflated card with no fields
     * filled and no click listener. Every type gets the rounded action label. Type 1 also gets a
     * sized action view and a sub tag, types 2 to 4 get the discount badge, and other types keep
     * only the shared styling.
     */
    private View createGameItemView(int pageGameType, final BoutiqueGameVo gameVo, final int pos) {
        View gameItemView = LayoutInflater.from(context).inflate(R.layout.item_boutique_game, null);

        LinearLayout itemLayout = gameItemView.findViewById(R.id.ll_item);
        ImageView gameIcon = gameItemView.findViewById(R.id.gameIconIV);
        TextView gameNameView = gameItemView.findViewById(R.id.tv_game_name);
        TextView actionView = gameItemView.findViewById(R.id.tv_action_name);
        TextView gameTypeView = gameItemView.findViewById(R.id.tv_game_type);
        TextView discountView = gameItemView.findViewById(R.id.tv_game_discount);
        LinearLayout discountTagLayout = gameItemView.findViewById(R.id.ll_discount_tag);
        TextView subTagView = gameItemView.findViewById(R.id.tv_sub_tag);
        if (gameVo != null) {
            GlideUtils.loadRoundImageDefault(context, gameVo.getGameicon(), gameIcon);
            gameNameView.setText(gameVo.getGamename());
            gameTypeView.setText(gameVo.getGenre_str());

            gameNameView.setMaxWidth((int) (78 * scale));

            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(36 * scale);
            shape.setColor(ContextCompat.getColor(context, com.quavizo.app.core.R.color.white));
            shape.setStroke((int) (1 * scale), ContextCompat.getColor(context, R.color.color_1e64eb));
            actionView.setBackground(shape);
            actionView.setTextColor(ContextCompat.getColor(context, R.color.color_1e64eb));
            actionView.setText(gameVo.getLabel_name());
            // Type 1 cards get an 82 dp wide action view and show the sub tag only when the game
            // has a non-empty label.
            if (pageGameType == 1) {
                actionView.setPadding((int) (4 * scale), (int) (3 * scale), (int) (4 * scale), (int) (3 * scale));
                actionView.setTextSize(10f);

                LinearLayout.LayoutParams actionParam = new LinearLayout.LayoutParams((int) (82 * scale), ViewGroup.LayoutParams.WRAP_CONTENT);
                actionParam.gravity = Gravity.CENTER;
                actionParam.setMargins(0, (int) (6 * scale), 0, 0);
                actionView.setLayoutParams(actionParam);

                subTagView.setVisibility(!TextUtils.isEmpty(gameVo.getGame_label()) ? View.VISIBLE : View.GONE);
                GradientDrawable subTagShape = new GradientDrawable();
                subTagShape.setCornerRadius(12 * scale);
                subTagShape.setColor(ContextCompat.getColor(context, R.color.color_ff5400));
                subTagView.setBackground(subTagShape);
                subTagView.setText(gameVo.getGame_label());
            } else if (pageGameType == 2 || pageGameType == 3 || pageGameType == 4) {
                // showDiscount picks the badge: 0 hides it, 1 shows getDiscount on the first tag
                // image, 2 shows getFlash_discount on the second, and any other value hides it.
                if (gameVo.showDiscount() == 0) {
                    discountTagLayout.setVisibility(View.GONE);
                } else {
                    discountTagLayout.setVisibility(View.VISIBLE);
                    if (gameVo.showDiscount() == 1) {
                        discountView.setText(String.valueOf(gameVo.getDiscount()));
                        discountTagLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
                    } else if (gameVo.showDiscount() == 2) {
                        discountView.setText(String.valueOf(gameVo.getFlash_discount()));
                        discountTagLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
                    } else {
                        discountTagLayout.setVisibility(View.GONE);
                    }
                }
                actionView.setTextSize(13f);
                LinearLayout.LayoutParams actionParam = new LinearLayout.LayoutParams((int) (58 * scale), (int) (24 * scale));
                actionParam.gravity = Gravity.CENTER;
                actionParam.setMargins(0, (int) (6 * scale), 0, 0);
                actionView.setLayoutParams(actionParam);
            }

            // The click carries the page type and position fixed when this card was built.
            itemLayout.setOnClickListener(v -> {
                onGameClick(gameVo, pageGameType, pos, v);
            });
        }
        return gameItemView;
    }

    /**
     * The detail page opens only when the fragment is set, but the statistics event is recorded
     * either way, and types outside 1 to 4 record nothing. Each type sends its own pair of fixed
     * codes with the position, so the third card on a type 2 page records (2, 23, 3).
     */
    private void onGameClick(BoutiqueGameVo vo, int pageGameType, int pos, View v) {
        if (fragment != null){
            fragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
        switch (pageGameType) {
            case 1:
                JiuYaoStatisticsApi.getInstance().recordEvent(1, 4, pos);
                break;
            case 2:
                JiuYaoStatisticsApi.getInstance().recordEvent(2, 23, pos);
                break;
            case 3:
                JiuYaoStatisticsApi.getInstance().recordEvent(3, 41, pos);
                break;
            case 4:
                JiuYaoStatisticsApi.getInstance().recordEvent(4, 59, pos);
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_boutique_game_list;
    }

    public class ViewHolder extends AbsHolder {
        /**
         * 精品游戏标题
         */
        private TextView titleView;

        private FrameLayout boutiqueLayout;

        private TextView playCollectionView;
        /**
         * 游戏列表
         */
        private HorizontalScrollView gameListScroll;
        private LinearLayout gamesListLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_boutique_title);
            boutiqueLayout = itemView.findViewById(R.id.layout_bt_boutique_list);
            playCollectionView = itemView.findViewById(R.id.tv_collection_play);
            gameListScroll = itemView.findViewById(R.id.game_boutique_list);
            gamesListLayout = itemView.findViewById(R.id.ll_boutique_games_list);
        }
    }
}
