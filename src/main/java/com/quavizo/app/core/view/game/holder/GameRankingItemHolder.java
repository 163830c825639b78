/*
 * Binds one game entry of a ranking list into a reused item view: icon, rank badge, name, tag
 * chips, play count, genre line, a discount badge and an optional large banner image. A list
 * adapter is expected to call bindTags first, which copies extra view tags onto the item and reads
 * the hosting fragment from them, and then bindItem, which fills every view from the GameInfoVo.
 * Click listeners registered in bindItem route through that fragment to the game detail screen,
 * and the row click also reports statistics events. Because the same ViewHolder is rebound to
 * different games, each bind resets the visibility and text of the views it touches before setting
 * them.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.Setting;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransformNew;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.network.statistics.JiuYaoStatisticsApi;
import com.quavizo.app.newproject.BuildConfig;
import com.quavizo.app.utils.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holder settings (indent, showBgPic, showIndex) are fixed at construction and apply to every row
 * this holder binds; per-row state lives only in the ViewHolder and its view tags.
 */
public class GameRankingItemHolder extends AbsItemHolder<GameInfoVo, GameRankingItemHolder.ViewHolder> {
    /**
     * Width in dp subtracted from the 240dp budget for the game name; for example an indent of 40
     * limits the name to 200dp.
     */
    public int indent;
    /**
     * Recomputed at the start of every bindItem as 240 minus indent, in dp.
     */
    private int nameMaxWidth;
    /**
     * Colors read from the color_list string array resource, indexed cyclically by getColorAt.
     */
    protected List<String> colorList;
    /**
     * When true and the game has a bg_pic, bindItem shows and loads the large banner image.
     */
    private boolean showBgPic;
    private float dpScale;

    private BaseFragment subFragment;


    @Override
    public int getLayoutId() {
        return R.layout.item_game_ranking;
    }
    /**
     * When false, the rank number or badge is hidden and every row gets the plain background.
     */
    private boolean showIndex=true;
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public GameRankingItemHolder(Context context) {
        this(context,false);
    }

    /**
     * Delegates with showBgPic false, so the banner never shows; indent is assigned after
     * delegation because the delegated constructor does not set it.
     */
    public GameRankingItemHolder(Context context,int indent){
        this(context,false);
        this.indent=indent;
    }

    /**
     * Leaves showIndex at its default of true.
     */
    public GameRankingItemHolder(Context context, boolean showBgPic) {
        super(context);
        this.showBgPic = showBgPic;
        this.dpScale = ScreenUtil.getDensity(context);
        colorList = Arrays.asList(context.getResources().getStringArray(R.array.color_list));
    }

    /**
     * Repeats the setup of the two-argument constructor instead of delegating, because showIndex
     * must also be set.
     */
    public GameRankingItemHolder(Context context, boolean showBgPic, boolean showIndex) {
        super(context);
        this.showBgPic = showBgPic;
        this.showIndex = showIndex;
        this.dpScale = ScreenUtil.getDensity(context);
        colorList = Arrays.asList(context.getResources().getStringArray(R.array.color_list));
    }


    /**
     * Handles a click on the whole row: opens the game detail screen when bindTags found a
     * fragment, then reports one statistics event per entry in the game's event list, each with
     * the game's event position. Only game types 1 to 4 are reported; other values open the detail
     * screen but send nothing.
     */
    private void onEventClick(GameInfoVo vo,int game_type, View v){
        if (fragment != null) {
            fragment.goGameDetail(vo.getGameid(), game_type);
        }
        int position = vo.getEventPosition();
        List<Integer> eventList = vo.getEventList();
        // A null or empty event list reports nothing.
        if (eventList != null && eventList.size() > 0) {
            for (Integer eventBean : eventList) {
                switch (game_type) {
                    case 1:
                        JiuYaoStatisticsApi.getInstance().reportEvent(1, eventBean, position);
                        break;
                    case 2:
                        JiuYaoStatisticsApi.getInstance().reportEvent(2, eventBean, position);
                        break;
                    case 3:
                        JiuYaoStatisticsApi.getInstance().reportEvent(3, eventBean, position);
                        break;
                    case 4:
                        JiuYaoStatisticsApi.getInstance().reportEvent(4, eventBean, position);
                        break;
                }
            }
        }
    }

    /**
     * Tag chip area click; like onBigImageClick it reads the game type from the item at click
     * time, while the row click passes the value captured at bind time.
     */
    private void onTagClick(GameInfoVo vo, View v){
        if (fragment != null) {
            fragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }
    private void onBigImageClick(GameInfoVo vo ,View v)
    {
        if (fragment != null) {
            fragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }


    /**
     * Chooses at most one discount badge. All six layouts and the two standalone texts are hidden
     * first so a recycled view never keeps a badge from its previous game. An item with gdm 1
     * shows only discountText6, unless BuildConfig.HIDE_EXTRA_INFO is set. Otherwise showDiscount
     * picks the value: 1 uses getDiscount, 2 uses getFlash_discount, and anything else skips the
     * number and goes straight to the free, unshare, selected, plain fallback.
     */
    private void bindDiscount(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        holder.discountLayout1.setVisibility(View.GONE);
        holder.discountLayout2.setVisibility(View.GONE);
        holder.discountLayout3.setVisibility(View.GONE);
        holder.discountLayout4.setVisibility(View.GONE);
        holder.discountLayout5.setVisibility(View.GONE);
        holder.discountLayout6.setVisibility(View.GONE);

        holder.discountText3.setVisibility(View.GONE);
        holder.discountText6.setVisibility(View.GONE);

        if(data.getGdm() ==1 && !BuildConfig.HIDE_EXTRA_INFO)
        {
            holder.discountText6.setVisibility(View.VISIBLE);

        }else
        {
            int showDiscount = data.showDiscount();

            // Both discount modes share one priority order: free first, then unshare, then
            // selected_game, then the plain badge. A value of 0 or less, or 10 or more, counts as
            // no discount and shows the no-number variant of the chosen badge; for example a
            // discount of 10 on a free game shows layout 4 with its text hidden.
            if (showDiscount == 1 || showDiscount == 2) {
                if (showDiscount == 1) {
                    if (data.getDiscount() <= 0 || data.getDiscount() >= 10) {
                        if (data.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.GONE);
                        } else if (data.getUnshare() == 1) {
                            holder.discountLayout6.setVisibility(View.VISIBLE);
                        } else  if(data.getSelected_game() == 1){
                            holder.discountLayout2.setVisibility(View.VISIBLE);
                        }else {
                            holder.discountText3.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Valid discount: free games show the value with a suffix inside layout 4,
                        // so 6 becomes "6折"; the other badges show the bare number.
                        if (data.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.VISIBLE);
                            holder.discountText4.setText(data.getDiscount() + "折");
                        } else if (data.getUnshare() == 1) {
                            holder.discountLayout5.setVisibility(View.VISIBLE);
                            holder.discountText5.setText(String.valueOf(data.getDiscount()));
                        } else if (data.getSelected_game() == 1) {
                            // The selected_game badge shows its number in discountText2.
                            holder.discountLayout3.setVisibility(View.VISIBLE);
                            holder.discountText2.setText(String.valueOf(data.getDiscount()));
                            holder.discountText3.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout1.setVisibility(View.VISIBLE);
                            holder.discountText1.setText(String.valueOf(data.getDiscount()));
                        }
                    }
                } else if (showDiscount == 2) {
                    if (data.getFlash_discount() <= 0 || data.getFlash_discount() >= 10) {
                        if (data.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.GONE);
                        } else if (data.getUnshare() == 1){
                            holder.discountLayout6.setVisibility(View.VISIBLE);
                        } else if (data.getSelected_game() == 1) {
                            holder.discountLayout2.setVisibility(View.VISIBLE);
                        } else {
                            holder.discountText3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (data.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.VISIBLE);
                            holder.discountText4.setText(data.getFlash_discount() + "折");
                        } else if (data.getUnshare() == 1) {
                            holder.discountLayout5.setVisibility(View.VISIBLE);
                            holder.discountText5.setText(String.valueOf(data.getFlash_discount()));
                        } else if (data.getSelected_game() == 1) {
                            holder.discountLayout3.setVisibility(View.VISIBLE);
                            holder.discountText2.setText(String.valueOf(data.getFlash_discount()));
                            holder.discountText3.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout1.setVisibility(View.VISIBLE);
                            holder.discountText1.setText(String.valueOf(data.getFlash_discount()));
                        }
                    }
                }
            }
            else if (data.getFree() == 1) {
                // Reached when showDiscount is neither 1 nor 2: no number is shown, only the badge
                // chosen by the same priority order.
                holder.discountLayout4.setVisibility(View.VISIBLE);
                holder.discountText4.setVisibility(View.GONE);
            }
            else if (data.getUnshare() == 1) {
                holder.discountLayout6.setVisibility(View.VISIBLE);
            }
            else if (data.getSelected_game() == 1) {
                holder.discountLayout2.setVisibility(View.VISIBLE);
            }
            else{
                holder.discountText3.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds a grey label chip: 10sp text on a light grey rounded background with 5dp horizontal
     * and 2dp vertical padding; font padding is disabled so the chip height follows the text
     * closely.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean)
    {

        TextView textView =new TextView(context);
        textView.setText(labelsBean.getLabel_name());

        textView.setIncludeFontPadding(false);
        textView.setTextSize(10f);
        textView.setTextColor(Color.parseColor("#666666"));

        GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable.setColors takes an array of at least two colors, so the same grey is
        // given twice for a flat fill.
        int[] colors = {Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")};
        gradientDrawable.setColors(colors);
        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context,2));
        textView.setBackground(gradientDrawable);

        textView.setPadding(ScreenUtil.dp2px(context,5),ScreenUtil.dp2px(context,2),ScreenUtil.dp2px(context,5),ScreenUtil.dp2px(context,2));



        return textView;
    }

    /**
     * Builds a feature tag chip, styled like createLabelView but with blue text, white fill and a
     * 0.5dp blue outline, so feature tags stand apart from game labels.
     */
    private View createTagView(String tag)
    {
        TextView textView =new TextView(context);
        textView.setText(tag);

        textView.setIncludeFontPadding(false);
        textView.setTextSize(10f);
        textView.setTextColor(Color.parseColor("#4E76FF"));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(context,2));
        int[] colors = {Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
        gradientDrawable.setColors(colors);
        gradientDrawable.setStroke(ScreenUtil.dp2px(context,0.5f),Color.parseColor("#4E76FF"));

        textView.setBackground(gradientDrawable);

        textView.setPadding(ScreenUtil.dp2px(context,5),ScreenUtil.dp2px(context,2),ScreenUtil.dp2px(context,5),ScreenUtil.dp2px(context,2));



        return textView;
    }
    /**
     * Returns a color cyclically; with five colors, pos 7 gives 7 % 5 = 2. Positions below the
     * size are returned directly, the same result the modulo would give.
     */
    public String getColorAt(int pos) {
        if (pos < colorList.size())
            return colorList.get(pos);
        else return colorList.get(pos % colorList.size());
    }

    /**
     * Copies each key and value onto the item view's tags, then reads the fragment and
     * sub-fragment back from the tag_fragment and tag_sub_fragment keys. The casts require those
     * tags to be BaseFragment instances or absent. Because fragment is a field of this holder, the
     * most recent bindTags call decides which fragment every click handler uses.
     */
    public void bindTags(ViewHolder holder, HashMap<Integer, Object> tags){
        if(tags != null && tags.size() > 0) {
            for(Integer key : tags.keySet()){
                holder.itemView.setTag(key, tags.get(key));
            }
        }
        this.fragment = (BaseFragment) holder.itemView.getTag(R.id.tag_fragment);
        this.subFragment = (BaseFragment) holder.itemView.getTag(R.id.tag_sub_fragment);

    }


    /**
     * Fills the row from data in a fixed order: icon and rank, row click, name, tag chips and
     * labels or summary, reserve and first-release tags, play count, genre line, discount badge,
     * width limits and banner image.
     */
    @Override
    public void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        // With indent 0 the name may use 240dp; the value is converted to pixels near the end of
        // the method.
        nameMaxWidth=240-indent;
        //设置图标
        GlideUtils.loadRoundImage(context, data.getGameicon(), holder.gameIcon);
        if(showIndex)
        {
            holder.indexText.setVisibility(View.VISIBLE);
            // Positions 1 to 3 get a badge image with empty text and a themed row background; any
            // other position shows the number as text and removes the badge background so a
            // recycled top-three row does not keep its badge.
            switch (data.getIndexPosition())
            {
                case 1:
                    holder.indexText.setText("");
                    holder.indexText.setBackgroundResource(R.mipmap.ic_game_ranking_2);
                    holder.itemLayout.setBackgroundResource(R.drawable.shape_ffffff_ffe88b_15_radius_with_line_ffe85a);
                    break;
                case 2:
                    holder.indexText.setText("");
                    holder.indexText.setBackgroundResource(R.mipmap.ic_game_ranking_3);
                    holder.itemLayout.setBackgroundResource(R.drawable.shape_ffffff_bfecff_15_radius_with_line_afe0ff);
                    break;
                case 3:
                    holder.indexText.setText("");
                    holder.indexText.setBackgroundResource(R.mipmap.ic_game_ranking_4);
                    holder.itemLayout.setBackgroundResource(R.drawable.shape_ffffff_fffb8c_15_radius_with_line_fcd0d2);
                    break;
                default:
                    holder.indexText.setText(data.getIndexPosition()+"");
                    holder.indexText.setBackground(null);
                    holder.itemLayout.setBackgroundResource(R.drawable.shape_ffffff_f8f9ff_15_radius);
                    break;

            }

        }else {
            holder.indexText.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_ffffff_f8f9ff_15_radius);
        }


        int game_type = data.getGame_type();

        holder.rootLayout.setVisibility(View.VISIBLE);
        // The listener captures game_type at bind time, so the row reports the type of the game it
        // was bound to.
        holder.rootLayout.setOnClickListener(v -> onEventClick(data,game_type,v));


        String gameName = data.getGamename();

        holder.gameName.setText(gameName);




        // Chips from the previous bind are removed before new ones are added.
        holder.flexBoxLayout.removeAllViews();
        holder.flexBoxLayout.setVisibility(View.VISIBLE);
        holder.bottomInfo.setVisibility(View.GONE);

        boolean isShowTags = false;
        // The row allows three chips in total. Each feature tag added uses one slot, and the
        // remainder caps how many game labels follow.
        int count = 3;
        if(data.getUnshare()==1)
        {

            FlexboxLayout.LayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Margins are density times dp, cast down to int: at density 2.75, 2dp gives 5px and
            // 4dp gives 11px.
            layoutParams2.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
            layoutParams2.topMargin = (int)(ScreenUtil.getDensity(context) * 4);
            holder.flexBoxLayout.addView(createTagView("专服"),layoutParams2);
            isShowTags=true;
            count -=1;
        }
        // The accelerate tag appears only when the build does not hide extra info, Setting does
        // not turn acceleration off, and the game's accelerate status is non-zero.
        if(!BuildConfig.HIDE_EXTRA_INFO && Setting.HIDE_ACCELERATE !=1)
        {
            if(data.getAccelerate_status() != 0) {
                FlexboxLayout.LayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                layoutParams2.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
                holder.flexBoxLayout.addView(createTagView("可加速"), layoutParams2);
                isShowTags = true;
                count -= 1;
            }
        }


        // Adds a tag for each entry in Setting.CAREFREE_GAME_IDS that equals the game id as text;
        // ids are compared as strings.
        List<String> province = Setting.CAREFREE_GAME_IDS;
        if (province!= null && Setting.CAREFREE_GAME_IDS.size()>0) {
            for (int i = 0; i < Setting.CAREFREE_GAME_IDS.size(); i++) {
                if (Setting.CAREFREE_GAME_IDS.get(i).equals(String.valueOf(data.getGameid()))) {
                    FlexboxLayout.LayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                    layoutParams2.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
                    holder.flexBoxLayout.addView(createTagView("省心玩"), layoutParams2);
                    isShowTags = true;
                    count -= 1;

                }

            }

        }

        // If all three slots went to feature tags, one label is still allowed: a game with
        // unshare, accelerate and a matching id gets three tags plus one label.
        if(count  == 0)
        {
            count = 1;
        }

        if((data.getGame_labels() != null && !data.getGame_labels().isEmpty()))
        {

            List<GameInfoVo.GameLabelsBean> subList;
            // Example: with one feature tag, count is 2 and a game with five labels shows its
            // first two. subList returns a view of the game's own list, which is only read here.
            if (data.getGame_labels().size() > count) {
                subList = data.getGame_labels().subList(0, count);
            } else {
                subList = data.getGame_labels();
            }

            for (GameInfoVo.GameLabelsBean l : subList) {
                FlexboxLayout.LayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                layoutParams2.topMargin = (int)(ScreenUtil.getDensity(context) * 4);
                holder.flexBoxLayout.addView(createLabelView(l), layoutParams2);
            }
            isShowTags=true;
        }



        // Chips and summary are mutually exclusive: with no chip at all, the game summary is shown
        // in the bottom line instead.
        if(isShowTags)
        {
            holder.flexBoxLayout.setVisibility(View.VISIBLE);
            holder.bottomInfo.setVisibility(View.GONE);
        }else {
            holder.flexBoxLayout.setVisibility(View.GONE);
            holder.bottomInfo.setVisibility(View.VISIBLE);

            holder.bottomInfo.setText(data.getGame_summary());
        }
        if(!isShowTags)
        {
            holder.flexBoxLayout.setVisibility(View.GONE);
        }


        // Tapping the chip area opens the game detail screen through onTagClick.
        holder.flexBoxLayout.setOnClickListener(v -> {
            onTagClick(data,v);
        });

        //预约标签
        holder.firstTag.setVisibility(View.GONE);
        // The reserve tag takes precedence; the first-release tag is only evaluated when the game
        // is not in reserve status.
        if (data.isIs_reserve_status() == true) {
            holder.reserveTag.setVisibility(View.VISIBLE);

        } else {
            holder.reserveTag.setVisibility(View.GONE);

            //首发标签
            if (data.getIs_first() == 1) {
                holder.firstTag.setVisibility(View.VISIBLE);
                // online_time is converted to milliseconds by multiplying by 1000L, in long
                // arithmetic so large values do not overflow int. When getDayOffset returns 0 the
                // formatted time replaces the default text.
                if(CommonUtils.getDayOffset(data.getOnline_time() * 1000L) == 0)
                {
                    holder.firstTag.setText(CommonUtils.formatTime(data.getOnline_time() * 1000L));
                }else {
                    holder.firstTag.setText("首发");
                }

            } else {
                holder.firstTag.setVisibility(View.GONE);
            }
        }



        // Play count is shown only when the game has no other game name and a positive count,
        // formatted by CommonUtils.formatCount with a suffix.
        if (TextUtils.isEmpty(data.getOtherGameName())) {
            //玩过人数
            if(data.getPlay_count() > 0) {
                holder.playCount.setVisibility(View.VISIBLE);
                holder.playCount.setText(CommonUtils.formatCount(data.getPlay_count()) + "人玩过");
            }else {
                holder.playCount.setVisibility(View.GONE);
            }
        }else {
            holder.playCount.setVisibility(View.GONE);
        }

        //游戏类型
        holder.middleInfo.setVisibility(View.VISIBLE);
        holder.middleInfo.setTextColor(Color.parseColor("#999999"));

        // Bullets inside the genre string become spaces, so the only bullet left separates genres
        // from the other game name; "A•B" with other name "C" gives "A B•C".
        String gameInfo1 = data.getGenre_str().replace("•", " ");

        if(!TextUtils.isEmpty(data.getOtherGameName()))
        {
            gameInfo1 = gameInfo1+"•"+data.getOtherGameName();

        }


        holder.middleInfo.setText(gameInfo1);



        bindDiscount(holder, data);

        holder.gameName.setMaxWidth(ScreenUtil.dp2px(context, nameMaxWidth));
        // The genre line may use the screen width minus 200dp.
        holder.middleInfo.setMaxWidth(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 200));

        // The banner shows only for holders built with showBgPic true and games with a non-empty
        // bg_pic; otherwise it is hidden and its tag cleared.
        if (showBgPic && !TextUtils.isEmpty(data.getBg_pic())) {

            holder.bigImage.setVisibility(View.VISIBLE);
            // The url stored as the view tag lets the asynchronous callback check that the view
            // still belongs to this game before it draws.
            holder.bigImage.setTag(data.getBg_pic());
            // 加载圆角大图，并按屏幕宽度等比缩放
            Glide.with(context)
                    .asBitmap()
                    .load(data.getBg_pic()).
                    placeholder(R.mipmap.img_placeholder_v_2)
                    .transform(new GlideRoundTransformNew(context,15))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // A late result for a view since rebound to another game fails the tag
                            // check and is dropped. The banner is then sized to the screen width
                            // minus 40dp, keeping the bitmap's aspect ratio: on a 1080px screen at
                            // density 3 the width is 960px, and a 600×300 bitmap gets height
                            // 960×300/600 = 480px.
                            if (resource != null && holder.bigImage.getLayoutParams() != null
                                    && data.getBg_pic().equals(holder.bigImage.getTag())) {
                                holder.bigImage.setImageBitmap(resource);
                                // The cast requires the banner's parent to be a RelativeLayout.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.bigImage.getLayoutParams();
                                int screenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 40);
                                int showHeight = screenWidth * resource.getHeight() / resource.getWidth();
                                layoutParams.width = screenWidth;
                                layoutParams.height = showHeight;
                                holder.bigImage.setLayoutParams(layoutParams);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            holder.bigImage.setOnClickListener(v -> onBigImageClick(data,v));

        } else {
            holder.bigImage.setVisibility(View.GONE);
            // Clearing the tag makes any callback still pending for this view fail its url check.
            holder.bigImage.setTag(null);
        }

    }

    /**
     * Looks up each child view of the inflated row layout once, so every later bind reuses the
     * references.
     */
    public static class ViewHolder extends AbsHolder {
        public  LinearLayout rootLayout;
        public ImageView gameIcon;
        public TextView gameName;
        private TextView suffix;
        public TextView playCount;
        public TextView middleInfo;
        public FlexboxLayout flexBoxLayout;
        public TextView bottomInfo;
        private TextView firstTag;
        public LinearLayout reserveTag;
        public LinearLayout discountLayout1;
        public LinearLayout discountLayout2;
        public LinearLayout discountLayout3;
        public LinearLayout discountLayout4;
        public LinearLayout discountLayout5;
        public LinearLayout discountLayout6;
        public TextView discountText1;
        public TextView discountText2;
        public TextView discountText3;
        public TextView discountText4;
        public TextView discountText5;
        public TextView discountText6;
        private ImageView bigImage;
        public RelativeLayout itemLayout;
        private TextView indexText;

        public ViewHolder(View itemView) {
            super(itemView);
            indexText=findView(R.id.tv_index);
            rootLayout = findView(R.id.ll_rootview);
            gameIcon = findView(R.id.gameIconIV);
            gameName = findView(R.id.tv_game_name);
            suffix = itemView.findViewById(R.id.tv_game_suffix);
            playCount = itemView.findViewById(R.id.tv_play_count);
            middleInfo=findView(R.id.tv_info_middle);
            flexBoxLayout=findView(R.id.flex_box_layout);
            bottomInfo=findView(R.id.tv_info_bottom);
            firstTag=findView(R.id.tv_game_first_tag);
            reserveTag=itemView.findViewById(R.id.ll_game_reserve_tag);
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

            bigImage = itemView.findViewById(R.id.big_image);
            itemLayout = itemView.findViewById(R.id.item_view);



        }
    }
}
