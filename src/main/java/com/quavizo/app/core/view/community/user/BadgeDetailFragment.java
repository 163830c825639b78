/*
 * Shows one badge's levels: a horizontal strip of level icons, and above it the picture, name,
 * level, condition and tips of the selected level, with an action button to wear or take off that
 * level. On creation the id and type from the arguments drive loadBadgeList. It fills badgeList
 * and badgeItems from the same response, marks one level selected and renders it through
 * showBadgeDetail. Tapping an icon moves the selection inside the adapter and re-renders the
 * header. Tapping the action button calls wearBadge for the selected, obtained level, and a
 * successful call reloads with isRefreshWear set, so the cached user center wear info is rewritten
 * and an event is posted.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeDetailInfoVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BadgeDetailFragment extends BaseFragment<CommunityViewModel> {

    private ImageView badgeIcon;
    private TextView badgeNameView;
    private TextView levelView;
    private TextView conditionView;
    private TextView tipsView;
    private TextView actionView;
    private RecyclerView recyclerView;
    private MyAdapter adapter;

    /**
     * The response list as returned, read for selection and header rendering; its elements are the
     * same objects held in badgeItems, so a select flag changed through either list is seen by
     * both.
     */
    private List<BadgeDetailInfoVo.DataBean> badgeList;
    /**
     * Backing list handed to the adapter once in bindView; each load clears and refills it in
     * place instead of replacing it, so the adapter keeps pointing at the current data.
     */
    private List<BadgeDetailInfoVo.DataBean> badgeItems = new ArrayList<>();

    /**
     * Badge id from the arguments, sent with every detail and wear request; the level sent comes
     * from the selected item instead.
     */
    private int badgeId;
    private String badgeType;

    @Override
    public Object createViewModel() {
        return null;
    }

    /**
     * Packs the badge id and type into the arguments under "id" and "badge_type", which
     * onFragmentCreated reads back.
     */
    public static BadgeDetailFragment newInstance(int id,String badgeType) {
        BadgeDetailFragment mFragment = new BadgeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("badge_type",badgeType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // Arguments are read before super.onFragmentCreated and bindView so badgeId and badgeType
        // are set when loadBadgeList runs; without arguments they stay 0 and null.
        if (getArguments() != null) {
            badgeId = getArguments().getInt("id");
            badgeType = getArguments().getString("badge_type");
        }
        super.onFragmentCreated(savedInstanceState);
        // Views and the adapter must exist before the load, because the load callback writes to
        // them.
        bindView();

        loadBadgeList(false);

        showSuccess();
    }

    private void bindView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            this.onBackClick(v);
        });
        badgeIcon = (ImageView) findViewById(R.id.iv_badge);
        badgeNameView = (TextView) findViewById(R.id.tv_badge);
        levelView = (TextView) findViewById(R.id.tv_level);
        conditionView = (TextView) findViewById(R.id.tv_condition);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        actionView = (TextView) findViewById(R.id.tv_action);
        actionView.setOnClickListener(v -> {
            onActionClick(v);
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Level icons sit side by side in one horizontally scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAdapter(badgeItems);
        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View v) {
        pop();
    }

    /**
     * Acts on each item flagged as selected, and only when has_get is 1, so a level not yet
     * obtained does nothing. An is_wear of 0 requests wearing and any other value requests taking
     * off; the boolean only picks the success toast, since wearBadge sends the same badge id and
     * level either way.
     */
    private void onActionClick(View v) {
        if (badgeList != null && badgeList.size() > 0) {
            for (int i = 0; i < badgeList.size(); i++) {
                int select = badgeList.get(i).getSelect();
                if (select == 1) {
                    BadgeDetailInfoVo.DataBean itemVo = badgeList.get(i);
                    int hasGet = itemVo.getHas_get();
                    if (hasGet == 1) {
                        int isWear = itemVo.getIs_wear();
                        if (isWear == 0) {
                            wearBadge(badgeId, itemVo.getLevel(), true);
                        } else {
                            wearBadge(badgeId, itemVo.getLevel(), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies one level's picture, name, "LV" plus level number, condition and details into the
     * header, then sets the action label and colour from has_get and is_wear: obtained and not
     * worn gives the wear label in white, obtained and worn gives the take-off label in grey, not
     * obtained gives the not-obtained label in grey. Does nothing while badgeList is null or
     * empty.
     */
    private void showBadgeDetail(int position) {
        if (badgeList != null && badgeList.size() > 0) {
            BadgeDetailInfoVo.DataBean itemVo = badgeList.get(position);
            GlideUtils.loadNormalImage(_mActivity, itemVo.getPic_show(), badgeIcon);
            badgeNameView.setText(itemVo.getName());
            levelView.setText("LV" + itemVo.getLevel());
            conditionView.setText(itemVo.getDec());
            tipsView.setText(itemVo.getDetails());

            int hasGet = itemVo.getHas_get();
            if (hasGet == 1) {
                int isWear = itemVo.getIs_wear();
                if (isWear == 0) {
                    actionView.setText("佩戴");
                    actionView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    actionView.setText("取消佩戴");
                    actionView.setTextColor(Color.parseColor("#4A586E"));
                }
            } else {
                actionView.setText("未获得");
                actionView.setTextColor(Color.parseColor("#4A586E"));
            }
        }
    }

    /**
     * Fetches all levels of the badge; only a state-OK response with a non-empty list changes
     * anything, otherwise the screen keeps what it showed before.
     */
    private void loadBadgeList(boolean isRefreshWear) {
        if (mViewModel != null) {
            mViewModel.getBadgeDetailInfo(badgeId,badgeType, new OnBaseCallback<BadgeDetailInfoVo>() {
                @Override
                public void onSuccess(BadgeDetailInfoVo data) {
                    if (data != null && data.isStateOK()&&data.getData()!=null&&data.getData().size()>0) {
                        badgeList = data.getData();
                        badgeItems.clear();
                        badgeItems.addAll(data.getData());
                        // Picks the last item the server flagged with select 1, falling back to
                        // index 0. Example: flags 0,1,0,1 give select 3; flags 0,0,0 give 0.
                        int select = 0;
                        for (int i = 0; i < badgeList.size(); i++) {
                            int s = badgeList.get(i).getSelect();
                            if (s == 1) {
                                select = i;
                            }
                        }
                        // When the chosen index is 0, from the fallback or a real flag, the first
                        // item is marked so the strip underline and onActionClick agree with the
                        // header.
                        if (select == 0) {
                            badgeList.get(select).setSelect(1);
                        }
                        showBadgeDetail(select);
                        // The "change" payload routes to the three-argument onBindViewHolder; the
                        // range covers every item because the previous selection may be anywhere.
                        adapter.notifyItemRangeChanged(0, badgeItems.size(),"change");

                        // Only after a wear or take-off call: mirrors the selected level's is_wear
                        // into the cached user center info, clearing wear_info when not worn or
                        // building a new WearInfo from the level's fields, then posts event 50004.
                        // Skipped entirely when no user center info is cached.
                        if (isRefreshWear){
                            BadgeDetailInfoVo.DataBean itemVo = badgeList.get(select);
                            NewUserCenterVo.DataBean userInfo = UserInfoModel.getInstance().getUserCenterInfo();
                            if (userInfo != null) {
                                if (itemVo.getIs_wear() == 0) {
                                    userInfo.setWear_info(null);
                                } else {
                                    NewUserCenterVo.WearInfo wearInfo=new NewUserCenterVo.WearInfo();
                                    wearInfo.setName(itemVo.getName());
                                    // The wear info's pic takes the level's small picture, while
                                    // pic_show carries the full one.
                                    wearInfo.setPic(itemVo.getPic_show_lillte());
                                    wearInfo.setPic_show(itemVo.getPic_show());
                                    wearInfo.setLevel_color(itemVo.getLevel_color());
                                    wearInfo.setLevel(itemVo.getLevel());
                                    wearInfo.setDetails(itemVo.getDetails());
                                    wearInfo.setDec(itemVo.getDec());
                                    userInfo.setWear_info(wearInfo);
                                }

                                EventBus.getDefault().post(new EventCenter(50004));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the badge id and level; on a state-OK reply shows the matching success toast and
     * reloads with isRefreshWear true so the action label and cached wear info follow the new
     * state. A non-OK reply shows the server message as an error; a null reply is ignored.
     */
    private void wearBadge(int badgeId, int level, boolean isWear) {
        if (mViewModel != null) {
            mViewModel.wearBadge(badgeId, level, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (isWear) {
                                ToastT.success("佩戴成功");
                            } else {
                                ToastT.success("取消成功");
                            }
                            loadBadgeList(true);
                        } else {
                            ToastT.error(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_badge_detail;
    }

    @Override
    protected String getPageTitle() {
        return "徽章详情页";
    }

    /**
     * Adapter over badgeItems drawing each level as an icon with an underline that is visible only
     * for items whose select flag is 1.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private List<BadgeDetailInfoVo.DataBean> items;

        public MyAdapter(List<BadgeDetailInfoVo.DataBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(BadgeDetailFragment.this._mActivity);
            return new MyViewHolder(mInflater.inflate(R.layout.item_badge_detail_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Full bind: underline by select flag, small icon from pic, and a 20dp left margin on
            // the first item only; other positions reset the margin to 0 because holders are
            // recycled across positions.
            BadgeDetailInfoVo.DataBean itemVo = items.get(position);
            int select = itemVo.getSelect();
            if (select == 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.INVISIBLE);
            }
            GlideUtils.loadNormalImage(BadgeDetailFragment.this._mActivity, itemVo.getPic(), holder.iconView);

            ViewGroup.MarginLayoutParams linearLayoutParams = (RecyclerView.LayoutParams) holder.rootLayout.getLayoutParams();
            if (position == 0) {
                linearLayoutParams.leftMargin = ScreenUtil.dp2px(BadgeDetailFragment.this._mActivity, 20f);
            } else {
                linearLayoutParams.leftMargin = 0;
            }
            holder.rootLayout.setLayoutParams(linearLayoutParams);

            // The listener captures the position from this bind.
            holder.rootLayout.setOnClickListener(view -> {
                selectItem(position, view);
            });
        }

        /**
         * Clears every select flag and sets it on the tapped position, so exactly one item is
         * selected, then redraws all underlines with the "change" payload and shows that level in
         * the header. The flags live on objects shared with badgeList, so onActionClick then acts
         * on this level.
         */
        private void selectItem(int position, View view) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(0);
            }
            items.get(position).setSelect(1);
            this.notifyItemRangeChanged(0, items.size(),"change");
            showBadgeDetail(position);
        }

        /**
         * The super call delegates to the full two-argument bind, so icon and margin are rebound
         * too; for a "change" payload the branch below sets the underline again from the select
         * flag.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            if (payloads != null && payloads.size() > 0) {
                Object msg = payloads.get(0);
                if ("change".equals(msg)) {
                    BadgeDetailInfoVo.DataBean itemVo = items.get(position);
                    int select = itemVo.getSelect();
                    if (select == 1) {
                        holder.lineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.lineView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the root row, icon and underline views from item_badge_detail_info.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout rootLayout;
            private ImageView iconView;
            private View lineView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.ll_rootView);
                iconView = itemView.findViewById(R.id.iv_icon);
                lineView = itemView.findViewById(R.id.view_line);
            }
        }
    }
}
