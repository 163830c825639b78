package com.calvitia.sdk.server.virtualservice.content;

import static org.junit.Assert.assertEquals;

import android.database.IContentObserver;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Content observers of the space hear of changes at their uri, and below it when they watch descendants. */
@RunWith(RobolectricTestRunner.class)
public class ContentServiceTest {

    static class Observer extends IContentObserver.Stub {
        final List<Uri> changes = new ArrayList<>();

        @Override
        public void onChange(boolean selfChange, Uri uri, int userId) {
            changes.add(uri);
        }

        @Override
        public void onChangeEtc(boolean selfChange, Uri[] uris, int flags, int userId) {
        }
    }

    @Test
    public void observersHearMatchingChanges() {
        VirtualContentService service = new VirtualContentService();
        Observer exact = new Observer();
        Observer tree = new Observer();
        service.registerContentObserver(Uri.parse("content://game.scores/top"), false, exact, 0, 35);
        service.registerContentObserver(Uri.parse("content://game.scores"), true, tree, 0, 35);

        Uri top = Uri.parse("content://game.scores/top");
        Uri child = Uri.parse("content://game.scores/top/3");
        service.notifyChange(top, null, false, false, 0, 35);
        service.notifyChange(child, null, false, false, 0, 35);
        service.notifyChange(child, null, false, false, 10, 35);

        assertEquals(List.of(top), exact.changes);
        assertEquals(List.of(top, child), tree.changes);

        service.unregisterContentObserver(tree);
        service.notifyChange(top, null, false, false, 0, 35);
        assertEquals(List.of(top, child), tree.changes);
    }
}
