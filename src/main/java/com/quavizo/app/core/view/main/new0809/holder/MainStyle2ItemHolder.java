/*
 * Binds one home-page module: an optional title icon, a two-part coloured title, a subtitle, an
 * optional "more" link, and a horizontally scrolling row of game cells with a small progress bar
 * under it. bindData resets every view from the data on each bind, because a recycled holder still
 * shows the previous module. It rebuilds the game row from data.data, sizes the progress thumb by
 * item count, then installs a scroll listener that slides the thumb. Game clicks go to
 * fragment.goGameDetail, and "more" clicks go to jumpWithParam with the additional page type and
 * param.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.CommonStyle1DataBeanVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;

public class MainStyle2ItemHolder extends BaseItemHolder<CommonStyle1DataBeanVo, MainStyle2ItemHolder.ViewHolder> {

    public MainStyle2ItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_style_2;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull CommonStyle1DataBeanVo data) {
        if (!TextUtils.isEmpty(data.module_title_icon)) {
            holder.titleImage.setVisibility(View.VISIBLE);
            GlideUtils.loadTitleIcon(context, data.module_title_icon, holder.titleImage);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift left
            // when there is no icon.
            holder.titleImage.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(data.module_title) && TextUtils.isEmpty(data.module_title_two)) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);

            // The two parts are joined with no separator, for example "Hot" + "Games" gives
            // "HotGames". The first span then covers 0..3 and the second covers 8-5=3..8.
            String module_title = "";
            if (!TextUtils.isEmpty(data.module_title)) {
                module_title += data.module_title;
            }
            if (!TextUtils.isEmpty(data.module_title_two)) {
                module_title += data.module_title_two;
            }
            SpannableString spannableString = new SpannableString(module_title);
            if (!TextUtils.isEmpty(data.module_title) && !TextUtils.isEmpty(data.module_title_color)) {
                // Color.parseColor throws IllegalArgumentException on a malformed colour string;
                // catching it leaves that part in the view's own colour.
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_color)), 0, data.module_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignored) {

                }
            }

            if (!TextUtils.isEmpty(data.module_title_two) && !TextUtils.isEmpty(data.module_title_two_color)) {
                try {
                    // The second part is always the tail of the joined string, so its start is
                    // counted back from the end. This still holds when the first part is empty.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(data.module_title_two_color)), module_title.length() - data.module_title_two.length(), module_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignored) {

                }
            }
            holder.titleText.setText(spannableString);
        }


        if (!TextUtils.isEmpty(data.module_sub_title)) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(data.module_sub_title);
            // The saved default colour is applied first so a colour from a previous bind does not
            // carry over when this module has no colour or an unparseable one.
            holder.descriptionText.setTextColor(holder.defaultDescriptionColors);
            try {
                if (!TextUtils.isEmpty(data.module_sub_title_color)) {
                    holder.descriptionText.setTextColor(Color.parseColor(data.module_sub_title_color));
                }
            } catch (Exception ignore) {

            }
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        if (data.additional != null) {
            if (!TextUtils.isEmpty(data.additional.icon)) {
                holder.moreText.setVisibility(View.GONE);
                holder.moreImage.setVisibility(View.VISIBLE);
                // The image is loaded as a Bitmap into a CustomTarget instead of straight into the
                // view, so the view can be resized to the bitmap's aspect ratio before it is
                // shown.
                Glide.with(context)
                        .asBitmap()
                        .load(data.additional.icon)
                        .placeholder(R.mipmap.img_placeholder_h)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    int widthIcon = ScreenUtil.dp2px(context, 28);
                                    // widthIcon is used as the height (28dp) and heightIcon as the
                                    // width, scaled by width/height. For a 200x100 bitmap at 3x
                                    // density, height = 84px and width = 200*84/100 = 168px.
                                    int heightIcon = resource.getWidth() * widthIcon / resource.getHeight();

                                    if (holder.moreImage.getLayoutParams() != null) {
                                        ViewGroup.LayoutParams layoutParams = holder.moreImage.getLayoutParams();
                                        layoutParams.width = heightIcon;
                                        layoutParams.height = widthIcon;
                                        holder.moreImage.setLayoutParams(layoutParams);
                                    }
                                    holder.moreImage.setImageBitmap(resource);
                                }
                            }
                        });
                holder.moreImage.setOnClickListener(v -> onAdditionalImageClick(data, v));
            } else {
                holder.moreText.setVisibility(View.VISIBLE);
                holder.moreImage.setVisibility(View.GONE);
                holder.moreText.setText(data.additional.text);
                holder.moreText.setTextColor(holder.defaultMoreColors);
                try {
                    if (!TextUtils.isEmpty(data.additional.textcolor)) {
                        holder.moreText.setTextColor(Color.parseColor(data.additional.textcolor));
                    }
                } catch (Exception ignore) {

                }
                holder.moreText.setOnClickListener(v -> onAdditionalTextClick(data, v));
            }
        } else {
            holder.moreText.setVisibility(View.GONE);
            holder.moreImage.setVisibility(View.GONE);
        }

        // The cast needs progressView's parent to be a LinearLayout. This same params object is
        // later captured by the scroll listener and mutated there.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.progressView.getLayoutParams();
        // The thumb width is the 39dp track split by item count, for example at 3x density with 3
        // games 117/3 = 39px. More games give a shorter thumb.
        int progressWidth = ScreenUtil.dp2px(context, 39) / data.data.size();
        layoutParams.width = progressWidth;
        // The margin is reset because the row is scrolled back to the start below; otherwise the
        // thumb would keep the previous module's offset.
        layoutParams.leftMargin = 0;

        holder.progressView.setLayoutParams(layoutParams);

        // With a single game there is nothing to scroll, so the whole indicator is hidden.
        if (data.data.size() > 1) {
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
        }

        // Old cells are removed first because the holder is reused and each bind appends a full
        // set.
        holder.gameContainer.removeAllViews();
        for (GameInfoVo item : data.data) {
            View gameView = createGameItemView(item);
            // Each cell gets a quarter of the screen minus 50dp, so four cells fit across. For
            // example, (1080 - 150) / 4 = 232px at 3x density.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 50)) / 4, LinearLayout.LayoutParams.MATCH_PARENT);
            gameView.setOnClickListener(v -> onGameClick(item, v));
            holder.gameContainer.addView(gameView, layoutParams1);
        }

        // View.setOnScrollChangeListener exists only from API 23. On older devices no listener is
        // set and the thumb stays at the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onProgressScroll(layoutParams, holder, v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
        // Scrolling to 0 matches the leftMargin reset above, so the row and the thumb start
        // together.
        holder.scrollView.scrollTo(0, 0);

    }

    private View createGameItemView(GameInfoVo item) {
        // The view is inflated without a parent; its layout params come from the addView call in
        // bindData.
        View gameView = LayoutInflater.from(context).inflate(R.layout.item_main_style_game_list_item, null);
        ImageView iv_game_icon = gameView.findViewById(R.id.iv_game_icon);
        TextView iv_game_tag = gameView.findViewById(R.id.iv_game_tag);
        TextView tv_game_name = gameView.findViewById(R.id.tv_game_name);
        TextView tv_game_suffix = gameView.findViewById(R.id.tv_game_suffix);
        GlideUtils.loadGameListIcon(context, item.getGameicon(), iv_game_icon);

        tv_game_name.setText(item.getGamename());
        if (!TextUtils.isEmpty(item.getJingxuan_label())) {
            tv_game_suffix.setVisibility(View.VISIBLE);
            tv_game_suffix.setText(item.getJingxuan_label());
        } else {
            tv_game_suffix.setVisibility(View.GONE);
        }

        // The tag shows the VIP label first. Otherwise, showDiscount 1 uses the normal discount
        // and 2 the flash discount. A discount is shown only when it is strictly between 0 and 10,
        // so 8 becomes "8折" while 0 or 10 hide the tag.
        if (!TextUtils.isEmpty(item.getVip_label())) {
            iv_game_tag.setVisibility(View.VISIBLE);
            iv_game_tag.setText(item.getVip_label());
        } else if (item.showDiscount() == 1 || item.showDiscount() == 2) {
            if (item.showDiscount() == 1) {
                if (item.getDiscount() <= 0 || item.getDiscount() >= 10) {
                    iv_game_tag.setVisibility(View.GONE);
                } else {
                    iv_game_tag.setVisibility(View.VISIBLE);
                    iv_game_tag.setText(item.getDiscount() + "折");
                }

            } else if (item.showDiscount() == 2) {
                if (item.getFlash_discount() <= 0 || item.getFlash_discount() >= 10) {
                    iv_game_tag.setVisibility(View.GONE);
                } else {
                    iv_game_tag.setVisibility(View.VISIBLE);
                    iv_game_tag.setText(item.getFlash_discount() + "折");
                }

            }
        } else {
            iv_game_tag.setVisibility(View.GONE);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        float data = ScreenUtil.dp2px(context, 100);
        // Radii come in x/y pairs for top-left, top-right, bottom-right, bottom-left. The last
        // pair is 0, so only the bottom-left corner is square. A 100dp radius exceeds the tag's
        // size, so the other corners become fully rounded.
        float[] doubles = new float[]{data, data, data, data, data, data, 0f, 0f};
        gradientDrawable.setCornerRadii(doubles);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Both gradient stops use the same colour, so the background is a solid fill.
        gradientDrawable.setColors(new int[]{Color.parseColor("#4E76FF"), Color.parseColor("#4E76FF")});
        iv_game_tag.setBackground(gradientDrawable);
        return gameView;
    }

    // Moves the progress indicator in proportion to the horizontal scroll position
    private void onProgressScroll(LinearLayout.LayoutParams layoutParams, ViewHolder holder, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // progress is the scroll fraction, 0 to 1, of the scrollable range (content width minus
        // viewport width). For content 1200px and viewport 1000px, scrollX 100 gives 0.5.
        float progress = (float) scrollX / (float) (holder.gameContainer.getWidth() - holder.scrollView.getWidth());
        // The thumb travels the track width minus its own width. With a 117px track and a 39px
        // thumb at progress 0.5, the margin is 78 * 0.5 = 39px.
        int progressWidth = (int) ((ScreenUtil.dp2px(context, 39) - holder.progressView.getWidth()) * progress);
        layoutParams.leftMargin = progressWidth;
        holder.progressView.setLayoutParams(layoutParams);
    }

    private void onGameClick(GameInfoVo gameInfoVo, View v) {
        // Without an attached fragment the click does nothing.
        if (fragment != null) {
            fragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    /**
     * The text and image variants of the "more" link lead to the same destination.
     */
    private void onAdditionalTextClick(CommonStyle1DataBeanVo data, View v) {
        jumpWithParam(data.additional.getPage_type(), data.additional.getParam());
    }

    private void onAdditionalImageClick(CommonStyle1DataBeanVo data, View v) {
        jumpWithParam(data.additional.getPage_type(), data.additional.getParam());
    }


    public class ViewHolder extends AbsHolder {
        private ImageView titleImage;
        private TextView titleText, moreText, descriptionText;
        private ColorStateList defaultDescriptionColors, defaultMoreColors;
        private ImageView moreImage;
        private LinearLayout progressLayout, gameContainer;
        private View progressView;
        private HorizontalScrollView scrollView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleImage = itemView.findViewById(R.id.iv_title_image);
            titleText = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            moreText = itemView.findViewById(R.id.tv_more);
            moreImage = itemView.findViewById(R.id.iv_more);
            descriptionText = itemView.findViewById(R.id.tv_description);
            // The colours are read once at construction, before any bind, so they are the layout's
            // own colours and can be restored on later binds.
            defaultDescriptionColors = descriptionText.getTextColors();
            defaultMoreColors = moreText.getTextColors();

            progressLayout = findView(R.id.ll_progress);
            progressView = findView(R.id.view_progress);

            scrollView = findView(com.quavizo.app.core.R.id.scrollView);
            gameContainer = findView(R.id.ll_container);


        }
    }
}
