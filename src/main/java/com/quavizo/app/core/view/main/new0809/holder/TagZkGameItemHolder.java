/*
 * Extends the normal game row with an optional banner image above it and a divider line below it;
 * the divider is hidden on the last row. The parent binds the shared fields first. The banner is
 * then loaded through Glide into a CustomTarget kept on the ViewHolder, so the next bind can clear
 * it. itemCount is the list size supplied by the creator and is used to spot the last row. Tapping
 * the banner opens the game detail through the fragment when a fragment is set.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.glide.GlideRoundTransformNew;

public class TagZkGameItemHolder extends GameNormalItemHolder {
    /**
     * The number of games in the nested list, fixed at construction. The last-row check is right
     * only while the list still has this many items.
     */
    private int itemCount;

    public TagZkGameItemHolder(Context context, int itemCount) {
        super(context);
        this.itemCount = itemCount;
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo data) {
        super.bindData(holder, data);
        // Without bg_pic the banner is hidden. With one, it is loaded as a bitmap so its pixel
        // size can be read. The row's earlier load is cleared first, so a late result can't land
        // on this game.
        Glide.with(context).clear(((ViewHolder)holder).topTarget);
        if(!TextUtils.isEmpty(data.getBg_pic())){
            ((ViewHolder)holder).topImage.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).topTarget = Glide.with(context)
                    .asBitmap()
                    .load(data.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .transform(new GlideRoundTransformNew(context,6))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Resizing happens only when the image already has layout params. The
                            // cast below requires the banner's parent to be a LinearLayout.
                            if(resource!=null){
                                if(((ViewHolder)holder).topImage.getLayoutParams() != null){
                                    ((ViewHolder)holder).topImage.setImageBitmap(resource);
                                    LinearLayout.LayoutParams attributes =  (LinearLayout.LayoutParams) ((ViewHolder)holder).topImage.getLayoutParams();
                                    // Width is the screen width minus 12dp on each side; height
                                    // keeps the bitmap's aspect ratio. For example, on a 1080px
                                    // screen where 12dp is 36px, the width is 1008. A 600×300
                                    // bitmap then gets a height of 300×1008/600 = 504. The
                                    // multiply happens before the divide, so integer truncation
                                    // happens only once.
                                    int width = ScreenUtil.getScreenWidth(context)-2*ScreenUtil.dp2px(context,12);
                                    int height = resource.getHeight()*width/resource.getWidth();
                                    attributes.width = width;
                                    attributes.height = height;
                                    ((ViewHolder)holder).topImage.setLayoutParams(attributes);
                                }
                            }
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            ((ViewHolder)holder).topImage.setImageDrawable(placeholder);
                        }
                    });
            ((ViewHolder)holder).topImage.setOnClickListener(v -> openGame(data,v));
        }else{
            ((ViewHolder)holder).topImage.setVisibility(View.GONE);
        }
        // The last row hides its divider. For example, with 4 games, layout position 3 hides the
        // line and positions 0 to 2 show it.
        if(holder.getLayoutPosition() == itemCount-1){
            ((ViewHolder)holder).lineView.setVisibility(View.GONE);
        }else{
            ((ViewHolder)holder).lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_normal_tag_zk;
    }

    private void openGame(GameInfoVo data, View view){
        // With no fragment set, tapping the banner does nothing.
        if(fragment!=null){
            fragment.goGameDetail(data.getGameid(), data.getGame_type());
        }
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {

        private ImageView topImage;
        /**
         * The Glide target from this row's latest banner load. It is cleared at the start of each
         * bind before a new load replaces it.
         */
        private CustomTarget<Bitmap> topTarget;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once when the ViewHolder is created and reused on every
            // bind.
            topImage = itemView.findViewById(R.id.iv_top_image);
            lineView = itemView.findViewById(R.id.view_line);
        }

    }
}
