/*
 * Binds a collection page header. The back icon pops the hosting fragment, and Glide loads the
 * header image as a Bitmap; once it is ready, the top layout is sized to the full screen width
 * with the image's aspect ratio. The title and description texts are filled, with the description
 * hidden when empty. The ViewHolder gives the description a rounded, light background once per
 * inflated view.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameCollectionHeader2Vo;
import com.quavizo.app.core.tool.ScreenUtil;

public class GameCollectionHeader2ItemHolder extends AbsItemHolder<GameCollectionHeader2Vo, GameCollectionHeader2ItemHolder.ViewHolder> {


    public GameCollectionHeader2ItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_collection_header_2;
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameCollectionHeader2Vo item) {

        holder.backIcon.setOnClickListener(this::onBackClick);

        // Loading into a CustomTarget rather than straight into the ImageView makes the bitmap's
        // size known before the layout params are set. The callback runs after bindItem has
        // returned.
        Glide.with(context)
                .asBitmap()
                .load(item.getImage())
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            holder.image.setImageBitmap(resource);

                            // The height keeps the aspect ratio by multiplying before dividing;
                            // for example, a 750 x 400 bitmap on a 1080 px screen gives 400 * 1080
                            // / 750 = 576 px. Dividing first would lose precision in integer math.
                            int screenWidth = ScreenUtil.getScreenWidth(context);
                            //获取imageView想要显示的宽度
                            int imageWidth = screenWidth;
                            //计算图片等比例放大后的高
                            int imageHeight = resource.getHeight() * imageWidth / resource.getWidth();
                            ViewGroup.LayoutParams layoutParams = holder.topLayout.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = imageHeight;
                            holder.topLayout.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            // Any failure while sizing is printed and ignored, and the top layout
                            // keeps its earlier size.
                            e.printStackTrace();
                        }
                    }

                    // Empty: clearing the load changes no views here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }


                });

        // Visibility is set in both directions because a recycled view may still carry the
        // previous item's state.
        if (TextUtils.isEmpty(item.getDescription())) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
        }

        holder.descriptionText.setText(item.getDescription());
        holder.titleText.setText(item.getTitle());

    }

    /**
     * Pops only when a fragment is attached.
     */
    private void onBackClick(View view) {
        if (fragment != null) {
            fragment.pop();
        }
    }

    public class ViewHolder extends AbsHolder {

        private RelativeLayout topLayout;
        private ImageView backIcon;
        private ImageView image;
        private TextView descriptionText;
        private TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) findView(com.quavizo.app.core.R.id.image);
            titleText = (TextView) findView(com.quavizo.app.core.R.id.tv_title);
            descriptionText = (TextView) findView(R.id.tv_description);
            backIcon = (ImageView) findView(R.id.iv_back);
            topLayout = (RelativeLayout) findView(R.id.rl_top);

            // The corner is 6 units times density, for example 18 px at density 3.
            GradientDrawable tipsBackground = new GradientDrawable();
            tipsBackground.setCornerRadius(6 * ScreenUtil.getScreenDensity(context));
            tipsBackground.setColor(Color.parseColor("#FFF6F1"));

            descriptionText.setBackground(tipsBackground);
        }
    }
}
