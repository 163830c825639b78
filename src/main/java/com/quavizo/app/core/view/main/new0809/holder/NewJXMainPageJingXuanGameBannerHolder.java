/*
 * Shows a featured-game panel, a large square image with name, optional suffix, summary and
 * discount badges for the selected game, above a horizontal strip of game icons. onBindItem clears
 * the isSelected flags, selects the first entry, fills the panel through bindGameInfo and gives
 * the strip a MyGameAdapter over the same list, so the flags the adapter reads are the ones the
 * click handlers change. Tapping an icon rebinds the panel to that entry and redraws the strip;
 * tapping the large image opens whichever entry is flagged. Which badge shows is decided in
 * updateDiscountLabels.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.AppJumpAction;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideRoundTransformNew;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.newproject.BuildConfig;

import java.util.List;

public class NewJXMainPageJingXuanGameBannerHolder extends BaseItemHolder<LunboGameDataBeanVo, NewJXMainPageJingXuanGameBannerHolder.ViewHolder> {


    /**
     * Fragment read from the item view's tag_sub_fragment tag in initFragment; it is null when
     * that tag is not set.
     */
    private BaseFragment subFragment;

    public NewJXMainPageJingXuanGameBannerHolder(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull LunboGameDataBeanVo lunboGameDataBeanVo) {
        // Null or empty data leaves the views as they were; nothing is bound or cleared.
        if (lunboGameDataBeanVo.data != null && lunboGameDataBeanVo.data.size() > 0) {
            // The flags live on the data objects and survive rebinding, so all are cleared before
            // the first entry is marked; otherwise an earlier tap's choice would stay highlighted
            // too.
            for (int i = 0; i < lunboGameDataBeanVo.data.size(); i++) {
                lunboGameDataBeanVo.data.get(i).isSelected = false;
            }
            lunboGameDataBeanVo.data.get(0).isSelected = true;
            bindGameInfo(lunboGameDataBeanVo.data.get(0), holder);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            // A fresh adapter is made on each bind, so its click listener always refers to this
            // bind's data and holder.
            MyGameAdapter adapter = new MyGameAdapter(context, lunboGameDataBeanVo.data);
            adapter.setOnItemClickListener((view1, position, item) -> {
                onGameItemClick(lunboGameDataBeanVo, holder, adapter, view1, position, item);
            });
            holder.recyclerView.setAdapter(adapter);

            holder.gameImage.setOnClickListener(v -> {
                onSelectedGameClick(lunboGameDataBeanVo, v);
            });
        }
    }

    /**
     * Indexes the bound list by adapter position, rebinds the panel, then moves the single
     * selection flag to that entry; notifyDataSetChanged redraws every icon so the old highlight
     * disappears.
     */
    private void onGameItemClick(LunboGameDataBeanVo lunboGameDataBeanVo, ViewHolder holder, MyGameAdapter adapter, View view1, int position, Object item) {
        LunboGameDataBeanVo.DataBean dataBean = lunboGameDataBeanVo.data.get(position);
        bindGameInfo(dataBean, holder);
        for (int i = 0; i < lunboGameDataBeanVo.data.size(); i++) {
            lunboGameDataBeanVo.data.get(i).isSelected = false;
        }
        dataBean.isSelected = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the large panel from one entry; the suffix view is hidden when getOtherGameName is
     * null or empty.
     */
    private void bindGameInfo(LunboGameDataBeanVo.DataBean dataBean, ViewHolder holder) {
        holder.nameText.setText(dataBean.getGamename());
        if (!TextUtils.isEmpty(dataBean.getOtherGameName())) {
            holder.suffixText.setVisibility(View.VISIBLE);
            holder.suffixText.setText(dataBean.getOtherGameName());
        } else {
            holder.suffixText.setVisibility(View.GONE);
        }
        holder.summaryText.setText(dataBean.getGame_summary());

        Glide.with(context)
                .load(dataBean.getPic_20231122())
                .transform(new GlideRoundTransformNew(context, 15))
                .into(holder.gameImage);
        updateDiscountLabels(holder, dataBean);

        // Entries with game id 0, which open through AppJumpAction instead of a game page, show
        // none of the first four discount layouts, even when updateDiscountLabels picked one.
        if (dataBean.getGameid() == 0) {
            holder.discountLayout1.setVisibility(View.GONE);
            holder.discountLayout2.setVisibility(View.GONE);
            holder.discountLayout3.setVisibility(View.GONE);
            holder.discountLayout4.setVisibility(View.GONE);
        }
    }

    /**
     * 更新折扣信息
     */
    private void updateDiscountLabels(@NonNull ViewHolder holder, @NonNull GameInfoVo gameInfoVo) {
        // Every badge starts hidden, so only the branch taken below decides what shows; layouts 5
        // and 6 and text 5 are never turned back on here.
        holder.discountLayout1.setVisibility(View.GONE);
        holder.discountLayout2.setVisibility(View.GONE);
        holder.discountLayout3.setVisibility(View.GONE);
        holder.discountLayout4.setVisibility(View.GONE);
        holder.discountLayout5.setVisibility(View.GONE);
        holder.discountLayout6.setVisibility(View.GONE);

        holder.discountText3.setVisibility(View.GONE);
        holder.discountText6.setVisibility(View.GONE);

        // The gdm tag takes priority over any discount, but only when gdm is 1 and the build does
        // not set HIDE_GDM_TAG.
        if (gameInfoVo.getGdm() == 1 && !BuildConfig.HIDE_GDM_TAG) {
            holder.discountText6.setVisibility(View.VISIBLE);
        } else {
            // showDiscount picks the rate source: 1 uses getDiscount, 2 uses getFlash_discount and
            // any other value takes the no-discount path. A rate counts only when strictly between
            // 0 and 10, so case 2 with a flash discount of 0 or 10 ends in the same badges as
            // default.
            int showDiscount = gameInfoVo.showDiscount();
            switch (showDiscount) {
                // No discount: free games get layout 4 with its text hidden; otherwise selected
                // games get layout 2 and the rest get text 3.
                default:
                    //无折扣
                    if (gameInfoVo.getFree() == 1) {
                        holder.discountLayout4.setVisibility(View.VISIBLE);
                        holder.discountText4.setVisibility(View.GONE);
                    } else {
                        if (gameInfoVo.getSelected_game() == 1) {
                            holder.discountLayout2.setVisibility(View.VISIBLE);
                        } else {
                            holder.discountText3.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    if (gameInfoVo.getDiscount() <= 0 || gameInfoVo.getDiscount() >= 10) {
                        //无折扣
                        if (gameInfoVo.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.GONE);
                        } else {
                            if (gameInfoVo.getSelected_game() == 1) {
                                holder.discountLayout2.setVisibility(View.VISIBLE);
                            } else {
                                holder.discountText3.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                    //游戏折扣
                    if (gameInfoVo.getFree() == 1) {
                        holder.discountLayout4.setVisibility(View.VISIBLE);
                        holder.discountText4.setVisibility(View.VISIBLE);
                        holder.discountText4.setText(gameInfoVo.getDiscount() + "折");
                    } else {
                        if (gameInfoVo.getSelected_game() == 1) {
                            holder.discountLayout3.setVisibility(View.VISIBLE);
                            holder.discountText2.setText(String.valueOf(gameInfoVo.getDiscount()));
                            holder.discountText3.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout1.setVisibility(View.VISIBLE);
                            holder.discountText1.setText(String.valueOf(gameInfoVo.getDiscount()));
                        }
                    }
                    break;
                case 2:
                    if (gameInfoVo.getFlash_discount() <= 0 || gameInfoVo.getFlash_discount() >= 10) {
                        //无折扣
                        if (gameInfoVo.getFree() == 1) {
                            holder.discountLayout4.setVisibility(View.VISIBLE);
                            holder.discountText4.setVisibility(View.GONE);
                        } else {
                            if (gameInfoVo.getSelected_game() == 1) {
                                holder.discountLayout2.setVisibility(View.VISIBLE);
                            } else {
                                holder.discountText3.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                    //游戏限时折扣
                    if (gameInfoVo.getFree() == 1) {
                        holder.discountLayout4.setVisibility(View.VISIBLE);
                        holder.discountText4.setVisibility(View.VISIBLE);
                        holder.discountText4.setText(gameInfoVo.getFlash_discount() + "折");
                    } else {
                        if (gameInfoVo.getSelected_game() == 1) {
                            holder.discountLayout3.setVisibility(View.VISIBLE);
                            holder.discountText2.setText(String.valueOf(gameInfoVo.getFlash_discount()));
                            holder.discountText3.setVisibility(View.GONE);
                        } else {
                            holder.discountLayout1.setVisibility(View.VISIBLE);
                            holder.discountText1.setText(String.valueOf(gameInfoVo.getFlash_discount()));
                        }
                    }
                    break;
            }
        }

    }

    private void onSelectedGameClick(LunboGameDataBeanVo lunboGameDataBeanVo, View v) {
        // Does nothing until the base class has set fragment. Every flagged entry is opened, and
        // the binding and click code above flag one entry at a time.
        if (fragment != null) {
            for (int i = 0; i < lunboGameDataBeanVo.data.size(); i++) {
                if (lunboGameDataBeanVo.data.get(i).isSelected) {
                    LunboGameDataBeanVo.DataBean item2 = lunboGameDataBeanVo.data.get(i);
                    // Game id 0 means the entry navigates by its page type and parameter; any
                    // other id opens that game's detail page.
                    if (item2.getGameid() == 0) {
                        AppJumpAction appJumpAction = new AppJumpAction(fragment.getActivity());
                        appJumpAction.jumpAction(new AppJumpInfoBean(item2.getPage_type(), item2.getParam()));
                    } else {
                        fragment.goGameDetail(item2.getGameid(), item2.getGame_type());
                    }
                }
            }
        }
    }

    @Override
    protected void initFragment(View view) {
        super.initFragment(view);
        // Read after the base setup so the base class has handled the view first.
        subFragment = (BaseFragment) view.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_recycler;
    }

    public class ViewHolder extends AbsHolder {

        private RecyclerView recyclerView = findView(R.id.recycler_view);

        private TextView nameText = findView(R.id.tv_game_name);
        private TextView suffixText = findView(R.id.tv_game_suffix);
        private TextView summaryText = findView(R.id.tv_info_middle);

        private ImageView gameImage = findView(R.id.iv_image);

        public LinearLayout discountLayout1 = findView(R.id.ll_discount_1);
        public LinearLayout discountLayout2 = findView(R.id.ll_discount_2);
        public LinearLayout discountLayout3 = findView(R.id.ll_discount_3);
        public LinearLayout discountLayout4 = findView(R.id.ll_discount_4);
        public LinearLayout discountLayout5 = findView(R.id.ll_discount_5);
        public LinearLayout discountLayout6 = findView(R.id.ll_discount_6);

        public TextView discountText1 = findView(R.id.tv_discount_1);
        public TextView discountText2 = findView(R.id.tv_discount_2);
        public TextView discountText3 = findView(R.id.tv_discount_3);
        public TextView discountText4 = findView(R.id.tv_discount_4);
        public TextView discountText5 = findView(R.id.tv_discount_5);
        public TextView discountText6 = findView(R.id.tv_discount_6);

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = gameImage.getLayoutParams();
            // The large image is a square whose side is the screen width less 20dp; at 1080 px
            // with 20dp equal to 60 px, the side is 1020 px.
            layoutParams.width = layoutParams.height = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20f);
            gameImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adapter for the icon strip; it shares the bound list, so the isSelected flags set by the
     * holder decide which icons show the highlight background.
     */
    private class MyGameAdapter extends AbsAdapter<LunboGameDataBeanVo.DataBean> {

        public MyGameAdapter(Context context, List<LunboGameDataBeanVo.DataBean> list) {
            super(context, list);
        }

        @Override
        public AbsViewHolder createViewHolder(View view) {
            return new GameViewHolder(view);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, LunboGameDataBeanVo.DataBean dataBean, int position) {
            GameViewHolder holder1 = (GameViewHolder) holder;
            if (dataBean.isSelected) {
                holder1.backgroundImage.setVisibility(View.VISIBLE);
            } else {
                holder1.backgroundImage.setVisibility(View.GONE);
            }
            GlideUtils.loadGameListIcon(context, dataBean.getGameicon(), holder1.iconImage);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_main_page_recycler_game_icon;
        }

        public class GameViewHolder extends AbsViewHolder {
            private ConstraintLayout itemContainer;
            private ImageView iconImage;
            private ImageView backgroundImage;

            public GameViewHolder(View itemView) {
                super(itemView);
                itemContainer = (ConstraintLayout) itemView.findViewById(R.id.cl_bg);
                iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
                backgroundImage = (ImageView) itemView.findViewById(R.id.iv_bg);
                ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
                // Icon cells are square and sized so about 4.25 fit after 90dp of spacing: at 1080
                // px with 90dp equal to 270 px, (1080 − 270) / 4.25 ≈ 190 px.
                layoutParams.width = layoutParams.height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 90f)) / 4.25);
                itemContainer.setLayoutParams(layoutParams);
                // The highlight image is loaded once per view holder; bindItem only toggles its
                // visibility.
                Glide.with(context).asBitmap()
                        .load(R.drawable.shape_white_radius_10)
                        .transform(new GlideRoundTransformNew(context, 15))
                        .into(backgroundImage);
            }
        }
    }
}
