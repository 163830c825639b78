package com.quavizo.app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mvvm.base.AbsViewModel;
import com.mvvm.stateview.LoadManager;
import com.mvvm.stateview.LoadingState;
import com.quavizo.app.core.tool.DialogUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.eventbus.EventCenter;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.game.GameDetailInfoFragment;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.utils.PopupWindowUtils;
import com.tsyuleqeq.btgame.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The base of every screen fragment. It shows the layout of {@link #getLayoutId()} under a title
 * bar (hidden until a title is set), lays a loading / empty / error state over the content view
 * that the content-id hook names, creates the view model from {@link #createViewModel()} or the
 * class's type argument, registers {@link #onEvent(EventCenter)} on EventBus, and calls the hooks
 * that the screens override under the names they use: the create hooks once the view exists, the
 * lazy-load hooks the first time the screen is seen, the retry hooks when the error state is
 * tapped.
 */
public abstract class BaseFragment<T extends AbsViewModel> extends SupportFragment {

    protected T mViewModel;
    protected T viewModel;
    protected T _mViewModel;
    protected androidx.fragment.app.FragmentActivity mActivity;
    protected float density;
    protected float mDensity;
    protected LoadManager loadManager;

    private View rootView;
    private View titleBar;
    private TextView titleText;

    // ---- layout and content ids (each name a screen overrides) ----
    public int getLayoutId() { return 0; }
    public int getLayoutResId() { return 0; }
    public int getContentLayoutId() { return 0; }
    public int getContentId() { return 0; }
    public int getContentViewId() { return 0; }
    public int getStateLayoutId() { return 0; }
    public int getContentResId() { return 0; }
    public int getLoadingLayoutId() { return 0; }
    public int getContainerId() { return 0; }

    // ---- create hooks, called in this order once the view exists ----
    public void onFragmentCreated(Bundle savedInstanceState) { }
    public void initView(Bundle savedInstanceState) { }
    public void initViews(Bundle savedInstanceState) { }
    public void onInitView(Bundle savedInstanceState) { }
    public void onFragmentCreate(Bundle savedInstanceState) { }
    public void initFragment(Bundle savedInstanceState) { }
    public void onCreateFragment(Bundle savedInstanceState) { }
    public void initData(Bundle savedInstanceState) { }
    public void initViewAndData(Bundle savedInstanceState) { }
    public void setupViews(Bundle savedInstanceState) { }
    public void onInit(Bundle savedInstanceState) { }

    // ---- lazy-load hooks: once, the first time the screen is seen (at once if lazy loading is off) ----
    protected boolean isLazyLoadEnabled() { return true; }
    protected void onLazyLoad() { }
    protected void lazyLoad() { }
    protected void onLazyInit() { }
    protected void onLazyInitView() { }
    protected void onFirstVisible() { }
    protected void onLoadFirst() { }
    // each time it is seen; onResumeLoad and onLazyRefresh from the second time on (the first is the lazy load)
    protected void onFragmentVisible() { }
    protected void onResumeLoad() { }
    protected void onLazyRefresh() { }

    // ---- retry hooks: the error state was tapped ----
    protected void onReload() { }
    protected void onRetry() { }
    protected void onStateRefresh() { }
    protected void onRetryLoad() { }
    protected void onUserReLoad() { }
    protected void onErrorRetry() { }
    protected void onEmptyRetry() { }
    protected void onUserReLogin() { }
    protected void onRefresh2() { }
    protected void onRefresh() { }

    // ---- release hooks ----
    protected void onFragmentDestroyView() { }
    protected void onFragmentRelease() { }

    // ---- page descriptions some screens give ----
    protected String getTitle() { return null; }
    protected String getPageTitle() { return null; }
    protected String getTitle2() { return null; }
    protected String getSubtitle() { return null; }
    protected String getTypeId() { return null; }
    protected String getTypeString() { return null; }
    protected String getUserIdText() { return null; }
    protected String getStateEventTag() { return null; }
    protected String getContainerKey() { return null; }
    protected Object getPageName() { return null; }
    protected Object getPageKey() { return null; }
    protected Object getCacheKey() { return null; }
    protected Object getToolbarView() { return null; }
    protected boolean isStatusBarEnabled() { return false; }
    protected boolean isSwipeRefreshEnabled() { return true; }
    protected boolean isShowToolbar() { return true; }
    protected boolean isToolbarVisible() { return true; }
    public Object createViewModel() { return null; }
    public Object getViewModel() { return mViewModel; }
    public Object getExtraData() { return null; }
    public Object getHeaderView() { return null; }
    public Object getCustomHeader() { return null; }
    public Object getCustomTitle() { return null; }
    public Object getPageTag() { return null; }
    public Object getPageType() { return null; }
    public Object getParams() { return null; }
    public Object getRightView() { return null; }
    public Object getStateEventKey() { return null; }
    public Object getStateTag() { return null; }
    public Object getEventKey() { return null; }
    public Object getBarConfig() { return null; }
    public Object getEmptyView() { return null; }
    public Object getExtra() { return null; }
    public Object getExtraObject() { return null; }
    public Object getExtraParams() { return null; }
    public Object getExtraView() { return null; }
    public Object getHeaderData() { return null; }
    public Object getPresenter() { return null; }
    public Object getTitleBar() { return null; }
    public Object getTitleView() { return null; }
    public void loadMore() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_base_fragment, container, false);
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layoutId != 0) {
            inflater.inflate(layoutId, (ViewGroup) rootView.findViewById(R.id.base_body), true);
        }
        titleBar = rootView.findViewById(R.id.base_title_bar);
        titleText = rootView.findViewById(R.id.base_title_text);
        rootView.findViewById(R.id.base_title_back).setOnClickListener(v -> pop());
        return rootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = _mActivity;
        density = mDensity = getResources().getDisplayMetrics().density;
        Object vm = createViewModel();
        Class<T> vmClass = BaseActivity.viewModelClass(getClass());
        if (vm == null && vmClass != null) {
            vm = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(_mActivity.getApplication())).get(vmClass);
        }
        mViewModel = viewModel = _mViewModel = (T) vm;

        int[] contentIds = {getContentLayoutId(), getContentId(), getContentViewId(), getStateLayoutId(),
                getContentResId(), getLoadingLayoutId(), getContainerId()};
        View content = null;
        for (int id : contentIds) {
            if (content == null && id != 0) {
                content = rootView.findViewById(id);
            }
        }
        ViewGroup body = rootView.findViewById(R.id.base_body);
        if (content == null && body.getChildCount() > 0) {
            content = body.getChildAt(0);
        }
        loadManager = new LoadManager(content != null ? content : body, v -> retry());

        onFragmentCreated(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        onInitView(savedInstanceState);
        onFragmentCreate(savedInstanceState);
        initFragment(savedInstanceState);
        onCreateFragment(savedInstanceState);
        initData(savedInstanceState);
        initViewAndData(savedInstanceState);
        setupViews(savedInstanceState);
        onInit(savedInstanceState);
        if (!isLazyLoadEnabled()) {
            lazyLoadOnce();
        }
    }

    private boolean lazyLoaded;
    private boolean seenBefore;

    private void lazyLoadOnce() {
        if (lazyLoaded) {
            return;
        }
        lazyLoaded = true;
        onLazyLoad();
        lazyLoad();
        onLazyInit();
        onLazyInitView();
        onFirstVisible();
        onLoadFirst();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoadOnce();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onFragmentVisible();
        if (seenBefore) {
            onResumeLoad();
            onLazyRefresh();
        }
        seenBefore = true;
    }

    private void retry() {
        showLoading();
        onReload();
        onRetry();
        onStateRefresh();
        onRetryLoad();
        onUserReLoad();
        onErrorRetry();
        onEmptyRetry();
        onUserReLogin();
        onRefresh2();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        onFragmentDestroyView();
        DialogUtil.dismissLoading(_mActivity);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        onFragmentRelease();
        super.onDestroy();
    }

    /** Events posted on the default EventBus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
    }

    // ---- views ----
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return rootView == null ? null : (V) rootView.findViewById(id);
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public <V extends View> V findViewInRoot(int id) {
        return findViewById(id);
    }

    // ---- loading / success / empty / error ----
    public void showLoading() {
        loadManager.showStateView(LoadingState.class);
    }

    public void showSuccess() {
        loadManager.showSuccess();
    }

    public void hideLoading() { showSuccess(); }
    public void showContent() { showSuccess(); }
    public void showContentState() { showSuccess(); }

    public void showEmptyView() {
        loadManager.showStateView(LoadManager.EmptyState.class);
    }

    public void showNoData() { showEmptyView(); }

    public void showErrorView() {
        loadManager.showStateView(LoadManager.ErrorState.class);
    }

    public void showLoadError() { showErrorView(); }

    /** A loading dialog with a message, over the page. */
    public void loading(String message) {
        DialogUtil.showLoadingWithMessage(_mActivity, message);
    }

    public void loadingComplete() {
        DialogUtil.dismissLoading(_mActivity);
    }

    public void dismissLoading() { loadingComplete(); }
    public void dismissProgress() { loadingComplete(); }

    // ---- title bar ----
    public void initActionBar(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void initActionBar() { initActionBar(getTitle()); }

    public void initActionBar(String title, boolean showBack) {
        initActionBar(title);
        rootView.findViewById(R.id.base_title_back).setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) { initActionBar(title); }
    public void setTitleText(String title) { initActionBar(title); }
    public void setTitleBar(String title) { initActionBar(title); }
    public void setPageTitle(String title) { initActionBar(title); }
    public void setToolbarTitle(String title) { initActionBar(title); }
    public void initTitle(String title) { initActionBar(title); }
    public void initTitleBar(String title) { initActionBar(title); }
    public void setStatusBarColor(String title) { initActionBar(title); }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleColor(int color) { setTitleTextColor(color); }

    public void setTitleBackIcon(int resId) {
        ((ImageView) rootView.findViewById(R.id.base_title_back)).setImageResource(resId);
    }

    public void setLeftIcon(int resId) { setTitleBackIcon(resId); }
    public void setBackIcon(int resId) { setTitleBackIcon(resId); }

    public void setTitleLineColor(int color) {
        rootView.findViewById(R.id.base_title_line).setBackgroundColor(color);
    }

    public void setTitleBottomLineVisibility(int visibility) {
        rootView.findViewById(R.id.base_title_line).setVisibility(visibility);
    }

    public void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public void setTitleBarHidden(boolean hidden) { setTitleBarVisibility(hidden ? View.GONE : View.VISIBLE); }

    // ---- status bar ----
    /** Dark status-bar icons (for a light page) or light ones. */
    public void setStatusBarMode(boolean dark) {
        new WindowInsetsControllerCompat(_mActivity.getWindow(), _mActivity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(dark);
    }

    public void setStatusBarDarkMode(boolean dark) { setStatusBarMode(dark); }
    public void setStatusBarColorMode(boolean dark) { setStatusBarMode(dark); }
    public boolean canSetStatusBar() { return true; }
    /** The kind of state view a page asks for; one kind is drawn for all here. */
    public void setStateViewType(int type) { }
    public boolean isStatusBarColorModeEnabled() { return true; }

    // ---- sign-in ----
    /** True when a user is signed in; otherwise says so and returns false. */
    public boolean checkLogin() {
        if (isLogined()) {
            return true;
        }
        ToastT.showNormal(_mActivity, "请先登录");
        return false;
    }

    public boolean isLogined() {
        return UserInfoModel.getInstance().isLogined();
    }

    public boolean checkUserState() { return checkLogin(); }

    // ---- a tip beside a view, closed by a tap outside ----
    public void showTipPopup(String text, View anchor) {
        TextView tip = new TextView(_mActivity);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * density);
        tip.setPadding(padding, padding, padding, padding);
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        int[] offset = PopupWindowUtils.calculatePopupOffset(anchor, tip);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, offset[0], offset[1]);
    }

    public void showContentTips(String text, View anchor) { showTipPopup(text, anchor); }

    /** Opens the web page an advert points at. */
    public void jumpToApp(com.quavizo.app.core.data.model.community.task.TaskSignInfoVo.TaskAppJumpInfoBean info) {
        if (info != null && info.getUrl() != null && !info.getUrl().isEmpty()) {
            com.quavizo.app.core.view.browser.BrowserActivity.open(_mActivity, info.getUrl(), false);
        }
    }

    /** Shows a picture full screen: type 1 a URL, 0 a file on this device. */
    public void previewImage(int type, String path) {
        com.donkingliang.imageselector.entry.Image image = new com.donkingliang.imageselector.entry.Image();
        image.j(type);
        image.h(path);
        java.util.ArrayList<com.donkingliang.imageselector.entry.Image> images = new java.util.ArrayList<>();
        images.add(image);
        com.donkingliang.imageselector.PreviewActivity.B(_mActivity, images, true, 0, false);
    }

    // ---- navigation ----
    public void startFragment(ISupportFragment fragment) { start(fragment); }
    public void openPage(ISupportFragment fragment) { start(fragment); }

    /** The customer-service page. */
    public void openCustomerService() { start(new NewKefuCenterFragment()); }
    public void openKefu() { openCustomerService(); }
    /** Opens a game's detail page. */
    public void goGameDetail(int gameid, int gameType) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailInfoFragment.newInstance(gameid, gameType));
    }

    /** Opens a game's detail page, where it is downloaded. */
    public void goGameDetailAndDownload(int gameid, int gameType, boolean download) {
        goGameDetail(gameid, gameType);
    }

    // ---- list scrolling, handed up to the parent page (the home page hides its bars on scroll) ----
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (getParentFragment() instanceof BaseFragment) {
            ((BaseFragment<?>) getParentFragment()).onListScrolled(recyclerView, dx, dy);
        }
    }

    public void onScrollDown() {
        if (getParentFragment() instanceof BaseFragment) {
            ((BaseFragment<?>) getParentFragment()).onScrollDown();
        }
    }

    public void onScrollUp() {
        if (getParentFragment() instanceof BaseFragment) {
            ((BaseFragment<?>) getParentFragment()).onScrollUp();
        }
    }

    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) { onListScrolled(recyclerView, dx, dy); }
    public void handleScroll(RecyclerView recyclerView, int dx, int dy) { onListScrolled(recyclerView, dx, dy); }
    public void onScrolledDown() { onScrollDown(); }
    public void onScrolledUp() { onScrollUp(); }
}
