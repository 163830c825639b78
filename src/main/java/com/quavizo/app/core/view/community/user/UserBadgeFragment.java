/*
 * Shows one user's badge page: a header with avatar, nickname, worn badge and up to three
 * showcased badges, a total count, and a row of category tabs above a pager with one
 * BadgeListFragment per category. initView reads the uid, decides whether the page belongs to the
 * current user, binds views, paints the header from the cached user-center data and then requests
 * badge info, whose response builds the tabs and pager. The tab adapter and the pager listener
 * share one list of category objects and use its selected flags to track which tab is highlighted.
 * Events 50003 and 50004 repaint the header, and the edit entry points open SetShowBadgeFragment
 * only on the user's own page.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.community.MyBadgeInfoVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章获得页面
 */
public class UserBadgeFragment extends BaseFragment<CommunityViewModel> {
    /**
     * Taken from the "uid" argument in initView; it stays 0 when no arguments are attached.
     */
    private int userId;

    /**
     * Set in initView before bindView runs, so the edit icon, the add-badge placeholders and the
     * click handlers all see the final value.
     */
    public boolean isSelf = false;

    private ShapeableImageView avatarView;
    private TextView usernameView;
    private ConstraintLayout badgeLayout;
    private ImageView badgeIcon;
    private TextView badgeNameView;

    /**
     * These three icon and name pairs are fixed slots, so refreshShowBadges fills at most three
     * showcased badges and ignores any extra ones.
     */
    private LinearLayout showBadgeLayout;
    private ImageView badgeIcon1;
    private TextView badgeName1;
    private ImageView badgeIcon2;
    private TextView badgeName2;
    private ImageView badgeIcon3;
    private TextView badgeName3;

    private TextView badgeCountView;
    private TextView setShowView;

    private RecyclerView classificationRecycler;
    private ViewPager badgeViewPager;


    /**
     * Does nothing if the view model is absent. onFinish calls showSuccess, so the page leaves its
     * loading state whether the request succeeds or fails.
     */
    private void loadBadgeInfo() {
        if (mViewModel != null) {
            mViewModel.reportCommunityPost(userId, new OnBaseCallback<MyBadgeInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    showSuccess();
                }

                @Override
                public void onSuccess(MyBadgeInfoVo data) {
                    // The count is written whenever the payload is present and its state is OK,
                    // even if the category list is empty. In that case no tabs or pages are built.
                    if (data != null && data.isStateOK()) {
                        if (data.getData() != null) {
                            //构建展示列表
                            if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                                setupBadgeTabs(data.getData().getList());
                            }
                            badgeCountView.setText(String.valueOf(data.getData().getCount()));
                        }
                    }
                }
            });
        }
    }

    private void onBackClick(View view) {
        pop();
    }

    /**
     * Taps on another user's page do nothing; only the owner can open the screen that chooses
     * showcased badges.
     */
    private void onSetShowClick(View view) {
        if (isSelf) {
            startFragment(SetShowBadgeFragment.newInstance());
        }
    }

    /**
     * Tapping the showcase strip opens the same screen as the set-show text, and only for the
     * owner.
     */
    private void onShowBadgeClick(View view) {
        if (isSelf) {
            startFragment(SetShowBadgeFragment.newInstance());
        }
    }

    /**
     * The "uid" key must match the key initView reads, or userId stays 0.
     */
    public static UserBadgeFragment newInstance(int id) {
        UserBadgeFragment fragment = new UserBadgeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Precondition: the list is not empty, because the first element is marked selected without a
     * size check. loadBadgeInfo only calls this for a non-empty list.
     */
    private void setupBadgeTabs(List<MyBadgeInfoVo.BadgeClassificationVo> badgeClassificationVoList) {
        //设置默认选中
        badgeClassificationVoList.get(0).setSelecet(true);
        classificationRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return badgeClassificationVoList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyBadgeInfoVo.BadgeClassificationVo badgeClassificationVo = badgeClassificationVoList.get(position);
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.titleView.setText(badgeClassificationVo.getName());
                if (badgeClassificationVo.isSelecet()) {
                    myViewHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.lineView.setVisibility(View.INVISIBLE);
                }
                // The position captured here is the adapter position at bind time. This is correct
                // because notifyDataSetChanged rebinds every row on each selection change.
                myViewHolder.rootLayout.setOnClickListener((v) -> {
                    // the page change listener marks the new selection
                    for (int i = 0; i < badgeClassificationVoList.size(); i++) {
                        badgeClassificationVoList.get(i).setSelecet(false);
                    }
                    badgeViewPager.setCurrentItem(position);
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MyViewHolder(LayoutInflater.from(_mActivity).inflate(R.layout.item_user_badge_classification, parent, false));
            }

            class MyViewHolder extends RecyclerView.ViewHolder {
                private LinearLayout rootLayout;
                private TextView titleView;
                private View lineView;

                public MyViewHolder(@NonNull View itemView) {
                    super(itemView);
                    rootLayout = itemView.findViewById(R.id.ll_root);
                    titleView = itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
                    lineView = itemView.findViewById(R.id.view_line);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each tab gets a third of the screen width less 30 dp, so three tabs fill the
                    // row and more scroll sideways. For example, on a 1080 px screen where 30 dp
                    // is 90 px, each tab is (1080 - 90) / 3 = 330 px wide.
                    layoutParams.width = (ScreenUtil.getScreenWidth(_mActivity) - ScreenUtil.dp2px(_mActivity, 30f)) / 3;
                    rootLayout.setLayoutParams(layoutParams);
                }
            }
        });
        // Every category page is created up front and kept in this list. getItem hands back the
        // same instance for a position instead of building a new one.
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < badgeClassificationVoList.size(); i++) {
            fragmentList.add(BadgeListFragment.newInstance(badgeClassificationVoList.get(i), isSelf));
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        badgeViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });
        // The selection is updated in onPageScrolled, which fires many times during a swipe or a
        // programmatic page change. Each call clears every flag, marks the page at the given
        // position and rebinds the whole tab row.
        badgeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int i = 0; i < badgeClassificationVoList.size(); i++) {
                    badgeClassificationVoList.get(i).setSelecet(false);
                }
                badgeClassificationVoList.get(position).setSelecet(true);
                //通知更新
                classificationRecycler.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first category, the one already flagged as selected above.
        badgeViewPager.setCurrentItem(0);
        // Once tabs exist, this asks the shared user model to refresh its user-center data, the
        // same data refreshShowBadges reads.
        UserInfoModel.getInstance().refreshUserCenterInfo();
    }

    /**
     * Reads the cached user-center data. If that data is null, no view is touched and the layout's
     * initial state remains.
     */
    private void refreshShowBadges() {
        NewUserCenterVo.DataBean userInfo = UserInfoModel.getInstance().getUserCenterInfo();
        if (userInfo != null) {
            GlideUtils.loadCircle(_mActivity, userInfo.getIcon(), avatarView);
            usernameView.setText(userInfo.getNickname());
            // Without a worn badge, the whole badge block is removed from the layout (GONE) so it
            // takes no space.
            if (userInfo.getWear_info() != null) {
                badgeLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadImageDiskCached(_mActivity, userInfo.getWear_info().getPic(), badgeIcon);
                badgeNameView.setText(userInfo.getWear_info().getName());
                badgeNameView.setBackground(createLevelBackground(userInfo.getWear_info().getLevel_color()));
            } else {
                badgeLayout.setVisibility(View.GONE);
            }

            // Both views are made visible again first, because the empty, non-owner branch below
            // may have hidden them on an earlier refresh.
            showBadgeLayout.setVisibility(View.VISIBLE);
            setShowView.setVisibility(View.VISIBLE);
            if (userInfo.getShow_info() != null && userInfo.getShow_info().size() > 0) {
                // With one showcased badge, slot 1 shows it. Slots 2 and 3 become "add"
                // placeholders in #94AFDC on the owner's page, or are hidden with INVISIBLE so
                // slot 1 keeps its position.
                if (userInfo.getShow_info().size() == 1 && userInfo.getShow_info().get(0) != null) {
                    GlideUtils.loadImageDiskCached(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeIcon1);
                    badgeName1.setText(userInfo.getShow_info().get(0).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    if (isSelf) {
                        badgeIcon2.setImageResource(R.mipmap.ic_community_user_badge_add);
                        badgeName2.setText("添加徽章");
                        badgeName2.setTextColor(Color.parseColor("#94AFDC"));
                        badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                        badgeName3.setText("添加徽章");
                        badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                    } else {
                        badgeIcon2.setVisibility(View.INVISIBLE);
                        badgeName2.setVisibility(View.INVISIBLE);
                        badgeIcon3.setVisibility(View.INVISIBLE);
                        badgeName3.setVisibility(View.INVISIBLE);
                    }
                } else if (userInfo.getShow_info().size() == 2) {
                    GlideUtils.loadImageDiskCached(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeIcon1);
                    GlideUtils.loadImageDiskCached(_mActivity, userInfo.getShow_info().get(1).getPic(), badgeIcon2);
                    badgeName1.setText(userInfo.getShow_info().get(0).getName());
                    badgeName2.setText(userInfo.getShow_info().get(1).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (isSelf) {
                        badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                        badgeName3.setText("添加徽章");
                        badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                    } else {
                        badgeIcon3.setVisibility(View.INVISIBLE);
                        badgeName3.setVisibility(View.INVISIBLE);
                    }
                } else if (userInfo.getShow_info().size() >= 3) {
                    GlideUtils.loadImageDiskCached(_mActivity, userInfo.getShow_info().get(0).getPic(), badgeIcon1);
                    GlideUtils.loadImageDiskCached(_mActivity, userInfo.getShow_info().get(1).getPic(), badgeIcon2);
                    GlideUtils.loadImageDiskCached(_mActivity, userInfo.getShow_info().get(2).getPic(), badgeIcon3);
                    badgeName1.setText(userInfo.getShow_info().get(0).getName());
                    badgeName2.setText(userInfo.getShow_info().get(1).getName());
                    badgeName3.setText(userInfo.getShow_info().get(2).getName());
                    badgeName1.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName2.setTextColor(Color.parseColor("#FFFFFF"));
                    badgeName3.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                // With no showcased badges, the owner sees three add placeholders, while a visitor
                // sees the strip and the set-show text removed entirely.
                if (isSelf) {
                    badgeIcon1.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeIcon2.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeIcon3.setImageResource(R.mipmap.ic_community_user_badge_add);
                    badgeName1.setText("添加徽章");
                    badgeName2.setText("添加徽章");
                    badgeName3.setText("添加徽章");
                    badgeName1.setTextColor(Color.parseColor("#94AFDC"));
                    badgeName2.setTextColor(Color.parseColor("#94AFDC"));
                    badgeName3.setTextColor(Color.parseColor("#94AFDC"));
                } else {
                    showBadgeLayout.setVisibility(View.GONE);
                    setShowView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Must run before refreshShowBadges and loadBadgeInfo, since both write into the views
     * captured here.
     */
    private void bindView() {
        avatarView = findViewById(R.id.iv_icon);
        usernameView = findViewById(R.id.tv_username);
        badgeLayout = findViewById(R.id.cl_badge);
        badgeIcon = findViewById(R.id.iv_badge);
        badgeNameView = findViewById(R.id.tv_badge);
        showBadgeLayout = findViewById(R.id.ll_show_badge);
        badgeIcon1 = findViewById(R.id.iv_badge_1);
        badgeName1 = findViewById(R.id.tv_badge_1);
        badgeIcon2 = findViewById(R.id.iv_badge_2);
        badgeName2 = findViewById(R.id.tv_badge_2);
        badgeIcon3 = findViewById(R.id.iv_badge_3);
        badgeName3 = findViewById(R.id.tv_badge_3);
        badgeCountView = findViewById(R.id.tv_badge_count);
        setShowView = findViewById(R.id.tv_set_show);
        classificationRecycler = findViewById(R.id.recycler_view);
        badgeViewPager = findViewById(R.id.viewpager);
        // The horizontal manager lets the category tabs scroll sideways when there are more than
        // three.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classificationRecycler.setLayoutManager(linearLayoutManager);
        // Only the owner gets the edit icon beside the set-show text. The icon is cleared
        // otherwise so the text gives no hint that it can be tapped.
        if (isSelf) {
            setShowView.setCompoundDrawablesWithIntrinsicBounds(_mActivity.getResources().getDrawable(R.mipmap.ic_user_badge_title_edit), null, null, null);
        } else {
            setShowView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        setShowView.setOnClickListener(this::onSetShowClick);
        showBadgeLayout.setOnClickListener(this::onShowBadgeClick);

    }

    /**
     * Builds the rounded fill behind the worn badge's name. A radius of 90 dp is far larger than
     * the label's height, which gives the label fully rounded ends.
     */
    private GradientDrawable createLevelBackground(String color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(density * 90.0f); // Create drawable with corner radius
        try {
            gd.setColor(Color.parseColor(color));
        } catch (Exception e) {
            gd.setColor(Color.parseColor("#4E87D6"));
        }
        return gd;
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Both event codes trigger the same header repaint from the cached user-center data. Other
        // codes are left to the base class.
        if (eventCenter.getCode() == 50003) {
            refreshShowBadges();
        } else if (eventCenter.getCode() == 50004) {
            refreshShowBadges();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments, userId stays 0 and isSelf stays false, so the page shows in visitor
        // mode.
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
            isSelf = UserInfoModel.getInstance().isCurrentUser(userId);
        }
        // showSuccess runs right away so the cached header is visible while the badge request is
        // in flight.
        super.initView(savedInstanceState);
        showSuccess();
        bindView();
        refreshShowBadges();
        loadBadgeInfo();
    }

    @Override
    public Object getViewModel() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "我的徽章页";
    }

    @Override
    protected boolean isShowToolbar() {
        return false;
    }

    /**
     * The id of the view inside the layout that the base class uses as the content area.
     */
    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    /**
     * The layout whose ids bindView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_badge;
    }
}
