/*
 * Binds one album card: a full-width background image at a fixed aspect ratio, a coloured title
 * and a horizontal strip of game tiles. bindData sizes the card and replaces any pending
 * background load with a new Glide bitmap request, keeping its target in the ViewHolder. It then
 * rebuilds the tile strip from the album's game items. createGameView inflates and fills one tile
 * and uses the game type to decide whether the sub tag or the discount badge may show. A tap on a
 * tile opens the game's detail page through the fragment field.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.glide.GlideUtils;

/**
 * @description: 游戏专辑-游戏专辑列表
 */
public class GameAlbumListItemHolder extends AbsItemHolder<GameAlbumListVo, GameAlbumListItemHolder.ViewHolder> {

    //屏幕密度比例
    private float scale;
    public GameAlbumListItemHolder(Context context) {
        super(context);
        scale = ScreenUtil.getDensity(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameAlbumListVo vo) {

        int width = ScreenUtils.getScreenWidth(context);
        // Height follows the screen width at a 1.78 ratio, so a 1080 px screen gives (int)(1080 /
        // 1.78) = 606 px.
        int height = (int) (width / 1.78f);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
        holder.rootLayout.setLayoutParams(params);
        //专辑图片加载
        // The row's earlier load is cleared first, so its bitmap gives way to the placeholder and
        // a late result can't land on this album.
        Glide.with(context).clear(holder.bgTarget);
        if(!TextUtils.isEmpty(vo.getBackground())) {
            // The target is stored so the next bind of this row can clear it; an empty background
            // starts no new request.
            holder.bgTarget = Glide.with(context)
                    .asBitmap()
                    .load(vo.getBackground())
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    holder.bgImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    holder.bgImage.setImageDrawable(placeholder);
                }
            });
        }

        holder.titleView.setText(vo.getTitle());
        // Color.parseColor throws on a null or malformed string. The exception is logged, and the
        // title keeps whatever colour it had before.
        try {
            holder.titleView.setTextColor(Color.parseColor(vo.getTitle_color()));
        }catch (Exception e){
            e.printStackTrace();
        }

        //中间多个游戏收藏展示
        holder.gamesListLayout.removeAllViews();
        // getGame_items is read on each pass, and the strip was emptied just above, so a reused
        // row shows only this album's games.
        for (int i = 0; i < vo.getGame_items().size(); i++) {
            GameAlbumListVo.GameItem gameItem = vo.getGame_items().get(i);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Edge tiles get 14 dp of outer margin and the gaps between tiles get 8 dp. At density
            // 2 the first tile has 28 px on its left and every tile but the last has 16 px on its
            // right. A single item gets 14 dp on both sides.
            int margin_left = 0, margin_right = 0;
            if (i == 0) {
                margin_left = (int) (14 * scale);
            }
            if (i == vo.getGame_items().size() - 1) {
                margin_right = (int) (14 * scale);
            } else {
                margin_right = (int) (8 * scale);
            }
            itemParams.setMargins(margin_left, (int) (3 * scale), margin_right, (int) (3 * scale));
            holder.gamesListLayout.addView(createGameView(gameItem), itemParams);
        }
    }

    /**
     * Returns a tile for one game item. The discount badge is first set from showDiscount, then
     * the game type overrides it: type 1 hides the badge, and any other type hides the sub tag, so
     * a tile shows at most one of the two.
     */
    private View createGameView(GameAlbumListVo.GameItem gameItem) {
        int game_type = gameItem.getGame_type();
        View gameView = LayoutInflater.from(context).inflate(R.layout.item_collection_game_list, null);
        ImageView gameIcon = gameView.findViewById(R.id.iv_game_icon);
        FrameLayout subTagLayout = gameView.findViewById(R.id.fl_sub_tag);
        TextView subTagView = gameView.findViewById(R.id.tv_sub_tag);
        TextView gameName = gameView.findViewById(R.id.tv_game_name);
        TextView gameType = gameView.findViewById(R.id.tv_game_type);
        LinearLayout discountLayout = gameView.findViewById(R.id.ll_discount_tag);
        TextView discountView = gameView.findViewById(R.id.tv_game_discount);
        TextView actionView = gameView.findViewById(R.id.tv_game_action);

        // 动作按钮样式
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20 * scale);
        shape.setColor(ContextCompat.getColor(context, R.color.color_ff8f19));
        actionView.setBackground(shape);

        //加载游戏图标
        GlideUtils.loadRoundImageDefault(context,gameItem.getGameicon(),gameIcon);
        gameName.setText(gameItem.getGamename());
        gameType.setText(gameItem.getGenre_str());
        subTagView.setText(gameItem.getGame_label());

        subTagLayout.setVisibility(TextUtils.isEmpty(gameItem.getGame_label()) ? View.GONE : View.VISIBLE);
        discountLayout.setVisibility(View.VISIBLE);
        // showDiscount 0 hides the badge, 1 shows getDiscount on the first tag image and 2 shows
        // getFlash_discount on the second. Any other value leaves the badge visible with the text
        // and background of the freshly inflated layout.
        if (gameItem.showDiscount() == 0) {
            discountLayout.setVisibility(View.GONE);//不显示
        } else  if (gameItem.showDiscount() == 1) { //显示折扣
            discountView.setText(String.valueOf(gameItem.getDiscount()));
            discountLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
        } else if (gameItem.showDiscount() == 2) {//折扣变动
            discountView.setText(String.valueOf(gameItem.getFlash_discount()));
            discountLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
        }
        if (game_type == 1) {
            discountLayout.setVisibility(View.GONE);
        } else {
            subTagLayout.setVisibility(View.GONE);
        }

        // Only type 3 changes the action text; other types keep the label the layout defines.
        if (game_type == 3) {
            actionView.setText("开始玩");
        }

        gameView.setOnClickListener(v -> onGameItemClick(gameItem, v));
        return gameView;
    }

    /**
     * Opens the detail page, with the game's id and type, only when the fragment field is set.
     */
    private void onGameItemClick(GameAlbumListVo.GameItem gameItem, View v) {
        if (fragment != null) {
            fragment.goGameDetail(gameItem.getGameid(), gameItem.getGame_type());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_game_album_list;
    }

    public class ViewHolder extends AbsHolder{

        private FrameLayout rootLayout;
        private ImageView bgImage;
        /**
         * Kept across binds so bindData can clear the previous background load before it starts
         * another.
         */
        private CustomTarget<Bitmap> bgTarget;

        private TextView titleView;
        private HorizontalScrollView gamesScroll;
        private LinearLayout gamesListLayout;

        public ViewHolder(View view) {
            super(view);
            rootLayout = itemView.findViewById(R.id.ll_rootview);
            bgImage = itemView.findViewById(R.id.iv_img_bg);

            titleView = itemView.findViewById(R.id.tv_game_collection_title);
            gamesScroll = itemView.findViewById(R.id.game_boutique_list);
            gamesListLayout = itemView.findViewById(R.id.ll_boutique_games_list);
        }
    }
}
