package com.calvitia.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.ContentObserver;
import android.net.Uri;

import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.application.LiteContentResolver;
import com.calvitia.sdk.server.virtualservice.content.VirtualContentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The client object's content resolver: observers are kept per user by the content service; an unknown provider gives nothing. */
@RunWith(RobolectricTestRunner.class)
public class LiteContentResolverTest {

    @Test
    public void observerOfAUserHearsItsChangesAndAnUnknownProviderGivesNothing() {
        CalviTia.o(RuntimeEnvironment.getApplication());
        LiteContentResolver resolver = CalviTia.get().getContentResolver2();
        List<Uri> changes = new ArrayList<>();
        ContentObserver observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        };
        // "1@" selects user 1 and is stripped from the registered uri
        resolver.registerObserver(Uri.parse("content://1@game.scores/top"), observer);
        Uri child = Uri.parse("content://game.scores/top/3");
        VirtualContentService.getDefault().notifyChange(child, null, false, false, 0, 35);
        VirtualContentService.getDefault().notifyChange(child, null, false, false, 1, 35);
        assertEquals(List.of(child), changes);

        resolver.unregisterContentObserver(observer);
        VirtualContentService.getDefault().notifyChange(child, null, false, false, 1, 35);
        assertEquals(1, changes.size());

        assertNull(resolver.query(Uri.parse("content://no.such.provider/rows"), null, null, null, null));
    }
}
