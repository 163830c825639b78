package com.calvitia.sdk.client.hook.service.app;

import com.calvitia.sdk.client.hook.service.am.ActivityManager_MethodHooks;
import com.calvitia.sdk.proxy.PackageManager;

import java.lang.reflect.Method;

public class StateListAnimator {
    public StateListAnimator() {
    }

    static class Dialog extends ActivityManager_MethodHooks.Drawable {
        Dialog() {
        }
    }

    static class Application extends ActivityManager_MethodHooks.ClipData {
        Application() {
        }
    }

    static class FragmentManager extends ActivityManager_MethodHooks.MediaController {
        FragmentManager() {
        }
    }

    static class TaskDescription extends PackageManager {
        private static int cursor;
        private static int seed = 1;
        TaskDescription() {
        }

        @Override
        public Object call(Object obj, Method method, Object[] args) throws Throwable {
            int i = seed + 77;
            cursor = i % 128;
            int iParity = i % 2;
            Object result = super.call(obj, method, args);
            int j = seed + 111;
            cursor = j % 128;
            if ((j % 2 != 0 ? '`' : 'C') == 'C') {
                return result;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    static class LoaderManager extends ActivityManager_MethodHooks.Cursor {
        LoaderManager() {
        }
    }

    static class AssistContent extends ActivityManager_MethodHooks.BaseBundle {
        AssistContent() {
        }
    }

    static class Fragment extends ActivityManager_MethodHooks.SQLiteClosable {
        Fragment() {
        }
    }

    static class ActionBar extends ActivityManager_MethodHooks.ComponentCallbacks {
        ActionBar() {
        }
    }

    static class AssistContentProxy extends ActivityManager_MethodHooks.AssistContent {
        AssistContentProxy() {
        }
    }

    static class PictureInPictureParams extends ActivityManager_MethodHooks.Environment {
        PictureInPictureParams() {
        }
    }
    static class Activity extends ActivityManager_MethodHooks.ComponentName {
        Activity() {
        }
    }

    static class SharedElementCallback extends ActivityManager_MethodHooks.Bundle {
        SharedElementCallback() {
        }
    }

    static class VoiceInteractor extends ActivityManager_MethodHooks.Handler {
        VoiceInteractor() {
        }
    }

    static class PendingIntent extends ActivityManager_MethodHooks.Typeface {
        PendingIntent() {
        }
    }

    static class TaskStackBuilder extends ActivityManager_MethodHooks.IBinder {
        TaskStackBuilder() {
        }
    }
}
