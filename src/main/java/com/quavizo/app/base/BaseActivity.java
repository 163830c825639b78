package com.quavizo.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mvvm.base.AbsViewModel;
import com.mvvm.stateview.LoadManager;
import com.mvvm.stateview.LoadingState;
import com.quavizo.app.core.ui.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The base of the app's activities: shows {@link #getLayoutId()} (or {@link #getLayoutResId()}) in
 * its loading state, creates the view model from {@link #createViewModel()} or the class's type
 * argument, registers {@link #onEvent(EventCenter)} on EventBus, then calls {@link #checkLogin()},
 * {@link #initView(Bundle)} and {@link #initData(Bundle)}; the page leaves the loading state by
 * {@link #showSuccess()}.
 */
public abstract class BaseActivity<T extends AbsViewModel> extends SupportActivity {

    protected T mViewModel;
    private LoadManager loadManager;

    public int getLayoutId() { return 0; }
    public int getLayoutResId() { return 0; }
    protected Object createViewModel() { return null; }
    protected Object getPageName() { return null; }
    public Object getCustomToolbar() { return null; }
    protected void checkLogin() { }
    public void initView(Bundle savedInstanceState) { }
    public void initData(Bundle savedInstanceState) { }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId() != 0 ? getLayoutId() : getLayoutResId());
        Object vm = createViewModel();
        Class<T> vmClass = viewModelClass(getClass());
        if (vm == null && vmClass != null) {
            vm = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(vmClass);
        }
        mViewModel = (T) vm;
        loadManager = new LoadManager(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), v -> { });
        showLoading();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkLogin();
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Events posted on the default EventBus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
    }

    public void showLoading() {
        loadManager.showStateView(LoadingState.class);
    }

    public void showSuccess() {
        loadManager.showSuccess();
    }

    public void hideLoading() { showSuccess(); }

    public void fullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The concrete view-model class a screen names as its type argument, or null. */
    @SuppressWarnings("unchecked")
    static <V> Class<V> viewModelClass(Class<?> screen) {
        for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && AbsViewModel.class.isAssignableFrom((Class<?>) arg)
                        && !java.lang.reflect.Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                    return (Class<V>) arg;
                }
            }
        }
        return null;
    }
}
