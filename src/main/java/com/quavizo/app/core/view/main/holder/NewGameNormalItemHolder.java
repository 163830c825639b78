/*
 * Fills one game list row from a GameInfoVo. The row shows the icon, the name, a tag row, a
 * reserve or first-release badge, a play count, a genre line and at most one discount badge.
 * bindData runs every step on each bind. It rebuilds the Flexbox tag row from scratch, shows the
 * summary text only when no tag was added, and hands the badge choice to updateDiscountViews.
 * Clicks go through the fragment field, which restoreViewState fills from tags on the item view.
 * While that field is null, row and tag-row clicks do nothing. The row click also reports
 * statistics events.
 */
package com.quavizo.app.core.view.main.holder;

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
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;
import com.quavizo.app.newproject.BuildConfig;
import com.quavizo.app.utils.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewGameNormalItemHolder extends AbsItemHolder<GameInfoVo, NewGameNormalItemHolder.ViewHolder> {
    /**
     * Recomputed at the start of every bind as 240 minus reservedWidth. For example, reservedWidth
     * 40 gives 200 dp, which is converted to pixels at the end of bindData.
     */
    private int nameMaxWidth;//游戏名最大宽度(dp)
    /**
     * Only the int constructor sets this; otherwise it stays 0, so the name can use the full 240
     * dp.
     */
    private int reservedWidth;//从游戏名基准宽度中扣除的值
    private boolean compact;
    private float density;//屏幕密度
    /**
     * Set only by restoreViewState, from the item view tag R.id.tag_sub_fragment.
     */
    private BaseFragment subFragment;

    /**
     * Opens the detail page with the game type read from vo at click time. Unlike the root click,
     * it reports no statistics events.
     */
    private void onFlexBoxClick(GameInfoVo vo, View view) {
        if (fragment != null) {
            fragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }

    /**
     * 折扣相关
     */
    private void updateDiscountViews(@NonNull ViewHolder vh, @NonNull GameInfoVo vo) {
        // Row views are recycled, so every badge is hidden first and at most one is turned back on
        // below. discountText4 is not reset here; each free branch sets its visibility itself.
        vh.discountLayout1.setVisibility(View.GONE);    //折扣
        vh.discountLayout2.setVisibility(View.GONE);    //优选
        vh.discountLayout3.setVisibility(View.GONE);    //优选折扣
        vh.discountLayout4.setVisibility(View.GONE);    //免费
        vh.discountLayout5.setVisibility(View.GONE);    //专区，有折扣
        vh.discountLayout6.setVisibility(View.GONE);    //专区，无折扣
        vh.discountText3.setVisibility(View.GONE);
        vh.discountText6.setVisibility(View.GONE);
        // When gdm is 1 outside restricted mode, only discountText6 is shown and every badge
        // layout stays hidden.
        if (vo.getGdm() == 1 && !BuildConfig.RESTRICTED_MODE) {
            vh.discountText6.setVisibility(View.VISIBLE);
        } else {
            // showDiscount picks the source of the number. 1 uses getDiscount, 2 uses
            // getFlash_discount, and any other value shows a badge with no number.
            int showDiscount = vo.showDiscount();
            switch (showDiscount) {
                case 1:
                case 2:
                    switch (showDiscount) {
                        case 1:
                            // A value of 0 or less, or 10 or more, counts as no discount. For
                            // example, 0 or 10 falls into this branch, while 8 goes to the else
                            // branch. Both branches use the same priority: free, then 专区
                            // (unshare), then 优选 (selected), then plain.
                            if (vo.getDiscount() <= 0 || vo.getDiscount() >= 10) {
                                //免费 --> 专区 -->优选
                                if (vo.getFree() == 1) {      //免费
                                    vh.discountLayout4.setVisibility(View.VISIBLE);//免费
                                    vh.discountText4.setVisibility(View.GONE);
                                } else if (vo.getUnshare() == 1) {  //专区
                                    vh.discountLayout6.setVisibility(View.VISIBLE);//专区
                                } else if (vo.getSelected_game() == 1) {//优选
                                    vh.discountLayout2.setVisibility(View.VISIBLE);//优选
                                } else {
                                    // None of free, unshare or selected applies and there is no
                                    // number, so only the bare discountText3 is shown.
                                    vh.discountText3.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (vo.getFree() == 1) {  //免费
                                    vh.discountLayout4.setVisibility(View.VISIBLE);//免费
                                    vh.discountText4.setVisibility(View.VISIBLE);
                                    // Only the free badge adds the 折 suffix to the number. For
                                    // example, discount 8 shows "8折"; the other badges set the
                                    // bare number.
                                    vh.discountText4.setText(vo.getDiscount() + "折");
                                } else if (vo.getUnshare() == 1) {  //专区
                                    vh.discountLayout5.setVisibility(View.VISIBLE);//专区
                                    vh.discountText5.setText(String.valueOf(vo.getDiscount()));//专区
                                } else if (vo.getSelected_game() == 1) {//优选
                                    // The 优选 badge with a discount writes its number into
                                    // discountText2 and keeps discountText3 hidden.
                                    vh.discountLayout3.setVisibility(View.VISIBLE);//优选
                                    vh.discountText2.setText(String.valueOf(vo.getDiscount()));
                                    vh.discountText3.setVisibility(View.GONE);//优选
                                } else {
                                    vh.discountLayout1.setVisibility(View.VISIBLE);
                                    vh.discountText1.setText(String.valueOf(vo.getDiscount()));
                                }
                            }
                            break;
                        case 2:
                            // Same decision tree as case 1, but driven by the flash discount
                            // value.
                            if (vo.getFlash_discount() <= 0 || vo.getFlash_discount() >= 10) {
                                //免费 --> 专区 -->优选
                                if (vo.getFree() == 1) {      //免费
                                    vh.discountLayout4.setVisibility(View.VISIBLE);
                                    vh.discountText4.setVisibility(View.GONE);
                                } else if (vo.getUnshare() == 1) {  //专区
                                    vh.discountLayout6.setVisibility(View.VISIBLE);//专区
                                } else if (vo.getSelected_game() == 1) {//优选
                                    vh.discountLayout2.setVisibility(View.VISIBLE);//优选
                                } else {
                                    vh.discountText3.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (vo.getFree() == 1) {//免费
                                    vh.discountLayout4.setVisibility(View.VISIBLE);
                                    vh.discountText4.setVisibility(View.VISIBLE);
                                    // The flash discount also gets the 折 suffix inside the free
                                    // badge, for example "6折".
                                    vh.discountText4.setText(vo.getFlash_discount() + "折");
                                } else if (vo.getUnshare() == 1) {  //专区
                                    vh.discountLayout5.setVisibility(View.VISIBLE);//专区
                                    vh.discountText5.setText(String.valueOf(vo.getFlash_discount()));//专区
                                } else if (vo.getSelected_game() == 1) {//优选
                                    vh.discountLayout3.setVisibility(View.VISIBLE);//优选
                                    vh.discountText2.setText(String.valueOf(vo.getFlash_discount()));
                                    vh.discountText3.setVisibility(View.GONE);//优选
                                } else {
                                    vh.discountLayout1.setVisibility(View.VISIBLE);
                                    vh.discountText1.setText(String.valueOf(vo.getFlash_discount()));
                                }
                            }
                            break;
                    }
                    break;
                // For any other showDiscount value, no number is shown; the badge is chosen by the
                // same free, 专区, 优选 priority.
                default:
                    if (vo.getFree() == 1) {//免费
                        vh.discountLayout4.setVisibility(View.VISIBLE);
                        vh.discountText4.setVisibility(View.GONE);
                    } else if (vo.getUnshare() == 1) {  //专区
                        vh.discountLayout6.setVisibility(View.VISIBLE);//专区
                    } else if (vo.getSelected_game() == 1) {//优选
                        vh.discountLayout2.setVisibility(View.VISIBLE);//优选
                    } else {
                        vh.discountText3.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a server-provided label as a grey pill on a light fill with 2 dp corners.
     * setTextSize(10) is in sp, and the padding is 5 dp horizontal and 2 dp vertical.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean bean) {
        TextView tv = new TextView(context);
        tv.setText(bean.getLabel_name());
        tv.setIncludeFontPadding(false);
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor("#666666"));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Giving the gradient two identical colours produces a solid fill.
        gradientDrawable.setColors(new int[]{Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")});
        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context, 2));
        tv.setBackground(gradientDrawable);
        tv.setPadding(ScreenUtil.dp2px(context, 5),
                ScreenUtil.dp2px(context, 2),
                ScreenUtil.dp2px(context, 5),
                ScreenUtil.dp2px(context, 2));
        return tv;
    }

    /**
     * Builds the fixed tags (专服, 可加速, 省心玩) as white pills with a thin blue outline and blue text,
     * so they stand apart from the grey server labels.
     */
    private View createTagView(String title) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setIncludeFontPadding(false);
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor("#4E76FF"));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context, 2));
        gradientDrawable.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        // The 0.5 dp outline width is converted to pixels with the same helper as the padding.
        gradientDrawable.setStroke(ScreenUtil.dp2px(context, 0.5f), Color.parseColor("#4E76FF"));
        tv.setBackground(gradientDrawable);
        tv.setPadding(ScreenUtil.dp2px(context, 5),
                ScreenUtil.dp2px(context, 2),
                ScreenUtil.dp2px(context, 5),
                ScreenUtil.dp2px(context, 2));
        return tv;
    }

    /**
     * Opens the detail page with the game type captured at bind time. It then reports one
     * statistics event per entry in vo's event list, passing the event position along.
     */
    private void onRootClick(GameInfoVo vo, int original_game_type, View it) {
        //跳转到游戏详情
        if (fragment != null) {
            fragment.goGameDetail(vo.getGameid(), original_game_type);
        }

        //游戏推荐埋点
        int pos = vo.getEventPosition();
        List<Integer> eventTypeList = vo.getEventList();
        if (eventTypeList != null && eventTypeList.size() > 0) {
            for (Integer eventType : eventTypeList) {
                // Each case passes its own type number, so types 1 to 4 report with that type, and
                // any other type reports nothing. A null or empty event list also skips reporting.
                switch (original_game_type) {
                    case 1:
                        JiuYaoStatisticsApi.getInstance().reportGameEvent(1, eventType, pos);
                        break;
                    case 2:
                        JiuYaoStatisticsApi.getInstance().reportGameEvent(2, eventType, pos);
                        break;
                    case 3:
                        JiuYaoStatisticsApi.getInstance().reportGameEvent(3, eventType, pos);
                        break;
                    case 4:
                        JiuYaoStatisticsApi.getInstance().reportGameEvent(4, eventType, pos);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo vo) {
        // Recomputed on each bind, so a reservedWidth set by the constructor takes effect from the
        // first bind.
        nameMaxWidth = 240 - reservedWidth;
        GlideUtils.loadImage(context, vo.getGameicon(), holder.gameIcon);
        int original_game_type = vo.getGame_type();
        holder.rootLayout.setVisibility(View.VISIBLE);
        // The lambda captures this bind's vo and type. Rebinding a recycled row replaces the
        // listener, so a click never uses stale data.
        holder.rootLayout.setOnClickListener(it -> onRootClick(vo, original_game_type, it));

        //游戏名
        String gamename = vo.getGamename();
        holder.gameName.setText(gamename);

        //标签
        {
            // isSet records whether any tag was added. maxCount limits the server labels to 3
            // minus one for each fixed tag. For example, 专服 and 可加速 leave room for one label.
            boolean isSet = false;
            int maxCount = 3;
            // Clears the tags left from the previous bind of this recycled row.
            holder.flexBoxLayout.removeAllViews();
            holder.flexBoxLayout.setVisibility(View.VISIBLE);
            holder.infoBottom.setVisibility(View.GONE);

            //专服
            if (vo.getUnshare() == 1) {
                FlexboxLayout.LayoutParams cLP = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cLP.rightMargin = (int) (2 * ScreenUtil.getDensity(context));
                cLP.topMargin = (int) (4 * ScreenUtil.getDensity(context));
                holder.flexBoxLayout.addView(createTagView("专服"), cLP);
                maxCount -= 1;
                isSet = true;
            }

            /**加速*/
            if (!BuildConfig.RESTRICTED_MODE && (Setting.HIDE_ACCELERATE != 1)) {
                if (vo.getAccelerate_status() != 0) {
                    FlexboxLayout.LayoutParams cLP = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cLP.rightMargin = (int) (2 * ScreenUtil.getDensity(context));
                    cLP.topMargin = (int) (4 * ScreenUtil.getDensity(context));
                    holder.flexBoxLayout.addView(createTagView("可加速"), cLP);
                    maxCount -= 1;
                    isSet = true;
                }

            }
            //省心
            if (Setting.CAREFREE_GAME_IDS != null && Setting.CAREFREE_GAME_IDS.size() > 0) {
                // Ids are compared as strings, so the game id is converted with String.valueOf.
                // Each matching entry adds one 省心玩 tag and reduces maxCount by one.
                for (int i = 0; i < Setting.CAREFREE_GAME_IDS.size(); i++) {
                    if (Setting.CAREFREE_GAME_IDS.get(i).equals(String.valueOf(vo.getGameid()))) {
                        FlexboxLayout.LayoutParams cLP = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        cLP.rightMargin = (int) (2 * ScreenUtil.getDensity(context));
                        cLP.topMargin = (int) (4 * ScreenUtil.getDensity(context));
                        holder.flexBoxLayout.addView(createTagView("省心玩"), cLP);
                        maxCount -= 1;
                        isSet = true;
                    }
                }
            }

            //其他tag
            if (vo.getGame_labels() != null && !vo.getGame_labels().isEmpty()) {
                //其他标签
                List<GameInfoVo.GameLabelsBean> labelList;
                // Takes the first maxCount labels. For example, 5 labels with maxCount 2 shows the
                // first two; a shorter list is used whole.
                if (vo.getGame_labels().size() > maxCount) {
                    labelList = vo.getGame_labels().subList(0, maxCount);
                } else {
                    labelList = vo.getGame_labels();
                }

                for (GameInfoVo.GameLabelsBean label : labelList) {
                    FlexboxLayout.LayoutParams cLP = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cLP.rightMargin = (int) (2 * ScreenUtil.getDensity(context));
                    cLP.topMargin = (int) (4 * ScreenUtil.getDensity(context));
                    holder.flexBoxLayout.addView(createLabelView(label), cLP);
                }
                // Set even when maxCount has dropped to 0 and no label view was added, as long as
                // the label list is non-empty.
                isSet = true;
            }

            // The tag row and the summary line are mutually exclusive. The summary appears only
            // when no tag of any kind was added.
            if (isSet) {
                holder.flexBoxLayout.setVisibility(View.VISIBLE);
                holder.infoBottom.setVisibility(View.GONE);
            } else {
                holder.flexBoxLayout.setVisibility(View.GONE);
                holder.infoBottom.setVisibility(View.VISIBLE);
                holder.infoBottom.setText(vo.getGame_summary());
            }

            holder.flexBoxLayout.setOnClickListener(it -> onFlexBoxClick(vo, it));
        }

        //首发小标签
        holder.firstTag.setVisibility(View.GONE);
        // The reserve badge wins. The first-release badge is considered only when the game is not
        // in reserve state.
        if (vo.isIs_reserve_status()) {
            holder.reserveTag.setVisibility(View.VISIBLE);
        } else {
            holder.reserveTag.setVisibility(View.GONE);
            if (vo.getIs_first() == 1) {
                holder.firstTag.setVisibility(View.VISIBLE);
                // online_time is in seconds and is multiplied by 1000L, in long arithmetic, to get
                // milliseconds. If getDayDiff returns 0 the formatted time is shown, otherwise the
                // text 首发.
                if (CommonUtils.getDayDiff(vo.getOnline_time() * 1000L) == 0) {
                    holder.firstTag.setText(CommonUtils.formatTime(vo.getOnline_time() * 1000L));
                } else {
                    holder.firstTag.setText("首发");
                }
            } else {
                holder.firstTag.setVisibility(View.GONE);
            }
        }

        // The play count appears only when there is no other game name and the count is above 0.
        // It is formatted with CommonUtils.formatCount and followed by 人玩过.
        if (TextUtils.isEmpty(vo.getOtherGameName())) {
            if (vo.getPlay_count() > 0) {
                holder.playCount.setVisibility(View.VISIBLE);
                holder.playCount.setText(String.format("%s人玩过", CommonUtils.formatCount(vo.getPlay_count())));
            } else {
                holder.playCount.setVisibility(View.GONE);
            }
        } else {
            holder.playCount.setVisibility(View.GONE);
        }

        holder.infoMiddle.setVisibility(View.VISIBLE);
        holder.infoMiddle.setTextColor(Color.parseColor("#999999"));
        String genre_str = vo.getGenre_str();
        // Bullets inside the genre string become spaces, so a bullet only separates the appended
        // other game name. For example, "角色•卡牌" with other name X becomes "角色 卡牌•X".
        genre_str = genre_str.replace("•", " ");
        if (!TextUtils.isEmpty(vo.getOtherGameName())) {
            genre_str = genre_str + "•" + vo.getOtherGameName();
        }
        holder.infoMiddle.setText(genre_str);

        //折扣相关
        updateDiscountViews(holder, vo);

        // Widths are applied last, after all text has been set. The name uses the dp width
        // computed at the start of bindData.
        holder.gameName.setMaxWidth(ScreenUtil.dp2px(context, nameMaxWidth));
        // The middle line may use the screen width minus 230 dp. For example, a 1080 px screen at
        // density 3 allows 1080 − 690 = 390 px.
        holder.infoMiddle.setMaxWidth(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 230));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_normal_new;
    }

    /**
     * Caches every child view once per inflated row, so binds do no lookups. gameSuffix is looked
     * up but never set by bindData.
     */
    public static class ViewHolder extends AbsHolder {
        public LinearLayout rootLayout;
        public ImageView gameIcon;//游戏icon
        public TextView gameName;//游戏名
        private TextView gameSuffix;//副标题
        public TextView playCount;//玩过人数
        public LinearLayout reserveTag;//预约标签
        public LinearLayout discountLayout1;//折扣
        public LinearLayout discountLayout2;//优选，无折扣
        public LinearLayout discountLayout3;//优选，有折扣时展示折扣并隐藏discountText3
        public LinearLayout discountLayout4;//免费
        public LinearLayout discountLayout5;//专区，有折扣
        public LinearLayout discountLayout6;//专区，无折扣
        public TextView discountText1;
        public TextView discountText2;
        public TextView discountText3;
        public TextView discountText4;
        public TextView discountText5;
        public TextView discountText6;
        public TextView infoMiddle;
        public FlexboxLayout flexBoxLayout;

        public TextView infoBottom;
        private TextView firstTag;          //首发标签

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.ll_rootview);
            gameIcon = findView(R.id.gameIconIV);
            gameName = findView(R.id.tv_game_name);
            gameSuffix = itemView.findViewById(R.id.tv_game_suffix);
            playCount = itemView.findViewById(R.id.tv_play_count);
            reserveTag = itemView.findViewById(R.id.ll_game_reserve_tag);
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
            infoMiddle = findView(R.id.tv_info_middle);
            flexBoxLayout = findView(R.id.flex_box_layout);
            infoBottom = findView(R.id.tv_info_bottom);
            firstTag = findView(R.id.tv_game_first_tag);
        }
    }

    /**
     * Loaded from the R.array.color_list resource in the constructor and read by getColor.
     */
    protected List<String> colorList;

    /**
     * Defaults to non-compact with reservedWidth 0.
     */
    public NewGameNormalItemHolder(Context context) {
        this(context, false);
    }

    /**
     * Chains to the boolean constructor, then stores the width to subtract from the 240 dp name
     * width on each bind.
     */
    public NewGameNormalItemHolder(Context context, int reservedWidth) {
        this(context, false);
        this.reservedWidth = reservedWidth;
    }

    /**
     * Every constructor ends here, so density and colorList are always loaded from the context
     * passed to super.
     */
    public NewGameNormalItemHolder(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        density = ScreenUtil.getDensity(this.context);
        colorList = Arrays.asList(this.context.getResources().getStringArray(R.array.color_list));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Cycles through the colour list. For example, with 5 colours, position 7 gives index 7 % 5 =
     * 2. Positions below the size return their own entry, which equals the modulo result.
     */
    public String getColor(int position) {
        if (position < colorList.size()) {
            return colorList.get(position);
        } else {
            return colorList.get(position % colorList.size());
        }
    }

    /**
     * Writes each saved key and value back as a tag on the item view, then reads the fragment
     * references from those tags. The fragment field is overwritten with null when the tag is
     * absent, which disables navigation on click.
     */
    public void restoreViewState(ViewHolder holder, HashMap<Integer, Object> map) {
        if (map != null && map.size() > 0) {
            for (Integer key : map.keySet()) {
                holder.itemView.setTag(key, map.get(key));
            }
        }
        // Tag values are cast to BaseFragment, so whoever saves the map must store BaseFragment
        // instances under R.id.tag_fragment and R.id.tag_sub_fragment.
        this.fragment = (BaseFragment) holder.itemView.getTag(R.id.tag_fragment);
        this.subFragment = (BaseFragment) holder.itemView.getTag(R.id.tag_sub_fragment);
    }
}
