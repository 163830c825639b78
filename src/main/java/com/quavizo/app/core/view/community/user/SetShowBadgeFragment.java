/*
 * Shows the user's displayed badges in three fixed slots above a three-column grid of all badges,
 * where a tag marks the badges that are shown. Tapping a grid item or a slot's delete button sends
 * that badge id through CommunityViewModel.setShowBadge. On a state-OK reply, loadShowInfo
 * refetches the data, writes show_info into the UserInfoModel singleton, posts event 50003 and
 * refills the shared badges list. onEvent handles 50003 by redrawing the slots from UserInfoModel,
 * so the slots follow that singleton while the grid follows the list. onInitView must bind the
 * views before anything reads them.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.community.ShowBadgeInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetShowBadgeFragment extends BaseFragment<CommunityViewModel> {


    /**
     * The arguments bundle is empty, and nothing in this fragment reads arguments back.
     */
    public static SetShowBadgeFragment newInstance() {
        Bundle args = new Bundle();
        SetShowBadgeFragment fragment = new SetShowBadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_show_badge;
    }

    @Override
    public Object getExtraView() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;

    }

    @Override
    protected String getTitle() {
        return "设置展示徽章页";
    }


    /**
     * The three slot groups map to indices 0, 1 and 2 of show_info, and bindView and
     * refreshBadgeViews treat them in that order.
     */
    private ImageView badgeIcon1;
    private TextView badgeName1;
    private ImageView badgeDeleteButton1;

    private ImageView badgeIcon2;
    private TextView badgeName2;
    private ImageView badgeDeleteButton2;

    private ImageView badgeIcon3;
    private TextView badgeName3;
    private ImageView badgeDeleteButton3;


    private RecyclerView recyclerView;

    /**
     * MyAdapter receives this same list instance in bindView. loadShowInfo clears and refills it
     * in place rather than replacing it, so the adapter always reads the current data.
     */
    private List<BadgeVo> badges = new ArrayList<>();


    /**
     * Sends one badge id to the view model. On a state-OK reply it reloads show info with
     * isUpdateBus true, so the slots are redrawn through event 50003. On a non-OK reply it shows
     * the server message as an error toast, and on a null reply it does nothing.
     */
    private void setShowBadge(int badge_id, boolean isSet) {
        if (_mViewModel != null) {

            _mViewModel.setShowBadge(badge_id, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {

                            loadShowInfo(true);

                        } else {
                            ToastT.showErrorWithAppContext(vo.getMsg());
                        }
                    }
                }
            });

        }
    }


    /**
     * Fetches the current badge info and the full badge list. isUpdateBus decides whether event
     * 50003 is posted after the cached show_info in UserInfoModel is replaced.
     */
    private void loadShowInfo(boolean isUpdateBus) {

        if (_mViewModel != null) {

            _mViewModel.showInfo(new OnBaseCallback<ShowBadgeInfoVo>() {

                // showSuccess is called from onFinish rather than from onSuccess, so it does not
                // depend on the null and state checks below.
                @Override
                public void onFinish() {
                    super.onFinish();
                    SetShowBadgeFragment.this.showSuccess();
                }

                @Override
                public void onSuccess(ShowBadgeInfoVo vo) {
                    if (vo != null && vo.isStateOK()) {
                        if (vo.getData() != null) {

                            // The singleton is updated before the event is posted, because the
                            // 50003 handler redraws the slots by reading it.
                            UserInfoModel.getInstance().getUserCenterData().setShow_info(vo.getData().getShow_info());

                            if (isUpdateBus) {
                                EventBus.getDefault().post(new EventCenter<String>(50003));
                            }


                            // A null or empty list leaves the grid with its previous items.
                            if (vo.getData().getList() != null && vo.getData().getList().size() > 0) {
                                int oldSize = badges.size();
                                badges.clear();
                                badges.addAll(vo.getData().getList());
                                // When the count is unchanged, e.g. 12 items before and 12 after,
                                // this calls notifyItemRangeChanged(0, 12, "change") and the
                                // payload bind refreshes each item. Any change in count triggers a
                                // full notifyDataSetChanged instead.
                                if (oldSize == badges.size()) {
                                    adapter.notifyItemRangeChanged(0, badges.size(), "change");
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }


                        }
                    }


                }


            });
        }

    }

    /**
     * This must run before refreshBadgeViews and before any loadShowInfo reply arrives, since both
     * use the view fields and the adapter assigned here.
     */
    private void bindView() {
        badgeIcon1 = (ImageView) findViewById(R.id.iv_badge_1);
        badgeName1 = (TextView) findViewById(R.id.tv_badge_1);
        badgeDeleteButton1 = (ImageView) findViewById(R.id.iv_badge_delate_1);

        badgeIcon2 = (ImageView) findViewById(R.id.iv_badge_2);
        badgeName2 = (TextView) findViewById(R.id.tv_badge_2);
        badgeDeleteButton2 = (ImageView) findViewById(R.id.iv_badge_delate_2);

        badgeIcon3 = (ImageView) findViewById(R.id.iv_badge_3);
        badgeName3 = (TextView) findViewById(R.id.tv_badge_3);
        badgeDeleteButton3 = (ImageView) findViewById(R.id.iv_badge_delate_3);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        // The grid has three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));

        adapter = new MyAdapter(badges);

        recyclerView.setAdapter(adapter);


        findViewById(R.id.iv_back).setOnClickListener(v -> {
            pop();
        });


        // Each delete button sends the id at its own slot index in the cached show_info, and only
        // when the list has at least that many entries. For example, with two shown badges the
        // third button does nothing, and refreshBadgeViews also hides it.
        badgeDeleteButton1.setOnClickListener(v -> {
            NewUserCenterVo.DataBean dataBean = UserInfoModel.getInstance().getUserCenterData();

            if (dataBean != null && dataBean.getShow_info() != null && dataBean.getShow_info().size() >= 1) {
                setShowBadge(dataBean.getShow_info().get(0).getId(), false);
            }

        });
        badgeDeleteButton2.setOnClickListener(v -> {
            NewUserCenterVo.DataBean dataBean = UserInfoModel.getInstance().getUserCenterData();

            if (dataBean != null && dataBean.getShow_info() != null && dataBean.getShow_info().size() >= 2) {
                setShowBadge(dataBean.getShow_info().get(1).getId(), false);
            }

        });
        badgeDeleteButton3.setOnClickListener(v -> {
            NewUserCenterVo.DataBean dataBean = UserInfoModel.getInstance().getUserCenterData();

            if (dataBean != null && dataBean.getShow_info() != null && dataBean.getShow_info().size() >= 3) {
                setShowBadge(dataBean.getShow_info().get(2).getId(), false);
            }


        });
    }


    /**
     * Redraws the slots from the cached show_info. The first n slots, with n capped at 3, get the
     * picture, the name, white text and a visible delete button. The remaining slots get the add
     * icon, the label "添加徽章", blue-grey text and a hidden delete button. A null user-center object
     * leaves every slot unchanged.
     */
    public void refreshBadgeViews() {


        NewUserCenterVo.DataBean dataBean = UserInfoModel.getInstance().getUserCenterData();

        if (dataBean != null) {

            if (dataBean.getShow_info() != null && dataBean.getShow_info().size() > 0) {


                // A one-item list whose only element is null matches none of the branches, so all
                // three slots keep their previous state.
                if (dataBean.getShow_info().size() == 1 && dataBean.getShow_info().get(0) != null) {


                    GlideUtils.loadImageDiskCached(_mActivity, dataBean.getShow_info().get(0).getPic(), badgeIcon1);
                    badgeName1.setText(dataBean.getShow_info().get(0).getName());
                    badgeDeleteButton1.setVisibility(View.VISIBLE);
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));

                    badgeIcon2.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeName2.setText("添加徽章");
                    badgeName2.setTextColor(Color.parseColor("#94AFDC"));
                    badgeDeleteButton2.setVisibility(View.GONE);


                    badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeName3.setText("添加徽章");
                    badgeName3.setTextColor(Color.parseColor("#94AFDC"));

                    badgeDeleteButton3.setVisibility(View.GONE);

                } else if (dataBean.getShow_info().size() == 2) {

                    GlideUtils.loadImageDiskCached(_mActivity, dataBean.getShow_info().get(0).getPic(), badgeIcon1);
                    GlideUtils.loadImageDiskCached(_mActivity, dataBean.getShow_info().get(1).getPic(), badgeIcon2);
                    badgeName1.setText(dataBean.getShow_info().get(0).getName());
                    badgeName2.setText(dataBean.getShow_info().get(1).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName2.setTextColor(Color.parseColor("#FFFFFF"));


                    badgeDeleteButton1.setVisibility(View.VISIBLE);
                    badgeDeleteButton2.setVisibility(View.VISIBLE);


                    badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeName3.setText("添加徽章");
                    badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                    badgeDeleteButton3.setVisibility(View.GONE);

                } else if (dataBean.getShow_info().size() >= 3) {

                    GlideUtils.loadImageDiskCached(_mActivity, dataBean.getShow_info().get(0).getPic(), badgeIcon1);
                    GlideUtils.loadImageDiskCached(_mActivity, dataBean.getShow_info().get(1).getPic(), badgeIcon2);
                    GlideUtils.loadImageDiskCached(_mActivity, dataBean.getShow_info().get(2).getPic(), badgeIcon3);
                    badgeName1.setText(dataBean.getShow_info().get(0).getName());
                    badgeName2.setText(dataBean.getShow_info().get(1).getName());
                    badgeName3.setText(dataBean.getShow_info().get(2).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName2.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName3.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeDeleteButton1.setVisibility(View.VISIBLE);
                    badgeDeleteButton2.setVisibility(View.VISIBLE);
                    badgeDeleteButton3.setVisibility(View.VISIBLE);


                }


            } else {
                badgeIcon1.setImageResource(R.mipmap.ic_community_user_badge_add);
                badgeIcon2.setImageResource(R.mipmap.ic_community_user_badge_add);
                badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                badgeName1.setText("添加徽章");
                badgeName2.setText("添加徽章");
                badgeName3.setText("添加徽章");
                badgeName1.setTextColor(Color.parseColor("#94AFDC"));
                badgeName2.setTextColor(Color.parseColor("#94AFDC"));
                badgeName3.setTextColor(Color.parseColor("#94AFDC"));


                badgeDeleteButton1.setVisibility(View.GONE);
                badgeDeleteButton2.setVisibility(View.GONE);
                badgeDeleteButton3.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Only code 50003, which loadShowInfo posts after updating UserInfoModel, triggers a redraw;
     * every event is still passed to the base handler first.
     */
    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);

        if (eventCenter.getCode() == 50003) {
            refreshBadgeViews();
        }
    }

    /**
     * The slots are first drawn from cached data, then a request is sent with isUpdateBus false.
     * The first reply therefore updates the grid and the cached show_info but posts no event, so
     * the slots stay as they were drawn from the cache.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        showSuccess();
        bindView();
        refreshBadgeViews();

        loadShowInfo(false);
    }

    /**
     * Assigned in bindView; the loadShowInfo callback dereferences it.
     */
    private MyAdapter adapter;

    /**
     * Binds each badge to its picture, name and shown tag. A tap sends that badge's id through
     * setShowBadge.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {


            private LinearLayout rootView;
            private ImageView iconView;
            private TextView titleView;


            /**
             * Visible only when the item's is_show equals 1.
             */
            private TextView tagView;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                rootView = itemView.findViewById(R.id.ll_rootView);


                iconView = itemView.findViewById(R.id.iv_icon);
                // The id is resolved from the core module's R class, not from the R class imported
                // for the other views.
                titleView = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);

                tagView = itemView.findViewById(R.id.tv_tag);


            }
        }

        private List<BadgeVo> badges;

        public MyAdapter(List<BadgeVo> badges) {
            this.badges = badges;
        }

        /**
         * Used by the "change" payload from loadShowInfo. The super call is RecyclerView.Adapter's
         * default, which calls the two-argument onBindViewHolder, so a full bind runs on every
         * call and the branch below then sets the tag visibility again from the same item.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            if (payloads != null && payloads.size() > 0) {
                if ("change".equals(payloads.get(0))) {
                    BadgeVo badgeVo = badges.get(position);
                    if (badgeVo.getIs_show() == 1) {
                        holder.tagView.setVisibility(View.VISIBLE);
                    } else {
                        holder.tagView.setVisibility(View.GONE);
                    }
                }
            }


        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


            BadgeVo badgeVo = badges.get(position);


            GlideUtils.loadImageDiskCached(_mActivity, badgeVo.getPic(), holder.iconView);
            holder.titleView.setText(badgeVo.getName());


            if (badgeVo.getIs_show() == 1) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }


            // The listener captures the badgeVo from this bind. Because the payload bind also runs
            // the full bind through super, the listener is re-created against the refilled list.
            // Both branches send the same id and differ only in the flag.
            holder.rootView.setOnClickListener(v -> {

                if (badgeVo.getIs_show() != 1) {
                    setShowBadge(badgeVo.getId(), true);
                } else {
                    setShowBadge(badgeVo.getId(), false);
                }


            });


        }

        @Override
        public int getItemCount() {
            return badges.size();
        }

        /**
         * The item is inflated with attachToRoot false, so the RecyclerView attaches it itself
         * while the parent's layout params still apply.
         */
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(_mActivity).inflate(R.layout.item_badge_classification_item, parent, false));
        }
    }

}
