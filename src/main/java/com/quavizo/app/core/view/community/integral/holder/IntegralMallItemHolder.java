/*
 * Binds one product of the points mall into a grid cell: an image area sized from the screen
 * width, the product name, and the price followed by "积分". The image area's height is computed on
 * every bind from the screen width, the column count and the cell's horizontal padding, and the
 * picture is loaded with a placeholder. Two helpers build a gradient coupon view from color
 * strings and a full-size stretched image view.
 */
package com.quavizo.app.core.view.community.integral.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allen.library.SuperButton;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.integral.IntegralMallListVo;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.widget.LhhCouponView;

public class IntegralMallItemHolder extends AbsItemHolder<IntegralMallListVo.ProductsListVo, IntegralMallItemHolder.ViewHolder> {
    /**
     * Column count used only to divide the screen width when sizing the image area.
     */
    private int spanCount = 2;

    public IntegralMallItemHolder(Context context) {
        super(context);
    }

    private View createCouponView(String text, String dot_color, String color_start, String color_end, String text_color) {
        // Inflated with a null parent, so layout params are set by hand further down.
        View couponView = LayoutInflater.from(context).inflate(R.layout.layout_common_coupon, null);
        LhhCouponView lhhCouponView = couponView.findViewById(R.id.couponView);
        TextView tv_coupon_txt_1 = couponView.findViewById(R.id.tv_coupon_txt_1);
        SuperButton btn_coupon_1 = couponView.findViewById(R.id.btn_coupon_1);

        // Color.parseColor throws on a string it cannot parse; the catch stops the remaining
        // styling in this block, including setClickable(false), but the text is still set below.
        try {
            lhhCouponView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(color_start), Color.parseColor(color_end)}));
            lhhCouponView.setSemicircleColor(Color.parseColor(dot_color));
            btn_coupon_1.setTextColor(Color.parseColor(text_color));
            btn_coupon_1.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_coupon_txt_1.setText(text);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        couponView.setLayoutParams(layoutParams2);

        return couponView;
    }

    /**
     * The image fills its frame and is stretched to it, ignoring aspect ratio.
     */
    private View createImageView(int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull IntegralMallListVo.ProductsListVo productsListVo) {
        // Integer math: on a 1080 px screen with 20 px padding on each side, w = 1080 / 2 - 40 =
        // 500.
        int w = (ScreenUtils.getScreenWidth(context) / spanCount) - (holder.rootLayout.getPaddingLeft() + holder.rootLayout.getPaddingRight());
        // Width follows the parent while the height is set to w, giving an image area about as
        // tall as the cell's inner width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, w);
        holder.imageContainer.setLayoutParams(layoutParams);
        // Made visible on each bind, so a recycled cell always shows its image view.
        holder.goodImage.setVisibility(View.VISIBLE);

        holder.titleText.setText(productsListVo.getProduct_name());
        holder.integralText.setText(productsListVo.getPrice() +"积分");
        // The placeholder shows until the product picture loads.
        GlideUtils.loadCenterCropWithPlaceholder(context, productsListVo.getProduct_pic(), holder.goodImage, R.mipmap.ic_placeholder_2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_mall;
    }

    /**
     * Caches the root layout, used for its padding, along with the image frame, image and the two
     * texts.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootLayout;
        private FrameLayout imageContainer;
        private ImageView goodImage;
        private TextView titleText;
        private TextView integralText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.ll_rootview);
            imageContainer = findView(R.id.fl_container_image);
            goodImage = findView(R.id.iv_good_image);
            titleText = findView(R.id.tv_good_title);
            integralText = findView(R.id.tv_good_integral);
        }
    }
}
