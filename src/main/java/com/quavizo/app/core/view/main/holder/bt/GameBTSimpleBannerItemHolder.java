/*
 * Binds a full-width banner whose picture Glide loads as a bitmap with GlideRoundTransform and
 * center crop. When the bitmap arrives, the container is resized to the screen width minus its
 * side margins, with a height that keeps the bitmap's aspect ratio. The bind also paints a
 * top-to-bottom transparent-to-black gradient on the shadow layout and shows the item's title. A
 * tap on the container calls jumpTo with the banner's item. The ViewHolder keeps its last Glide
 * target, so a rebind clears the earlier request before it starts a new one.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.bt.MainBTBannerListVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransform;

public class GameBTSimpleBannerItemHolder extends BaseItemHolder<MainBTBannerListVo, GameBTSimpleBannerItemHolder.ViewHolder> {

    public GameBTSimpleBannerItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private RelativeLayout containerLayout;
        private ImageView imageView;
        private FrameLayout shadowLayout;
        private TextView descView;
        /**
         * Kept so the next bind can clear it. Without that, an earlier load that finishes late
         * could overwrite the new banner's image and size.
         */
        private CustomTarget<Bitmap> bannerTarget;

        public ViewHolder(View view) {
            super(view);
            containerLayout = findViewById(R.id.ll_image_container);
            imageView = findViewById(com.quavizo.app.core.R.id.image);
            shadowLayout = findViewById(R.id.layout_shadow);
            descView = findViewById(R.id.tv_game_des);
        }
    }

    private void onBannerClick(MainBTBannerListVo vo,View view){
        jumpTo(vo.getItem());
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainBTBannerListVo vo) {
        // Read now and changed later inside the callback. The callback resizes only when these are
        // MarginLayoutParams, because it needs the left and right margins.
        ViewGroup.LayoutParams params = holder.containerLayout.getLayoutParams();
        String picUrl = vo.getItem().getPic();
        // Clearing the previous target cancels its request and triggers its onLoadCleared.
        if (holder.bannerTarget != null) {
            Glide.with(context).clear(holder.bannerTarget);
        }
        holder.bannerTarget = Glide.with(context)
                .asBitmap()
                .load(picUrl)
                .placeholder(R.mipmap.img_placeholder_v_1)
                .transform(new GlideRoundTransform(context, 6))
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        if (resource != null) {
                            if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
                                // For example, a screen width of 1080 with margins of 30 on each
                                // side gives a width of 1020.
                                layoutParams.width = ScreenUtil.getScreenWidth(context) - layoutParams.leftMargin - layoutParams.rightMargin;
                                // Multiplies before dividing so integer division does not truncate
                                // the ratio to zero. For example, a 690x300 bitmap gives
                                // 1020*300/690 = 443.
                                layoutParams.height = layoutParams.width * resource.getHeight() / resource.getWidth();
                                holder.containerLayout.setLayoutParams(layoutParams);
                            }

                            holder.imageView.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Runs when the target is cleared, for example by the next bind, and shows
                        // the placeholder drawable it receives, which may be null.
                        holder.imageView.setImageDrawable(placeholder);
                    }
                });
        float density = ScreenUtil.getScreenDensity(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(new int[]{Color.parseColor("#00000000"), Color.parseColor("#FF000000")});
        // Multiplying by the screen density turns 6 dp into pixels; at density 3.0 the radius is
        // 18 px.
        drawable.setCornerRadius(6 * density);
        holder.shadowLayout.setBackground(drawable);
        holder.descView.setText(vo.getItem().getTitle());
        
        // The listener captures this bind's vo, so a recycled view opens its current banner.
        holder.containerLayout.setOnClickListener(view -> onBannerClick(vo,view));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_game_bt_simple_banner;
    }
}
