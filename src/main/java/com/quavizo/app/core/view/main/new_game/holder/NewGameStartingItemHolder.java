/*
 * Binds one game row in the new-game list: icon, name, genre line, a row of tag chips or a
 * summary, a reserve or first-launch marker, a play count and one discount badge. bindItem sets
 * every view on each call and calls updateDiscountBadges last, so a reused row does not keep state
 * from the game it showed before. Chips come from createTagView for the three special tags and
 * from createLabelView for the game's own labels, and both draw on one shared slot count. A tap on
 * the row or on the chip area opens the game detail through the inherited fragment, and only the
 * row tap also reports statistics events.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.Setting;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;
import com.quavizo.app.newproject.BuildConfig;
import com.quavizo.app.utils.CommonUtils;

import java.util.List;

public class NewGameStartingItemHolder extends AbsItemHolder<GameInfoVo, NewGameStartingItemHolder.ViewHolder> {
    private boolean topMode;

    public NewGameStartingItemHolder(Context context) {
        super(context);
    }

    public NewGameStartingItemHolder(Context context, boolean topMode) {
        super(context);
        this.topMode = topMode;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that ViewHolder looks up; NewGameTopItemHolder swaps in
        // its own layout and relies on the same ids.
        return R.layout.item_new_game_starting_game;
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 更新折扣标签显示状态
     */
    private void updateDiscountBadges(@NonNull ViewHolder holder, @NonNull GameInfoVo gameInfoVo) {
        // 首先隐藏所有折扣标签
        holder.llDiscount1.setVisibility(View.GONE);
        // Every container and the two standalone texts are reset because the holder is reused for
        // other games; each branch below then turns on just the badge it needs, and without this
        // reset an earlier game's badge would stay visible next to the new one.
        holder.llDiscount2.setVisibility(View.GONE);
        holder.llDiscount3.setVisibility(View.GONE);
        holder.llDiscount4.setVisibility(View.GONE);
        holder.llDiscount5.setVisibility(View.GONE);
        holder.llDiscount6.setVisibility(View.GONE);
        holder.tvDiscount3.setVisibility(View.GONE);
        holder.tvDiscount6.setVisibility(View.GONE);

        // A value of 1 from getGdm wins over every other badge while platform features are not
        // hidden: only tvDiscount6 shows and all discount rules below are skipped.
        if (gameInfoVo.getGdm() == 1 && !BuildConfig.HIDE_PLATFORM_FEATURES) {
            holder.tvDiscount6.setVisibility(View.VISIBLE);
            return;
        }

        // showDiscount picks the rate: 1 reads getDiscount, 2 reads getFlash_discount, and any
        // other value takes the no-discount fallback at the end.
        int discountType = gameInfoVo.showDiscount();

        if (discountType == 1 || discountType == 2) {
            if (discountType == 1) {
                // Only a rate strictly between 0 and 10 counts; 0, 10 or anything outside gets the
                // same badge as no discount. In every case the order is free first, then selected
                // game, then the plain badge, so a game that is both free and selected gets the
                // free badge.
                if (gameInfoVo.getDiscount() <= 0 || gameInfoVo.getDiscount() >= 10) {
                    // 无效折扣
                    if (gameInfoVo.getFree() == 1) {
                        holder.llDiscount4.setVisibility(View.VISIBLE);
                        holder.tvDiscount4.setVisibility(View.GONE);
                    } else if (gameInfoVo.getSelected_game() == 1) {
                        holder.llDiscount2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDiscount3.setVisibility(View.VISIBLE);
                    }
                } else if (gameInfoVo.getFree() == 1) {
                    holder.llDiscount4.setVisibility(View.VISIBLE);
                    holder.tvDiscount4.setVisibility(View.VISIBLE);
                    // Example: a free game with a rate of 5 shows llDiscount4 with the text "5折";
                    // the text view is made visible here because the invalid-rate branch hides it.
                    holder.tvDiscount4.setText(gameInfoVo.getDiscount() + "折");
                } else if (gameInfoVo.getSelected_game() == 1) {
                    holder.llDiscount3.setVisibility(View.VISIBLE);
                    // The selected-game badge writes its number into tvDiscount2 inside
                    // llDiscount3, while tvDiscount3 stays hidden.
                    holder.tvDiscount2.setText(String.valueOf(gameInfoVo.getDiscount()));
                    holder.tvDiscount3.setVisibility(View.GONE);
                } else {
                    holder.llDiscount1.setVisibility(View.VISIBLE);
                    holder.tvDiscount1.setText(String.valueOf(gameInfoVo.getDiscount()));
                }
            } else if (discountType == 2) {
                // Same rules as the regular rate above, applied to the flash rate, so a change to
                // one branch usually needs the same change here.
                if (gameInfoVo.getFlash_discount() <= 0 || gameInfoVo.getFlash_discount() >= 10) {
                    // 无效折扣
                    if (gameInfoVo.getFree() == 1) {
                        holder.llDiscount4.setVisibility(View.VISIBLE);
                        holder.tvDiscount4.setVisibility(View.GONE);
                    } else if (gameInfoVo.getSelected_game() == 1) {
                        holder.llDiscount2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDiscount3.setVisibility(View.VISIBLE);
                    }
                } else if (gameInfoVo.getFree() == 1) {
                    holder.llDiscount4.setVisibility(View.VISIBLE);
                    holder.tvDiscount4.setVisibility(View.VISIBLE);
                    holder.tvDiscount4.setText(gameInfoVo.getFlash_discount() + "折");
                } else if (gameInfoVo.getSelected_game() == 1) {
                    holder.llDiscount3.setVisibility(View.VISIBLE);
                    holder.tvDiscount2.setText(String.valueOf(gameInfoVo.getFlash_discount()));
                    holder.tvDiscount3.setVisibility(View.GONE);
                } else {
                    holder.llDiscount1.setVisibility(View.VISIBLE);
                    holder.tvDiscount1.setText(String.valueOf(gameInfoVo.getFlash_discount()));
                }
            }
        } else {
            // 默认显示（无折扣）
            if (gameInfoVo.getFree() == 1) {
                // Reached when showDiscount is neither 1 nor 2; the order free, selected, plain
                // matches the invalid-rate branches above.
                holder.llDiscount4.setVisibility(View.VISIBLE);
                holder.tvDiscount4.setVisibility(View.GONE);
            } else if (gameInfoVo.getSelected_game() == 1) {
                holder.llDiscount2.setVisibility(View.VISIBLE);
            } else {
                holder.tvDiscount3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on every bind, including reused rows, so each view that can change is set explicitly
     * both on and off rather than left at its layout default.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo vo) {
        // 加载游戏图标
        GlideUtils.loadRoundImage(context, vo.getGameicon(), holder.ivGameIcon);

        int gameType = vo.getGame_type();

        // 设置整个项的点击事件
        holder.llRootView.setVisibility(View.VISIBLE);
        // The listener captures this call's vo and game type; rebinding the row replaces the
        // listener, so a click acts on the game currently shown.
        holder.llRootView.setOnClickListener(view -> {
            onItemClick(vo, gameType, view);
        });

        // 设置游戏名称
        String gameName = vo.getGamename();
        holder.tvGameName.setText(gameName);

        // 清空之前的状态标签
        holder.flexBoxLayout.removeAllViews();
        holder.flexBoxLayout.setVisibility(View.VISIBLE);
        holder.tvInfoBottom.setVisibility(View.GONE);

        // 可显示的标签数量
        int index = 3;
        // exclusive becomes true as soon as any chip, special or label, is added, and it decides
        // below between the chip row and the summary text.
        boolean exclusive = false;

        // 专服
        if (vo.getUnshare() == 1) {
            // index is how many game labels may follow the special tags; it starts at 3 and each
            // special tag takes one slot. Setting it to 2 equals one decrement only because this
            // check runs first.
            index = 2;
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are density multiples: at density 3 this gives 6 px right and 12 px top,
            // that is 2 dp and 4 dp; the int cast drops any fraction.
            layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
            layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
            holder.flexBoxLayout.addView(createTagView("专服"), layoutParams);
            exclusive = true;
        }

        // 加速
        if (!BuildConfig.HIDE_PLATFORM_FEATURES){
            // The accelerate chip needs the build flag off, the global accelerateHideFlag not
            // equal to 1 and a nonzero accelerate status on the game.
            if (Setting.accelerateHideFlag != 1 && vo.getAccelerate_status() != 0){
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
                holder.flexBoxLayout.addView(createTagView("可加速"), layoutParams);
                index--;
                exclusive = true;
            }
        }

        // 省心玩
        if (Setting.worryFreeGameIds != null && Setting.worryFreeGameIds.size() > 0){
            // Each id in the global list is compared with the game id as a string and the loop
            // does not stop at a match, so a duplicated id adds another chip and takes another
            // label slot.
            for (int i = 0; i < Setting.worryFreeGameIds.size(); i++) {
                if (Setting.worryFreeGameIds.get(i).equals(String.valueOf(vo.getGameid()))) {
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                    layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
                    holder.flexBoxLayout.addView(createTagView("省心玩"), layoutParams);
                    index--;
                    exclusive = true;
                }
            }
        }

        // With all three special tags present the count reaches 0 or less. It is raised to 1 so at
        // least one game label still shows: at most 4 chips in total.
        if (index <= 0){
            index = 1;
        }


        // 其他标签
        if (vo.getGame_labels() != null && !vo.getGame_labels().isEmpty()) {
            List<GameInfoVo.GameLabelsBean> labels = vo.getGame_labels();
            // 如果标签太多，只显示前N个
            if (labels.size() > index) {
                // subList keeps the first index labels; example: five labels with one special tag
                // (index 2) show just the first two.
                labels = labels.subList(0, index);
            }

            for (GameInfoVo.GameLabelsBean label : labels) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
                holder.flexBoxLayout.addView(createLabelView(label), layoutParams);
            }
            // Any non-empty label list makes the chip row win, even though at most index labels
            // were drawn.
            exclusive = true;
        }

        // 根据是否有标签显示不同的内容区域
        if (exclusive) {
            // 显示标签区域
            holder.flexBoxLayout.setVisibility(View.VISIBLE);
            holder.tvInfoBottom.setVisibility(View.GONE);
        } else {
            // 没有标签时，显示简介
            holder.flexBoxLayout.setVisibility(View.GONE);
            holder.tvInfoBottom.setVisibility(View.VISIBLE);
            // 设置简介文字
            holder.tvInfoBottom.setText(vo.getGame_summary());
        }

        // 设置标签区域的点击事件
        holder.flexBoxLayout.setOnClickListener(view -> {
            // A tap on the chip area opens the game detail like the row tap but reports no
            // statistics events.
            onFlexBoxClick(vo, view);
        });

        // 游戏首发标签
        holder.tvGameFirstTag.setVisibility(View.GONE);

        // 处理游戏预约或首发标签
        if (vo.isIs_reserve_status()) {
            // Reserve status takes precedence: the first-launch text keeps the hidden state set
            // above and only the reserve marker shows.
            holder.llGameReserveTag.setVisibility(View.VISIBLE);
        } else {
            holder.llGameReserveTag.setVisibility(View.GONE);
            if(vo.getIs_first() == 1){
                holder.tvGameFirstTag.setVisibility(View.VISIBLE);
                // 判断首发
                if(CommonUtils.getDayOffset(vo.getOnline_time() * 1000L) == 0){
                    holder.tvGameFirstTag.setText(CommonUtils.formatOnlineTime(vo.getOnline_time() * 1000L));
                }else {
                    holder.tvGameFirstTag.setText("首发");
                }
            }else {
                holder.tvGameFirstTag.setVisibility(View.GONE);
            }
        }

        // 在玩人数
        if (TextUtils.isEmpty(vo.getOtherGameName())){
            // The play count is hidden whenever another game name is present, since that name goes
            // into the genre line below; it is also hidden for a count of 0 or less.
            if (vo.getPlay_count() > 0) {
                holder.tvPlayCount.setVisibility(View.VISIBLE);
                holder.tvPlayCount.setText(CommonUtils.formatCount(vo.getPlay_count()) + "人玩过");
            } else {
                holder.tvPlayCount.setVisibility(View.GONE);
            }
        }else {
            holder.tvPlayCount.setVisibility(View.GONE);
        }

        // 游戏类型
        holder.tvInfoMiddle.setVisibility(View.VISIBLE);
        holder.tvInfoMiddle.setTextColor(Color.parseColor("#999999"));

        // 设置类型文本
        String text = vo.getGenre_str().replace("•", " ");

        // Dots inside the genre string were turned into spaces, so the only dot left separates the
        // genres from the other game name; example: genre "A•B" with other name "X" gives "A B•X".
        if (!TextUtils.isEmpty(vo.getOtherGameName())){
            text =text + "•" + vo.getOtherGameName();
        }

        holder.tvInfoMiddle.setText(text);

        // 处理折扣标签显示
        updateDiscountBadges(holder, vo);
    }

    /**
     * 游戏标签样式
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        // Label chips are grey text on a light grey fill with 2 dp corners; a gradient of two
        // equal colors draws a solid fill. Font padding is off so the 2 dp vertical padding sets
        // the chip height.
        TextView textView = new TextView(context);
        textView.setText(labelsBean.getLabel_name());
        textView.setIncludeFontPadding(false);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#666666"));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")});
        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context, 2));
        textView.setBackground(gradientDrawable);
        textView.setPadding(ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2), ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2));
        return textView;
    }

    /**
     * 创建标签
     */
    private View createTagView(String text) {
        // Special tag chips share the label chip's text size and padding but use blue text on
        // white with a 0.5 dp blue border, which sets them apart from the game's own labels.
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(10);
        // 标签字体颜色
        textView.setTextColor(Color.parseColor("#4E76FF"));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context, 2));
        // 标签背景色
        gradientDrawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        // 边框粗细和颜色
        gradientDrawable.setStroke(ScreenUtil.dp2px(context, 0.5f), Color.parseColor("#4E76FF"));
        textView.setBackground(gradientDrawable);
        textView.setPadding(ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2), ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2));
        return textView;
    }

    /**
     * 整个项点击方法
     */
    private void onItemClick(GameInfoVo gameInfoVo, int gameType, View view) {
        // 调用Fragment的点击游戏方法
        if (this.fragment != null) {
            // Navigation happens only when a fragment is attached to this holder; the statistics
            // events below are reported either way.
            this.fragment.goGameDetail(gameInfoVo.getGameid(), gameType);
        }

        // 统计代码
        int eventPosition = gameInfoVo.getEventPosition();
        List<Integer> eventList = gameInfoVo.getEventList();
        if (eventList != null && eventList.size() > 0) {
            // Each event id in the game's list is reported once with the game type as the first
            // argument and the game's event position; a game type outside 1 to 4 reports nothing.
            for (Integer id : eventList) {
                switch (gameType) {
                    case 1:
                        JiuYaoStatisticsApi.getInstance().reportEvent(1, id, eventPosition);
                        break;
                    case 2:
                        JiuYaoStatisticsApi.getInstance().reportEvent(2, id, eventPosition);
                        break;
                    case 3:
                        JiuYaoStatisticsApi.getInstance().reportEvent(3, id, eventPosition);
                        break;
                    case 4:
                        JiuYaoStatisticsApi.getInstance().reportEvent(4, id, eventPosition);
                        break;
                }
            }
        }
    }

    /**
     * 标签点击方法
     */
    private void onFlexBoxClick(GameInfoVo gameInfoVo, View view) {
        // 调用Fragment的点击游戏方法
        if (this.fragment != null) {
            // Reads the game type from the object directly, the same value that bindItem passes to
            // onItemClick.
            this.fragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    public static class ViewHolder extends AbsHolder {
        public LinearLayout llRootView;
        public ImageView ivGameIcon;
        private TextView tvGameSuffix;
        public TextView tvGameName;
        public TextView tvInfoMiddle;
        public FlexboxLayout flexBoxLayout;
        public TextView tvInfoBottom;
        private TextView tvGameFirstTag;
        public TextView tvPlayCount;
        public LinearLayout llGameReserveTag;

        // 折扣标签
        public LinearLayout llDiscount1;
        public LinearLayout llDiscount2;
        public LinearLayout llDiscount3;
        public LinearLayout llDiscount4;
        public LinearLayout llDiscount5;
        public LinearLayout llDiscount6;
        public TextView tvDiscount1;
        public TextView tvDiscount2;
        public TextView tvDiscount3;
        public TextView tvDiscount4;
        public TextView tvDiscount5;
        public TextView tvDiscount6;

        public ViewHolder(View view) {
            super(view);
            // Some views are found through the base class findView and some directly on the view;
            // all ids must exist in whichever layout getLayoutId returns.
            llRootView = (LinearLayout) findView(R.id.ll_rootview);
            ivGameIcon = (ImageView) findView(R.id.gameIconIV);
            tvGameName = (TextView) findView(R.id.tv_game_name);
            tvInfoMiddle = (TextView) findView(R.id.tv_info_middle);
            flexBoxLayout = (FlexboxLayout) findView(R.id.flex_box_layout);
            tvInfoBottom = (TextView) findView(R.id.tv_info_bottom);
            tvGameFirstTag = (TextView) findView(R.id.tv_game_first_tag);
            tvGameSuffix = view.findViewById(R.id.tv_game_suffix);
            tvPlayCount = view.findViewById(R.id.tv_play_count);
            llGameReserveTag = view.findViewById(R.id.ll_game_reserve_tag);

            // 折扣标签
            llDiscount1 = view.findViewById(R.id.ll_discount_1);
            llDiscount2 = view.findViewById(R.id.ll_discount_2);
            llDiscount3 = view.findViewById(R.id.ll_discount_3);
            llDiscount4 = view.findViewById(R.id.ll_discount_4);
            llDiscount5 = view.findViewById(R.id.ll_discount_5);
            llDiscount6 = view.findViewById(R.id.ll_discount_6);
            tvDiscount1 = view.findViewById(R.id.tv_discount_1);
            tvDiscount2 = view.findViewById(R.id.tv_discount_2);
            tvDiscount3 = view.findViewById(R.id.tv_discount_3);
            tvDiscount4 = view.findViewById(R.id.tv_discount_4);
            tvDiscount5 = view.findViewById(R.id.tv_discount_5);
            tvDiscount6 = view.findViewById(R.id.tv_discount_6);
        }
    }

}
