package com.quavizo.app.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.tsyuleqeq.btgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    static class NameHolder extends AbsItemHolder<String, AbsHolder> {
        NameHolder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.empty_data_view;
        }

        @Override
        public AbsHolder createViewHolder(View view) {
            return new AbsHolder(view);
        }

        @Override
        protected void onBindItem(@NonNull AbsHolder holder, @NonNull String name) {
            ((TextView) holder.findView(R.id.tv_error_desc)).setText(name);
        }
    }

    public static class Names extends BaseListFragment {
        @Override
        protected BaseRecyclerAdapter createAdapter() {
            return new BaseRecyclerAdapter.Builder().register(String.class, new NameHolder(_mActivity)).build();
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(_mActivity);
        }

        @Override
        protected int getPageSize() {
            return 3;
        }
    }

    /** The text of the row shown at the index, after a layout pass. */
    private static String row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View child = list.getChildAt(index);
        TextView text = child instanceof TextView ? (TextView) child : child.findViewById(R.id.tv_error_desc);
        return text.getText().toString();
    }

    @Test
    public void pagesReplaceOnRefreshAndAppendOnLoadMore() {
        Names names = new Names();
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), names);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        Object[] clicked = new Object[1];
        names.adapter.setOnItemClickListener((view, position, item) -> clicked[0] = item);

        names.handleLoadedData(Arrays.asList("a", "b", "c"));
        names.onLoadMore();
        names.handleLoadedData(Arrays.asList("d", "e"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), names.adapter.getItems());
        assertEquals("a", row(names.recyclerView, 0));

        // A removed row leaves the list, and the rows after it move up.
        names.removeItemAt(0);
        row(names.recyclerView, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the removal's animation ends
        assertEquals(4, names.recyclerView.getChildCount());
        assertEquals("b", row(names.recyclerView, 0));
        // A row moved up by the removal reports the item it now shows when clicked.
        names.recyclerView.getChildAt(0).performClick();
        assertEquals("b", clicked[0]);

        names.onRefresh();
        names.handleLoadedData(Arrays.asList("z"));
        assertEquals(Arrays.asList("z"), names.adapter.getItems());

        TextView header = new TextView(names.getContext());
        header.setText("header");
        names.addHeaderView(header);
        assertEquals(2, names.recyclerView.getAdapter().getItemCount());
        assertEquals("header", row(names.recyclerView, 0));
        assertEquals("z", row(names.recyclerView, 1));
    }
}
