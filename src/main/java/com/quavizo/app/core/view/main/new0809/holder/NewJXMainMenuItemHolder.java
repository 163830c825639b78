/*
 * Builds a horizontally scrollable row of menu entries, each an icon above a bold title and a
 * fixed share of the screen width, with a small progress track whose thumb follows the scroll. On
 * each bind, onBindItem rebuilds the entry views, sizes the thumb, wires the scroll listener to
 * onScrollChange and, when more entries exist than fit, starts an RxJava timer that scrolls the
 * row out and back once. The timer handle lives in scrollDisposable and is shared across binds of
 * this holder, so each bind disposes the previous one before doing anything else with it. Taps go
 * through onItemClick to jumpTo.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.new0809.item.MainMenuVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NewJXMainMenuItemHolder extends BaseItemHolder<MainMenuVo, NewJXMainMenuItemHolder.ViewHolder> {

    /**
     * Number of entries that fit across the screen; each entry is screenWidth / visibleCount wide.
     * Binding lowers it to the entry count when fewer entries arrive, and since it is a field the
     * lowered value carries over to later binds of this holder.
     */
    private int visibleCount = 5;
    /**
     * Handle of the running auto-scroll timer, or null when none runs; it is disposed on the next
     * bind or by the timer itself once the scroll is back at 0.
     */
    private Disposable scrollDisposable;

    public NewJXMainMenuItemHolder(Context context, int count) {
        super(context);
        this.visibleCount = count;
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull MainMenuVo mainMenuVo) {
        // Entries are rebuilt from scratch on every bind, so views left from an earlier bind of a
        // recycled holder must go first.
        holder.containerLayout.removeAllViews();

        int screenWidth = ScreenUtil.getScreenWidth(context);

        // The isEmpty check keeps visibleCount from dropping to 0, which would make the width
        // divisions here and in onScrollChange divide by zero.
        if (!mainMenuVo.data.isEmpty() && mainMenuVo.data.size() < visibleCount) {
            visibleCount = mainMenuVo.data.size();
        }

        for (MainMenuVo.DataBean dataBean : mainMenuVo.data) {
            View itemView = createItemView(dataBean);
            // For screenWidth 1080 and visibleCount 5, each entry is 216 px wide, so only five are
            // on screen at once.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(screenWidth / visibleCount, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setOnClickListener(v -> {
                onItemClick(dataBean, v);
            });
            holder.containerLayout.addView(itemView, itemParams);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.progressView.getLayoutParams();

        // Thumb width is the 39dp track scaled by visibleCount / size, with the integer division
        // done first: a 117 px track, 8 entries and 5 visible give 117 / 8 = 14, times 5 = 70 px.
        // When everything fits, the thumb fills the track and the track is hidden.
        if (mainMenuVo.data.size() <= visibleCount) {
            params.width = ScreenUtil.dp2px(context, 39);
            holder.progressLayout.setVisibility(View.GONE);
        } else {
            params.width = ScreenUtil.dp2px(context, 39) / mainMenuVo.data.size() * visibleCount;
            holder.progressLayout.setVisibility(View.VISIBLE);
        }
        // Reset so a recycled holder's thumb starts at the left again, matching the scroll view's
        // start position.
        params.leftMargin = 0;
        holder.progressView.setLayoutParams(params);

        // View.OnScrollChangeListener exists only from API 23, so on older devices the thumb stays
        // where it was placed.
        if (Build.VERSION.SDK_INT >= 23) {
            holder.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChange(params, screenWidth, mainMenuVo, holder, v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        // Stop any timer from an earlier bind before returning or starting a new one, so two
        // timers never drive the same scroll view.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }

        if (mainMenuVo.data.size() <= visibleCount) {
            return;
        }

        // Outbound distance covers the entries that don't fit when there are fewer than 3 of them,
        // else two and a half entry widths: with 216 px entries, 2 extra give 432 px, while 4
        // extra give 216 × 2.5 = 540 px.
        int d = 0;
        if (mainMenuVo.data.size() - visibleCount < 3) {
            d = ScreenUtil.getScreenWidth(context) / visibleCount * (mainMenuVo.data.size() - visibleCount);
        } else {
            d = (int) (ScreenUtil.getScreenWidth(context) / visibleCount * 2.5);
        }
        int distance = d;

        // Cap on the per-tick step, e.g. 432 / 60 = 7 px.
        int maxMove = distance / 60;

        // First tick after 1000 ms, then one every 5 ms, observed on the main thread because each
        // tick moves a view.
        scrollDisposable = Observable.interval(1000, 5, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

            // Direction, current step and current offset are kept inside the consumer so they
            // persist from tick to tick of this one subscription.
            boolean isUp = true;
            int move = 0;
            int offset = 0;

            @Override
            public void accept(Long aLong) throws Exception {
                Path path = new Path();
                path.quadTo(0, 0, distance, 0);
                if (isUp) {
                    if (offset >= distance) {
                        isUp = false;
                    } else {
                        // The step grows by 1 px per tick up to maxMove, so the scroll starts
                        // slowly and speeds up; the last outbound move is clamped to distance.
                        if (move < maxMove) {
                            move += 1;
                        }
                        offset += move;
                        if (offset <= distance) {
                            holder.scrollView.scrollTo(offset, 0);
                        }else {
                            holder.scrollView.scrollTo(distance, 0);
                        }
                    }
                } else {
                    // The return trip keeps the last step size; once the offset reaches 0 the
                    // timer disposes itself and clears the field, so the hint plays once per bind.
                    if (offset <= 0) {
                        scrollDisposable.dispose();
                        scrollDisposable = null;
                    } else {
                        offset -= move;
                        if (offset >= 0) {
                            holder.scrollView.scrollTo(offset, 0);
                        }else {
                            holder.scrollView.scrollTo(0, 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_menu_new_jx;
    }

    private void onItemClick(MainMenuVo.DataBean dataBean, View view) {
        jumpTo(dataBean);
    }

    private void onScrollChange(LinearLayout.LayoutParams params, int screenWidth, MainMenuVo mainMenuVo, ViewHolder holder, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fraction of the full content width scrolled, mapped onto the 39dp track: with 216 px
        // entries and 8 entries the content is 1728 px, so scrollX 648 gives 0.375 and leftMargin
        // = 0.375 × 117 ≈ 43 px.
        float lastX = (float) scrollX / (screenWidth / visibleCount * mainMenuVo.data.size());
        params.leftMargin = (int) (lastX * ScreenUtil.dp2px(context, 39));
        holder.progressView.setLayoutParams(params);
    }

    /**
     * Each entry is built in code rather than inflated: a vertical LinearLayout holding a 50dp
     * icon loaded through GlideUtils and a 12sp bold title with dp margins.
     */
    private View createItemView(MainMenuVo.DataBean dataBean) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_VERTICAL);

        ImageView iconImageView = new ImageView(context);
        LinearLayout.LayoutParams iconImageViewParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(context, 50f), ScreenUtil.dp2px(context, 50f));
        iconImageViewParams.gravity = Gravity.CENTER;
        iconImageViewParams.topMargin = ScreenUtil.dp2px(context, 6f);
        view.addView(iconImageView, iconImageViewParams);
        GlideUtils.loadImage(context, dataBean.icon, iconImageView);

        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.gravity = Gravity.CENTER;
        titleTextViewParams.leftMargin = ScreenUtil.dp2px(context, 5f);
        titleTextViewParams.rightMargin = ScreenUtil.dp2px(context, 5f);
        titleTextViewParams.topMargin = ScreenUtil.dp2px(context, 10f);
        titleTextViewParams.bottomMargin = ScreenUtil.dp2px(context, 6f);
        titleTextView.setText(dataBean.title);
        titleTextView.setIncludeFontPadding(false);
        titleTextView.setTextSize(12F);
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.addView(titleTextView, titleTextViewParams);

        return view;
    }

    public class ViewHolder extends AbsHolder {

        private HorizontalScrollView scrollView = findView(com.quavizo.app.core.R.id.scrollView);
        private LinearLayout containerLayout = findView(R.id.ll_container);
        private LinearLayout progressLayout = findView(R.id.ll_progress);
        private View progressView = findView(R.id.view_progress);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
