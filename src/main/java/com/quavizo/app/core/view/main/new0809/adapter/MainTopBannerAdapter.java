/*
 * A carousel adapter that renders each top-banner slide from a data bean. A slide whose game id is
 * 0 shows only its picture, and every game overlay view is hidden. Any other slide shows the
 * picture plus the game icon, name, alternate name, info line, a tag, gradient backgrounds tinted
 * from the first bg_colors entry, and one discount badge. Because holders are recycled, each bind
 * sets the visibility of every overlay view it touches in both branches. After binding, a posted
 * task limits the name width to the space left beside the badges, once the views have been
 * measured.
 */
package com.quavizo.app.core.view.main.new0809.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.tsyuleqeq.btgame.R;
import com.youth.banner2.adapter.BannerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.newproject.BuildConfig;
import com.quavizo.app.utils.CommonUtils;
import com.quavizo.app.widget.MarqueeTextView;

import java.util.List;

public class MainTopBannerAdapter extends BannerAdapter<LunboGameDataBeanVo.DataBean, MainTopBannerAdapter.ViewHolder> {

    /**
     * Used for image loading, dp and screen-size conversion, and by the inner ViewHolder to size
     * the banner image.
     */
    private Context context;

    public MainTopBannerAdapter(Context context, List<LunboGameDataBeanVo.DataBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(ViewHolder holder, LunboGameDataBeanVo.DataBean data, int position, int size) {
        // A game id of 0 marks a picture-only slide. The overlay views are hidden, but their
        // backgrounds and text keep whatever an earlier bind set, and become visible again when
        // the holder is reused for a game slide.
        if (data.getGameid() == 0) {
            Glide.with(context).load(data.getPic()).placeholder(R.mipmap.img_placeholder_v_1).error(R.mipmap.img_placeholder_v_1).into(holder.bannerImage);

            holder.bottomLayout.setVisibility(View.GONE);
            holder.tagText.setVisibility(View.GONE);
            holder.bgView1.setVisibility(View.GONE);
            holder.bgView2.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.tagText.setVisibility(View.VISIBLE);
            holder.bgView1.setVisibility(View.VISIBLE);
            holder.bgView2.setVisibility(View.VISIBLE);

            Glide.with(context).load(data.getPic()).placeholder(R.mipmap.img_placeholder_v_1).error(R.mipmap.img_placeholder_v_1).into(holder.bannerImage);
            Glide.with(context).load(data.getGameicon()).placeholder(R.mipmap.img_placeholder_v_1).error(R.mipmap.img_placeholder_v_1).into(holder.gameIcon);

            // Expects "#RRGGBB" or "#AARRGGBB": the last six hex digits are kept and an alpha byte
            // is put in front. For example, "#1A2B3C" gives "#001A2B3C", "#B31A2B3C" and
            // "#FF1A2B3C". If parseColor throws, the catch swallows it and neither background is
            // set.
            if (data.bg_colors != null && data.bg_colors.size() > 0 && !TextUtils.isEmpty(data.bg_colors.get(0))) {
                String color = data.bg_colors.get(0);
                try {
                    // same color with alpha 0x00, 0xB3 and 0xFF for a top-to-bottom fade
                    String rgb = color.substring(color.length() - 6);
                    String color1 = "#00" + rgb;
                    String color2 = "#B3" + rgb;
                    String color3 = "#FF" + rgb;
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3)});
                    // All eight radii are 0, so the gradient strip keeps square corners.
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                    holder.bgView1.setBackground(gradientDrawable);

                    GradientDrawable drawable = new GradientDrawable();
                    int radius = ScreenUtil.dp2px(context, 10);
                    // Radii come in x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two bottom corners are rounded by 10dp. The fill is
                    // the opaque color that ends the gradient above it.
                    drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                    drawable.setColor(Color.parseColor(color3));
                    holder.bgView2.setBackground(drawable);
                } catch (Exception ignored) {

                }

            }


            // Both branches first made tagText visible; an empty title hides it again here, so the
            // tag shows only when there is text.
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(data.getTitle());
                if (data.bg_colors != null && data.bg_colors.size() > 0 && !TextUtils.isEmpty(data.bg_colors.get(0))) {

                    try {
                        GradientDrawable drawable = new GradientDrawable();
                        int radius = ScreenUtil.dp2px(context, 10);
                        // Only the bottom-right corner gets a 10dp radius on both axes; the left
                        // corners stay square. The tag uses the raw first color, including any
                        // alpha it carries, while the gradient above drops it.
                        drawable.setCornerRadii(new float[]{0, 0, radius, 0, radius, radius, 0, 0});
                        drawable.setColor(Color.parseColor(data.bg_colors.get(0)));
                        holder.tagText.setBackground(drawable);
                    } catch (Exception e) {
                    }
                }
            } else {
                holder.tagText.setVisibility(View.GONE);
            }

            holder.gameName.setText(data.getGamename());
            if (!TextUtils.isEmpty(data.getOtherGameName())) {
                holder.gameSuffix.setVisibility(View.VISIBLE);
                holder.gameSuffix.setText(data.getOtherGameName());
            } else {
                holder.gameSuffix.setVisibility(View.GONE);
            }

            // A play count above zero is formatted by CommonUtils and placed after the genre with
            // a space and a fixed suffix; zero or a negative count shows the genre alone.
            if (data.getPlay_count() > 0) {
                holder.infoText.setText(data.getGenre_str() + " " + CommonUtils.formatCount(data.getPlay_count()) + "人玩");
            } else {
                holder.infoText.setText(data.getGenre_str());
            }


            updateDiscountBadges(holder, data);

            // Posting to the view's queue defers the width calculation until after layout, so
            // getWidth on the badge container and the suffix returns measured sizes rather than 0.
            holder.gameSuffix.post(() -> adjustNameWidth(holder));
        }
    }

    /**
     * Caps the game name so it fits beside the badges and the alternate name. Example: a 1080px
     * screen at density 3 gives 1080 - 345 = 735px; a 120px badge container and a 90px suffix
     * leave a max width of 525px.
     */
    private void adjustNameWidth(ViewHolder holder) {
        int bannerWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 115);
        int discountWidth = holder.discountContainer.getWidth();
        int safetyWidth = holder.gameSuffix.getWidth();

        int maxWidth = bannerWidth - discountWidth - safetyWidth;

        holder.gameName.setMaxWidth(maxWidth);

        holder.gameName.requestFocus();
    }

    /**
     * Every badge layout and the two standalone texts are hidden first, so at most one badge
     * configuration from a previous bind survives.
     */
    private void updateDiscountBadges(@NonNull ViewHolder holder, @NonNull GameInfoVo gameInfo) {
        holder.discountLayout1.setVisibility(View.GONE);
        holder.discountLayout2.setVisibility(View.GONE);
        holder.discountLayout3.setVisibility(View.GONE);
        holder.discountLayout4.setVisibility(View.GONE);
        holder.discountLayout5.setVisibility(View.GONE);
        holder.discountLayout6.setVisibility(View.GONE);
        holder.discountText3.setVisibility(View.GONE);
        holder.discountText6.setVisibility(View.GONE);

        // The gdm flag takes priority over all discount rules unless the build constant hides it;
        // discountText6 is then the only badge shown.
        if (gameInfo.getGdm() == 1 && !BuildConfig.HIDE_GDM_TAG) {
            holder.discountText6.setVisibility(View.VISIBLE);
        } else {
            // A showDiscount of 1 reads the normal discount and 2 reads the flash discount; any
            // other value goes straight to the no-discount fallback.
            int showDiscount = gameInfo.showDiscount();
            if (showDiscount == 1 || showDiscount == 2) {
                if (showDiscount == 1) {
                    // A discount counts only if it lies strictly between 0 and 10. For example, 0
                    // or 10 falls back to the free, selected or plain badge, while 3.5 shows a
                    // discount badge.
                    if (gameInfo.getDiscount() <= 0F || gameInfo.getDiscount() >= 10F) {
                        if (gameInfo.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.GONE);
                        } else if (gameInfo.getSelected_game() == 1) {
                            holder.discountLayout2.setVisibility(View.VISIBLE);
                        } else {
                            holder.discountText3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With a valid discount, a free game shows layout 4 with the value plus a
                        // suffix, a selected game shows layout 3 with the value in discountText2,
                        // and any other game shows layout 1 with the value in discountText1.
                        if (gameInfo.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.VISIBLE);
                            holder.discountText4.setText(gameInfo.getDiscount() + "折");
                        } else if (gameInfo.getSelected_game() == 1) {
                            holder.discountLayout3.setVisibility(View.VISIBLE);
                            holder.discountText2.setText(String.valueOf(gameInfo.getDiscount()));
                            holder.discountText3.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout1.setVisibility(View.VISIBLE);
                            holder.discountText1.setText(String.valueOf(gameInfo.getDiscount()));
                        }
                    }
                } else if (showDiscount == 2) {
                    // Same decision tree as the showDiscount 1 branch, but fed by the flash
                    // discount.
                    if (gameInfo.getFlash_discount() <= 0F || gameInfo.getFlash_discount() >= 10F) {
                        if (gameInfo.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.GONE);
                        } else if (gameInfo.getSelected_game() == 1) {
                            holder.discountLayout2.setVisibility(View.VISIBLE);
                        } else {
                            holder.discountText3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (gameInfo.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.VISIBLE);
                            holder.discountText4.setText(gameInfo.getFlash_discount() + "折");
                        } else if (gameInfo.getSelected_game() == 1) {
                            holder.discountLayout3.setVisibility(View.VISIBLE);
                            holder.discountText2.setText(String.valueOf(gameInfo.getFlash_discount()));
                            holder.discountText3.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout1.setVisibility(View.VISIBLE);
                            holder.discountText1.setText(String.valueOf(gameInfo.getFlash_discount()));
                        }
                    }
                }
            } else {
                // Fallback with no usable discount: free shows layout 4 without text, selected
                // shows layout 2, and otherwise only discountText3 is shown.
                if (gameInfo.getFree() == 1) {
                    holder.discountLayout4.setVisibility(View.VISIBLE);
                    holder.discountText4.setVisibility(View.GONE);
                } else if (gameInfo.getSelected_game() == 1) {
                    holder.discountLayout2.setVisibility(View.VISIBLE);
                } else {
                    holder.discountText3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_top_banner, parent, false);
        // The inflated page is forced to fill the carousel in both directions, whatever the layout
        // file declares.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(itemView);
    }

    /**
     * A non-static inner class, so it can read the adapter's context when sizing the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView bannerImage;
        public ConstraintLayout bottomLayout;
        public TextView tagText;
        public View bgView1;
        public View bgView2;

        public ShapeableImageView gameIcon;
        public MarqueeTextView gameName;
        public TextView gameSuffix;
        public TextView infoText;

        public LinearLayout discountContainer;
        public LinearLayout discountLayout1, discountLayout2, discountLayout3, discountLayout4, discountLayout5, discountLayout6;
        public TextView discountText1, discountText2, discountText3, discountText4, discountText5, discountText6;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bannerImage = itemView.findViewById(R.id.iv_banner);
            bottomLayout = itemView.findViewById(R.id.cl_bottom_bg);
            tagText = itemView.findViewById(R.id.tv_tag);
            bgView1 = itemView.findViewById(R.id.view_bg_1);
            bgView2 = itemView.findViewById(R.id.view_bg_2);

            gameIcon = itemView.findViewById(R.id.iv_icon);
            gameName = itemView.findViewById(R.id.tv_game_name);
            gameSuffix = itemView.findViewById(R.id.tv_game_suffix);
            infoText = itemView.findViewById(R.id.tv_info_middle);


            discountContainer = itemView.findViewById(R.id.ll_discount);
            discountLayout1 = itemView.findViewById(R.id.ll_discount_1);
            discountLayout2 = itemView.findViewById(R.id.ll_discount_2);
            discountLayout3 = itemView.findViewById(R.id.ll_discount_3);
            discountLayout4 = itemView.findViewById(R.id.ll_discount_4);
            discountLayout5 = itemView.findViewById(R.id.ll_discount_5);
            discountLayout6 = itemView.findViewById(R.id.ll_discount_6);

            discountText1 = itemView.findViewById(R.id.tv_discount_1);
            discountText2 = itemView.findViewById(R.id.tv_discount_2);
            discountText3 = itemView.findViewById(R.id.tv_discount_3);
            discountText4 = itemView.findViewById(R.id.tv_discount_4);
            discountText5 = itemView.findViewById(R.id.tv_discount_5);
            discountText6 = itemView.findViewById(R.id.tv_discount_6);

            ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
            // The image is 20dp narrower than the screen, and its height keeps a 750:442 ratio.
            // Example: a 1080px screen at density 3 gives a width of 1020 and an integer height of
            // 1020 * 442 / 750 = 601.
            int width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20);
            int height = width * 442 / 750;
            layoutParams.width = width;
            layoutParams.height = height;
            bannerImage.setLayoutParams(layoutParams);
        }
    }
}
