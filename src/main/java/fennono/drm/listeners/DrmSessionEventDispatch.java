/*
 * Static hooks for DRM key-loaded and key-restored events; both take only the listener and return
 * without calling it.
 */
package fennono.drm.listeners;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/** DRM 会话事件回调桥接。 */
public final class DrmSessionEventDispatch {

    public static void onDrmKeysLoaded(DrmSessionEventListener listener) {

    }

    public static void onDrmKeysRestored(DrmSessionEventListener listener) {

    }
}
