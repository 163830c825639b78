package fennono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.location.Location;

import androidx.core.internal.view.SupportMenuItem;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fennono.datasource.DataSourceFactories;
import fennono.lifecycle.LifecycleOwners;
import fennono.location.LocationListenerDispatch;
import fennono.menu.MenuItemDescriptions;
import fennono.trackselection.TrackSelectionUtils;
import fennono.viewcompat.PredicateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridges whose bodies forward reach their target with the arguments given. */
@RunWith(RobolectricTestRunner.class)
public class BridgeForwardingTest {

    private final List<Object> calls = new ArrayList<>();

    /** An implementation of the interface that records each call (name, then arguments) and returns itself where it can. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (args != null) {
                Collections.addAll(calls, args);
            }
            return method.getReturnType().isInstance(proxy) ? proxy : null;
        });
    }

    @Test
    public void forwardingBodiesReachTheirTarget() {
        Location first = new Location("gps");
        Location second = new Location("network");
        List<Location> received = new ArrayList<>();
        LocationListenerDispatch.dispatchLocations(received::add, List.of(first, second));
        assertEquals(List.of(first, second), received);

        SupportMenuItem item = recorder(SupportMenuItem.class);
        assertSame(item, MenuItemDescriptions.setItemContentDescription(item, "desc"));
        assertSame(item, MenuItemDescriptions.setItemTooltip(item, null));
        assertEquals(List.of("setContentDescription", "desc", "setTooltipText"), calls.subList(0, 3));
        assertEquals(4, calls.size());
        calls.clear();

        ExoTrackSelection selection = recorder(ExoTrackSelection.class);
        List<?> queue = Collections.emptyList();
        MediaChunkIterator[] iterators = new MediaChunkIterator[0];
        TrackSelectionUtils.updateTrack(selection, 1L, 2L, 3L, queue, iterators);
        assertArrayEquals(new Object[] {"updateSelectedTrack", 1L, 2L, 3L, queue, iterators}, calls.toArray());

        assertTrue(DataSourceFactories.createDataSource(new DefaultHttpDataSource.Factory()) instanceof DefaultHttpDataSource);

        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleRegistryOwner owner = () -> registry[0];
        registry[0] = LifecycleRegistry.createUnsafe(owner);
        assertSame(registry[0], LifecycleOwners.lifecycleOf(owner));

        PredicateAdapter<ClipData.Item> adapter = new PredicateAdapter<>(clip -> "yes".contentEquals(clip.getText()));
        assertTrue(adapter.test(new ClipData.Item("yes")));
        assertFalse(adapter.test(new ClipData.Item("no")));
    }
}
