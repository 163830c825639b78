/*
 * Binds one game entry to a reused list row: icon, name, up to three tag pills or a summary line,
 * a genre line, a first-release or reserve badge, a play count, one discount badge and, when
 * enabled, a wide banner image. The list framework gets the row layout from getLayoutId and wraps
 * it in the nested ViewHolder through createViewHolder. bindTags stores per-row tags on the item
 * view and reads back the fragment that every click handler uses to open the game detail page.
 * bindData resets each view it touches because rows are reused, and it passes the discount choice
 * to updateDiscountView.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
 * Per-instance settings (background, banner mode, width offset) apply to every row this holder
 * binds, while nameMaxWidth is scratch state rewritten by each bindData call.
 */
public class GameNormalItemHolder extends AbsItemHolder<GameInfoVo, GameNormalItemHolder.ViewHolder> {

    /**
     * -1 means no custom background, and bindData then uses the default white rounded shape.
     */
    private int bgResId = -1;

    private BaseFragment subFragment;
    private float density;
    /**
     * When true, bindData loads the game's background picture into the wide banner; constructors
     * without this parameter pass false.
     */
    private boolean showBigImage;
    /**
     * Color strings from the color_list array resource, read cyclically by getColorItem.
     */
    protected List<String> colorList;
    /**
     * Maximum game-name width in dp, reset to 240 minus widthOffset at the start of each bindData
     * and reduced further for each badge shown next to the name.
     */
    private int nameMaxWidth;

    /**
     * Extra dp taken from the name width budget; only the (Context, int) constructor sets it,
     * otherwise it stays 0.
     */
    public int widthOffset;

    public GameNormalItemHolder(Context context) {
        this(context, false);
    }

    /**
     * Chains to the banner-less constructor first, so density and colors are loaded before the
     * offset is stored.
     */
    public GameNormalItemHolder(Context context,int widthOffset) {
        this(context, false);
        this.widthOffset = widthOffset;
    }

    public GameNormalItemHolder(Context context, boolean showBigImage) {
        super(context);
        this.showBigImage = showBigImage;

        // Density and the color list are read once here instead of on every bind.
        density = ScreenUtil.getDensity(context);
        colorList = Arrays.asList(context.getResources().getStringArray(R.array.color_list));
    }

    /**
     * 自定义资源id
     *
     * @param bgResId
     */
    public GameNormalItemHolder(Context context, boolean showBigImage, int bgResId) {
        // Repeats the setup of the (Context, boolean) constructor rather than chaining to it, then
        // stores the background resource used on every bind.
        super(context);
        this.showBigImage = showBigImage;

        density = ScreenUtil.getDensity(context);
        colorList = Arrays.asList(context.getResources().getStringArray(R.array.color_list));
        this.bgResId = bgResId;
    }

    /**
     * Wraps the position around the list length, e.g. with 5 colors position 7 gives index 7 % 5 =
     * 2, while smaller positions index directly; the list must be non-empty and the position
     * non-negative.
     */
    public String getColorItem(int position) {
        if (position < colorList.size()) {
            return colorList.get(position);
        }
        return colorList.get(position % colorList.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_normal;
    }

    /**
     * Each map entry becomes a keyed tag on the item view, and then fragment and subFragment are
     * read back from the view, so a tag set by an earlier call stays in effect when the map leaves
     * it out. Click handlers set in bindData only navigate once fragment is set here.
     */
    public void bindTags(ViewHolder holder, HashMap<Integer, Object> tags) {
        if (tags != null && tags.size() > 0) {
            for (Integer key : tags.keySet()) {
                holder.itemView.setTag(key, tags.get(key));
            }
        }
        // If no tag_fragment tag was ever set, fragment becomes null and the click handlers skip
        // navigation.
        this.fragment = (BaseFragment) holder.itemView.getTag(R.id.tag_fragment);
        this.subFragment = (BaseFragment) holder.itemView.getTag(R.id.tag_sub_fragment);
    }


    /**
     * Builds the row in a fixed order: background, icon and click, tag pills or summary, release
     * badge, play count, genre line, discount badge, name and genre widths, then the banner. The
     * name width is applied only after the badge steps have reduced nameMaxWidth.
     */
    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull final GameInfoVo data) {

        // The background is set on every bind, so a custom resource or the default shape is always
        // applied.
        if (bgResId != -1) { //自定义背景色
            holder.itemContainer.setBackgroundResource(bgResId);
        } else {
            holder.itemContainer.setBackgroundResource(R.drawable.shape_white_radius_15);
        }

        // Example: with widthOffset 20 and a reserve badge, the name may use 240 - 20 - 100 = 120
        // dp.
        nameMaxWidth = 240 - widthOffset;

        GlideUtils.loadRoundImage(context, data.getGameicon(), holder.gameIcon);

        final int game_type = data.getGame_type();


        holder.rootLayout.setVisibility(View.VISIBLE);
        // The listener captures this row's data and type, replacing the listener of the previous
        // bind.
        holder.rootLayout.setOnClickListener(view -> reportEvents(data, game_type, view));

        String game_name = data.getGamename();
        holder.gameName.setText(game_name);

        boolean hasTag = false;
        // A reused row still holds the previous game's pills, so they are removed before new ones
        // are added.
        holder.tagLayout.removeAllViews();
        holder.tagLayout.setVisibility(View.VISIBLE);
        holder.bottomInfo.setVisibility(View.GONE);

        // Three pill slots shared by the fixed tags and the server labels; each fixed tag added
        // below takes one slot.
        int maxSize = 3;
        if (data.getUnshare() == 1) {
            hasTag = true;
            // Right margin of 2 dp and top margin of 4 dp, converted with the screen density;
            // every pill below uses the same spacing.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
            layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);

            maxSize--;

            holder.tagLayout.addView(createTagView("专服"), layoutParams);
        }

        // The acceleration tag needs the game flag plus neither the build flag nor the runtime
        // setting hiding it.
        if (!BuildConfig.HIDE_SPECIAL_TAGS && Setting.hideAccelerate != 1) {
            if (data.getAccelerate_status() != 0) {
                hasTag = true;
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);

                maxSize--;

                holder.tagLayout.addView(createTagView("可加速"), layoutParams);
            }
        }

        // Every entry equal to the game id as text adds a tag and uses a slot, so a repeated id
        // adds the tag again.
        if (Setting.carefreeGameIds != null && Setting.carefreeGameIds.size() > 0) {
            for (int i = 0; i < Setting.carefreeGameIds.size(); i++) {
                if (Setting.carefreeGameIds.get(i).equals(String.valueOf(data.getGameid()))) {
                    hasTag = true;
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                    layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);

                    maxSize--;

                    holder.tagLayout.addView(createTagView("省心玩"), layoutParams);
                }
            }
        }

        // With all three fixed tags present the budget is 0, and raising it to 1 still lets one
        // server label through.
        if (maxSize == 0) {
            maxSize = 1;
        }

        if (data.getGame_labels() != null && !data.getGame_labels().isEmpty()) {
            hasTag = true;
            final List<GameInfoVo.GameLabelsBean> game_labels;
            // Example: after one fixed tag maxSize is 2, so labels [a, b, c] are cut to the view
            // [a, b].
            if (data.getGame_labels().size() > maxSize) {
                game_labels = data.getGame_labels().subList(0, maxSize);
            } else {
                game_labels = data.getGame_labels();
            }

            for (GameInfoVo.GameLabelsBean labelsBean : game_labels) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) (ScreenUtil.getDensity(context) * 2);
                layoutParams.topMargin = (int) (ScreenUtil.getDensity(context) * 4);
                holder.tagLayout.addView(createLabelView(labelsBean), layoutParams);
            }
        }

        // Pills and the summary line share one spot: any pill hides the summary, and with none the
        // game summary is shown instead.
        if (hasTag) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.bottomInfo.setVisibility(View.GONE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
            holder.bottomInfo.setVisibility(View.VISIBLE);
            holder.bottomInfo.setText(data.getGame_summary());
        }
        // Tapping the pill area opens the same detail page as tapping the row.
        holder.tagLayout.setOnClickListener(view -> onTagClick(data, view));

        // Hidden first, so only the branch below decides whether it shows.
        holder.firstTag.setVisibility(View.GONE);
        // The reserve badge takes 100 dp of name width and rules out the first-release badge.
        if (data.isIs_reserve_status()) {
            holder.reserveTag.setVisibility(View.VISIBLE);
            nameMaxWidth -= 100;
        } else {
            holder.reserveTag.setVisibility(View.GONE);
            int is_first = data.getIs_first();
            if (is_first == 1) {
                holder.firstTag.setVisibility(View.VISIBLE);
                // online_time is in seconds and 1000L turns it into long milliseconds; a release
                // today shows the formatted time and costs 100 dp, any other day shows the fixed
                // text and costs 50 dp.
                if (CommonUtils.getDaysFromToday(data.getOnline_time() * 1000L) == 0) {
                    holder.firstTag.setText(CommonUtils.formatTime(data.getOnline_time() * 1000L));
                    nameMaxWidth -= 100;
                } else {
                    holder.firstTag.setText("首发");
                    nameMaxWidth -= 50;
                }
            } else {
                holder.firstTag.setVisibility(View.GONE);
            }
        }
        // The play count only appears when there is no other game name and at least one play.
        if (TextUtils.isEmpty(data.getOtherGameName())) {
            if (data.getPlay_count() > 0) {
                holder.playCountText.setVisibility(View.VISIBLE);
                holder.playCountText.setText(CommonUtils.formatNumber(data.getPlay_count()) + "人玩过");
            } else {
                holder.playCountText.setVisibility(View.GONE);
            }
        } else {
            holder.playCountText.setVisibility(View.GONE);
        }
        holder.middleInfo.setVisibility(View.VISIBLE);
        holder.middleInfo.setTextColor(Color.parseColor("#999999"));

        // Bullets inside the genre string become spaces, so the only bullet left separates the
        // other game name; genres "A•B" with other name "C" give "A B•C".
        String middleInfo = data.getGenre_str().replace("•", " ");

        if (!TextUtils.isEmpty(data.getOtherGameName())) {
            middleInfo += "•" + data.getOtherGameName();
        }

        holder.middleInfo.setText(middleInfo);
        updateDiscountView(holder, data);

        // nameMaxWidth is in dp and converted to pixels only now, after every badge adjustment
        // above.
        holder.gameName.setMaxWidth(ScreenUtil.dp2px(context, nameMaxWidth));
        // The genre line may use the screen width minus 200 dp, independent of the badges.
        holder.middleInfo.setMaxWidth(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 200));

        // Clearing the target kept from the last bind stops a late bitmap for the previous game
        // from landing in this reused row.
        if (holder.bigImageTarget != null) {
            Glide.with(context).clear(holder.bigImageTarget);
            holder.bigImageTarget = null;
        }
        // The banner needs both the holder flag and a non-empty picture address; otherwise it is
        // hidden.
        if (showBigImage && !TextUtils.isEmpty(data.getBg_pic())) {
            holder.bigImage.setVisibility(View.VISIBLE);
            // The request is kept in the ViewHolder so the next bind can clear it; corners are
            // rounded by 15 before delivery.
            holder.bigImageTarget = Glide.with(context).asBitmap().load(data.getBg_pic()).placeholder(R.mipmap.img_placeholder_v_2)
                    .transform(new GlideRoundTransformNew(context, 15))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap != null) {
                                if (holder.bigImage.getLayoutParams() != null) {
                                    holder.bigImage.setImageBitmap(bitmap);
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.bigImage.getLayoutParams();
                                    // The banner spans the screen minus 20 dp on each side, and
                                    // the height keeps the bitmap's aspect ratio.
                                    int showWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20) * 2;
                                    // Example: screen 1080 px at density 3 gives 1080 - 60 * 2 =
                                    // 960 px wide; a 600 x 300 bitmap then gets 300 * 960 / 600 =
                                    // 480 px high.
                                    int showHeight = bitmap.getHeight() * showWidth / bitmap.getWidth();
                                    layoutParams.width = showWidth;
                                    layoutParams.height = showHeight;
                                    holder.bigImage.setLayoutParams(layoutParams);
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Runs when Glide releases the bitmap, such as on the clear at the
                            // next bind; showing the placeholder keeps the view off the released
                            // bitmap.
                            holder.bigImage.setImageDrawable(placeholder);
                        }
                    });
            holder.bigImage.setOnClickListener(view -> onBigImageClick(data, view));
        } else {
            holder.bigImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the game detail page, then reports each of the game's event ids with its ad position
     * to the statistics API.
     */
    private void reportEvents(GameInfoVo data, int game_type, View view) {
        if (fragment != null) {
            fragment.goGameDetail(data.getGameid(), game_type);
        }
        int adPosition = data.getEventPosition();
        List<Integer> eventList = data.getEventList();
        if (eventList != null && eventList.size() > 0) {
            for (Integer eventId : eventList) {
                // Types 1 to 4 are passed on as the first argument; any other game type reports
                // nothing but still navigates above.
                switch (game_type) {
                    case 1:
                        JiuYaoStatisticsApi.getInstance().reportEvent(1, eventId, adPosition);
                        break;
                    case 2:
                        JiuYaoStatisticsApi.getInstance().reportEvent(2, eventId, adPosition);
                        break;
                    case 3:
                        JiuYaoStatisticsApi.getInstance().reportEvent(3, eventId, adPosition);
                        break;
                    case 4:
                        JiuYaoStatisticsApi.getInstance().reportEvent(4, eventId, adPosition);
                        break;
                }
            }
        }
    }

    /**
     * Both the pill area and the banner lead to the same detail page as the row.
     */
    private void onTagClick(GameInfoVo data, View view) {
        if (fragment != null) {
            fragment.goGameDetail(data.getGameid(), data.getGame_type());
        }
    }

    private void onBigImageClick(GameInfoVo data, View view) {
        if (fragment != null) {
            fragment.goGameDetail(data.getGameid(), data.getGame_type());
        }
    }

    /**
     * Hides all six discount layouts and texts 3 and 6, then shows one badge chosen from the
     * game's flags in a fixed priority.
     */
    private void updateDiscountView(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        holder.discount1Layout.setVisibility(View.GONE);
        holder.discount2Layout.setVisibility(View.GONE);
        holder.discount3Layout.setVisibility(View.GONE);
        holder.discount4Layout.setVisibility(View.GONE);
        holder.discount5Layout.setVisibility(View.GONE);
        holder.discount6Layout.setVisibility(View.GONE);

        holder.discount3Text.setVisibility(View.GONE);
        holder.discount6Text.setVisibility(View.GONE);

        // The gdm flag wins over every other discount rule unless the build hides special tags.
        if (data.getGdm() == 1 && !BuildConfig.HIDE_SPECIAL_TAGS) {
            holder.discount6Text.setVisibility(View.VISIBLE);
        } else {
            // Type 1 reads the normal discount and type 2 the flash discount; any other type skips
            // the number and goes to the no-discount badges at the end.
            int discountShowType = data.showDiscount();
            if (discountShowType == 1 || discountShowType == 2) {
                if (discountShowType == 1) {
                    // A discount counts only when strictly between 0 and 10; 0, 10 or anything
                    // outside falls back to the badges without a number.
                    if (data.getDiscount() <= 0 || data.getDiscount() >= 10) {
                        if (data.getFree() == 1) {
                            holder.discount4Layout.setVisibility(View.VISIBLE);
                            holder.discount4Text.setVisibility(View.GONE);
                        } else if (data.getUnshare() == 1) {
                            holder.discount6Layout.setVisibility(View.VISIBLE);
                        } else {
                            if (data.getSelected_game() == 1) {
                                holder.discount2Layout.setVisibility(View.VISIBLE);
                            } else {
                                holder.discount3Text.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Example: a free game with discount 8 shows discount4Layout with "8"
                        // followed by the discount suffix.
                        if (data.getFree() == 1) {
                            holder.discount4Layout.setVisibility(View.VISIBLE);
                            holder.discount4Text.setVisibility(View.VISIBLE);
                            holder.discount4Text.setText(data.getDiscount() + "折");
                        } else if (data.getUnshare() == 1) {
                            holder.discount5Layout.setVisibility(View.VISIBLE);
                            holder.discount5Text.setText(String.valueOf(data.getDiscount()));
                        } else {
                            // For a selected game the number is written to discount2Text while
                            // discount3Layout is the one shown, and discount3Text is hidden again.
                            if (data.getSelected_game() == 1) {
                                holder.discount3Layout.setVisibility(View.VISIBLE);
                                holder.discount2Text.setText(String.valueOf(data.getDiscount()));
                                holder.discount3Text.setVisibility(View.GONE);
                            } else {
                                holder.discount1Layout.setVisibility(View.VISIBLE);
                                holder.discount1Text.setText(String.valueOf(data.getDiscount()));
                            }
                        }
                    }
                } else if (discountShowType == 2) {
                    // Same tree as type 1, with the flash discount as the value.
                    if (data.getFlash_discount() <= 0 || data.getFlash_discount() >= 10) {
                        if (data.getFree() == 1) {
                            holder.discount4Layout.setVisibility(View.VISIBLE);
                            holder.discount4Text.setVisibility(View.GONE);
                        } else if (data.getUnshare() == 1) {
                            holder.discount6Layout.setVisibility(View.VISIBLE);
                        } else {
                            if (data.getSelected_game() == 1) {
                                holder.discount2Layout.setVisibility(View.VISIBLE);
                            } else {
                                holder.discount3Text.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (data.getFree() == 1) {
                            holder.discount4Layout.setVisibility(View.VISIBLE);
                            holder.discount4Text.setVisibility(View.VISIBLE);
                            holder.discount4Text.setText(data.getFlash_discount() + "折");
                        } else if (data.getUnshare() == 1) {
                            holder.discount5Layout.setVisibility(View.VISIBLE);
                            holder.discount5Text.setText(String.valueOf(data.getFlash_discount()));
                        } else {
                            if (data.getSelected_game() == 1) {
                                holder.discount3Layout.setVisibility(View.VISIBLE);
                                holder.discount2Text.setText(String.valueOf(data.getFlash_discount()));
                                holder.discount3Text.setVisibility(View.GONE);
                            } else {
                                holder.discount1Layout.setVisibility(View.VISIBLE);
                                holder.discount1Text.setText(String.valueOf(data.getFlash_discount()));
                            }
                        }
                    }
                }
            } else {
                // No discount to show: the same preference order picks a badge without a number.
                if (data.getFree() == 1) {
                    holder.discount4Layout.setVisibility(View.VISIBLE);
                    holder.discount4Text.setVisibility(View.GONE);
                } else if (data.getUnshare() == 1) {
                    holder.discount6Layout.setVisibility(View.VISIBLE);
                } else {
                    if (data.getSelected_game() == 1) {
                        holder.discount2Layout.setVisibility(View.VISIBLE);
                    } else {
                        holder.discount3Text.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Server labels are drawn as filled gray pills with 10 sp text and tight padding; font padding
     * is off to keep the pill short.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelData) {
        TextView textView = new TextView(context);
        textView.setText(labelData.getLabel_name());
        textView.setIncludeFontPadding(false);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#666666"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColors(new int[]{Color.parseColor("#F5F5F5"), Color.parseColor("#F5F5F5")});
        bg.setCornerRadius(ScreenUtil.dp2px(context, 2));
        textView.setBackground(bg);
        textView.setPadding(ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2), ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2));
        return textView;
    }

    /**
     * Fixed tags are drawn as white pills outlined in the text color, so they stand out from the
     * filled server labels.
     */
    private View createTagView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#4E76FF"));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ScreenUtil.dp2px(context, 2));
        bg.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        // A 0.5 dp stroke, converted to pixels, draws the outline.
        bg.setStroke(ScreenUtil.dp2px(context, 0.5f),
                Color.parseColor("#4E76FF"));
        textView.setBackground(bg);
        textView.setPadding(ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2), ScreenUtil.dp2px(context, 5), ScreenUtil.dp2px(context, 2));
        return textView;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up every view once when the row is created, so bindData only sets values on stored
     * fields.
     */
    public static class ViewHolder extends AbsHolder {
        public ImageView gameIcon;
        public TextView gameName;
        private TextView suffixText;
        public TextView middleInfo;
        public TextView bottomInfo;
        public TextView firstTag;
        public LinearLayout reserveTag;
        public TextView playCountText;
        public ImageView bigImage;
        /**
         * The banner request from the latest bind, kept so the next bind can clear it before
         * starting a new load.
         */
        private CustomTarget<Bitmap> bigImageTarget;
        public LinearLayout rootLayout;

        public FlexboxLayout tagLayout;

        public LinearLayout discount1Layout;
        public TextView discount1Text;
        public LinearLayout discount2Layout;
        public TextView discount2Text;
        public LinearLayout discount3Layout;
        public TextView discount3Text;
        public LinearLayout discount4Layout;
        public TextView discount4Text;
        public LinearLayout discount5Layout;
        public TextView discount5Text;
        public LinearLayout discount6Layout;
        public TextView discount6Text;
        public RelativeLayout itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) findView(R.id.ll_rootview);
            gameIcon = (ImageView) findView(R.id.gameIconIV);
            gameName = (TextView) findView(R.id.tv_game_name);
            suffixText = itemView.findViewById(R.id.tv_game_suffix);
            middleInfo = (TextView) findView(R.id.tv_info_middle);
            tagLayout = (FlexboxLayout) findView(R.id.flex_box_layout);
            bottomInfo = (TextView) findView(R.id.tv_info_bottom);
            firstTag = (TextView) findView(R.id.tv_game_first_tag);
            reserveTag = itemView.findViewById(R.id.ll_game_reserve_tag);
            playCountText = itemView.findViewById(R.id.tv_play_count);

            bigImage = (ImageView) findView(R.id.big_image);

            discount1Layout = itemView.findViewById(R.id.ll_discount_1);
            discount2Layout = itemView.findViewById(R.id.ll_discount_2);
            discount3Layout = itemView.findViewById(R.id.ll_discount_3);
            discount4Layout = itemView.findViewById(R.id.ll_discount_4);
            discount5Layout = itemView.findViewById(R.id.ll_discount_5);
            discount6Layout = itemView.findViewById(R.id.ll_discount_6);

            discount1Text = itemView.findViewById(R.id.tv_discount_1);
            discount2Text = itemView.findViewById(R.id.tv_discount_2);
            discount3Text = itemView.findViewById(R.id.tv_discount_3);
            discount4Text = itemView.findViewById(R.id.tv_discount_4);
            discount5Text = itemView.findViewById(R.id.tv_discount_5);
            discount6Text = itemView.findViewById(R.id.tv_discount_6);

            itemContainer = itemView.findViewById(R.id.item_view);
        }
    }
}
