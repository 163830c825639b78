package com.calvitia.sdk.client.hook.service.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.hook.service.am.ActivityManager_MethodHooks;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.android.content.pm.Ref_UserInfo;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;
import com.calvitia.sdk.runtime.TaskStackBuilder;
import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;
import com.calvitia.sdk.utils.ComponentUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class TaskDescription extends IntentSender {
    private static int phase = 1;
    private static int seed;
    public static long decodeKey = -4537812056872407484L;
    public static char[] decodeTable;

    static {
        try {
            char[] cArr = new char[1384];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 1384);
            decodeTable = cArr;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decodes length chars of decodeTable from offset, each mixed with its index * decodeKey and key.
    private static void decodeString(int length, char key, int offset, Object[] result) {
        String str;
        synchronized (TaskStackBuilder.lock) {
            char[] cArr = new char[length];
            TaskStackBuilder.index = 0;
            while (true) {
                int index = TaskStackBuilder.index;
                if (index >= length) {
                    break;
                }
                cArr[index] = (char) (int) (decodeTable[offset + index] ^ index * decodeKey ^ key);
                index++;
                TaskStackBuilder.index = index;
            }
            str = new String(cArr);
        }
        result[0] = str;
    }

    public TaskDescription(Object object) {
        super(object);
        setServiceName("activity_client_controller");
    }

    @Override
    protected void registerMethodHooks() {
        int length;
        char key;
        int offset;
        Object[] out;
        float floatValue;
        long longValue;
        double doubleValue;
        int counter;
        int parity;
        // Each hook is registered under a method name decoded from decodeTable.
        ActivityManager_MethodHooks.Creator creator = new ActivityManager_MethodHooks.Creator();
        floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 12;
        floatValue = TypedValue.complexToFloat(0);
        key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 4219);
        offset = Drawable.resolveOpacity(0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), creator);
        ActivityManager_MethodHooks.Parcelable parcelable = new ActivityManager_MethodHooks.Parcelable();
        length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11;
        key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        offset = View.MeasureSpec.getMode(0) + 12;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), parcelable);
        ActivityManager_MethodHooks.Activity activity = new ActivityManager_MethodHooks.Activity();
        length = (ViewConfiguration.getTapTimeout() >> 16) + 11;
        key = (char) (TextUtils.getTrimmedLength("") + 55635);
        floatValue = AudioTrack.getMaxVolume();
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 22;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), activity);
        ActivityManager_MethodHooks.LocaleList localeList = new ActivityManager_MethodHooks.LocaleList();
        length = 13 - ExpandableListView.getPackedPositionType(0L);
        key = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 32605);
        offset = 34 - (ViewConfiguration.getLongPressTimeout() >> 16);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), localeList);
        ActivityManager_MethodHooks.TaskDescription taskDescription = new ActivityManager_MethodHooks.TaskDescription();
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        length = 20 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        key = (char) (57570 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        offset = MotionEvent.axisFromString("") + 48;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), taskDescription);
        ActivityManager_MethodHooks.Mode mode = new ActivityManager_MethodHooks.Mode();
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        length = 12 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        key = (char) (31031 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        offset = 66 - TextUtils.indexOf("", "", 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), mode);
        PackageManager destroyedHook = new PackageManager() {
            private static int seed;
            private static int phase = 1;

            @Override
            public Object transformResult(Object obj, Method method, Object[] args, Object result) throws Throwable {
                int flow = phase + 115;
                seed = flow % 128;
                int parity = flow % 2;
                IBinder iBinder = (IBinder) args[0];
                WindowInsets.getInstance().activityDestroyed2(iBinder);
                Object superResult = super.transformResult(obj, method, args, result);
                flow = seed + 77;
                phase = flow % 128;
                parity = flow % 2;
                return superResult;
            }
        };
        length = Drawable.resolveOpacity(0, 0) + 17;
        key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 3195);
        offset = KeyEvent.getDeadChar(0, 0) + 77;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), destroyedHook);
        PackageManager resumedHook = new PackageManager() {
            private static int seed;
            private static int phase = 1;

            @Override
            public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
                int flow = seed + 113;
                phase = flow % 128;
                IBinder iBinder = (IBinder) ((flow % 2 == 0 ? 22 : 47) != 47 ? args[1] : args[0]);
                WindowInsets.getInstance().activityResumed2(iBinder);
                Object superResult = super.invokeMethod(obj, method, args);
                flow = seed + 35;
                phase = flow % 128;
                int parity = flow % 2;
                return superResult;
            }
        };
        length = 15 - ExpandableListView.getPackedPositionGroup(0L);
        key = (char) (Color.alpha(0) + 45063);
        offset = 94 - KeyEvent.keyCodeFromString("");
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), resumedHook);
        PackageManager finishHook = new PackageManager() {
            private static int seed;
            private static int phase = 1;

            @Override
            public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
                int zero = 0;
                IBinder iBinder = (IBinder) args[0];
                Intent intent = (Intent) args[2];
                if (intent != null) {
                    int flow = phase + 123;
                    seed = flow % 128;
                    if ((flow % 2 == 0 ? 1 : zero) != 0) {
                        ComponentName callingActivity = WindowInsets.getInstance().getCallingActivity2(iBinder, null);
                        args[2] = ComponentUtils.convertIntentUris(com.calvitia.sdk.proxy.FragmentManager.getHostContext(), intent, callingActivity);
                    } else {
                        ComponentName callingActivity = WindowInsets.getInstance().getCallingActivity2(iBinder, null);
                        args[3] = ComponentUtils.convertIntentUris(com.calvitia.sdk.proxy.FragmentManager.getHostContext(), intent, callingActivity);
                    }
                }
                boolean finishActivityWithIntent = WindowInsets.getInstance().finishActivityWithIntent(iBinder, (Integer) args[1], (Intent) args[2]);
                if (finishActivityWithIntent) {
                    int flow = seed + 119;
                    phase = flow % 128;
                    if ((flow % 2 == 0 ? 74 : 54) == 54) {
                        return finishActivityWithIntent;
                    }
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return super.invokeMethod(obj, method, args);
            }
        };
        length = Color.red(0) + 14;
        key = (char) (-16737159 - Color.rgb(0, 0, 0));
        offset = 109 - TextUtils.getTrimmedLength("");
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), finishHook);
        PackageManager affinityHook = new PackageManager() {
            private static int seed;
            private static int phase = 1;

            @Override
            public Object invokeMethod(Object obj, Method method, Object... args) {
                int flow = seed + 33;
                phase = flow % 128;
                IBinder iBinder = (IBinder) ((flow % 2 == 0 ? 46 : 22) != 46 ? args[0] : args[0]);
                return WindowInsets.getInstance().finishActivityAffinity4(iBinder);
            }
        };
        length = 22 - View.MeasureSpec.getSize(0);
        key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
        offset = Color.green(0) + 123;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), affinityHook);
        if (AndroidVersionCompat.s()) {
            PackageManager zeroHook = new PackageManager() {
                private static int seed;
                private static int phase = 1;

                @Override
                public Object invokeMethod(Object obj, Method method, Object... args) {
                    int flow = seed + 111;
                    phase = flow % 128;
                    if (flow % 2 == 0) {}
                    return 0;
                }
            };
            length = ExpandableListView.getPackedPositionChild(0L) + 20;
            floatValue = AudioTrack.getMinVolume();
            key = (char) (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
            floatValue = AudioTrack.getMinVolume();
            offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 145;
            out = new Object[1];
            decodeString(length, key, offset, out);
            addMethodHook(((String) out[0]).intern(), zeroHook);
        }
        ActivityManager_MethodHooks.PictureInPictureParams pictureInPictureParams = new ActivityManager_MethodHooks.PictureInPictureParams();
        length = 14 - View.getDefaultSize(0, 0);
        longValue = android.os.Process.getElapsedCpuTime();
        key = (char) (1 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
        offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 164;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), pictureInPictureParams);
        ActivityManager_MethodHooks.ColorStateList colorStateList = new ActivityManager_MethodHooks.ColorStateList();
        floatValue = AudioTrack.getMinVolume();
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 14;
        key = (char) (MotionEvent.axisFromString("") + 52747);
        offset = Color.blue(0) + 178;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), colorStateList);
        ActivityManager_MethodHooks.BroadcastReceiver broadcastReceiver = new ActivityManager_MethodHooks.BroadcastReceiver();
        length = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
        longValue = ViewConfiguration.getZoomControlsTimeout();
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 58788);
        longValue = ExpandableListView.getPackedPositionForChild(0, 0);
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 193;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), broadcastReceiver);
        ActivityManager_MethodHooks.SharedElementCallback sharedElementCallback = new ActivityManager_MethodHooks.SharedElementCallback();
        length = TextUtils.indexOf("", "", 0, 0) + 16;
        key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        offset = 208 - TextUtils.getTrimmedLength("");
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), sharedElementCallback);
        ActivityManager_MethodHooks.ActionBar actionBar = new ActivityManager_MethodHooks.ActionBar();
        length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20;
        key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        offset = 224 - (ViewConfiguration.getEdgeSlop() >> 16);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), actionBar);
        ActivityManager_MethodHooks.IntentFilter intentFilter = new ActivityManager_MethodHooks.IntentFilter();
        length = Color.blue(0) + 18;
        key = (char) (android.os.Process.getGidForName("") + 1305);
        offset = 244 - Drawable.resolveOpacity(0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), intentFilter);
        ActivityManager_MethodHooks.DialogInterface dialogInterface = new ActivityManager_MethodHooks.DialogInterface();
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 26;
        key = (char) (-1 - MotionEvent.axisFromString(""));
        offset = 262 - Drawable.resolveOpacity(0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), dialogInterface);
        ActivityManager_MethodHooks.IBinder firstBinder = new ActivityManager_MethodHooks.IBinder();
        length = 18 - (ViewConfiguration.getEdgeSlop() >> 16);
        key = (char) (View.MeasureSpec.getMode(0) + 27201);
        longValue = ViewConfiguration.getZoomControlsTimeout();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 287;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), firstBinder);
        ActivityManager_MethodHooks.GetChars getChars = new ActivityManager_MethodHooks.GetChars();
        length = 20 - Color.alpha(0);
        key = (char) (TextUtils.lastIndexOf("", '0') + 1);
        offset = 305 - TextUtils.indexOf("", '0');
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), getChars);
        ActivityManager_MethodHooks.SharedPreferences sharedPreferences = new ActivityManager_MethodHooks.SharedPreferences();
        floatValue = AudioTrack.getMinVolume();
        length = 25 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        key = (char) (35814 - (ViewConfiguration.getPressedStateDuration() >> 16));
        floatValue = AudioTrack.getMaxVolume();
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 325;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), sharedPreferences);
        ActivityManager_MethodHooks.ServiceConnection firstConnection = new ActivityManager_MethodHooks.ServiceConnection();
        length = View.combineMeasuredStates(0, 0) + 26;
        key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        offset = TextUtils.indexOf("", "", 0, 0) + 351;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), firstConnection);
        ActivityManager_MethodHooks.ServiceConnection secondConnection = new ActivityManager_MethodHooks.ServiceConnection();
        length = 15 - Color.argb(0, 0, 0, 0);
        key = (char) (16956 - (byte) KeyEvent.getModifierMetaStateMask());
        offset = 377 - (ViewConfiguration.getScrollBarSize() >> 8);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), secondConnection);
        ActivityManager_MethodHooks.ServiceConnection thirdConnection = new ActivityManager_MethodHooks.ServiceConnection();
        length = 30 - (ViewConfiguration.getTapTimeout() >> 16);
        key = (char) View.getDefaultSize(0, 0);
        offset = 392 - (ViewConfiguration.getPressedStateDuration() >> 16);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), thirdConnection);
        ActivityManager_MethodHooks.Environment environment = new ActivityManager_MethodHooks.Environment();
        length = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        key = (char) (37000 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
        offset = 422 - (android.os.Process.myTid() >> 22);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), environment);
        ActivityManager_MethodHooks.IBinder secondBinder = new ActivityManager_MethodHooks.IBinder();
        length = View.resolveSize(0, 0) + 13;
        key = (char) TextUtils.indexOf("", "");
        offset = (ViewConfiguration.getEdgeSlop() >> 16) + 441;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), secondBinder);
        ActivityManager_MethodHooks.Handler handler = new ActivityManager_MethodHooks.Handler();
        length = ImageFormat.getBitsPerPixel(0) + 26;
        key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        longValue = android.os.Process.getElapsedCpuTime();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 453;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), handler);
        ActivityManager_MethodHooks.IBinder thirdBinder = new ActivityManager_MethodHooks.IBinder();
        length = (android.os.Process.myPid() >> 22) + 20;
        key = (char) (41753 - TextUtils.lastIndexOf("", '0'));
        offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 479;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), thirdBinder);
        ActivityManager_MethodHooks.IBinder fourthBinder = new ActivityManager_MethodHooks.IBinder();
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 20;
        key = (char) KeyEvent.keyCodeFromString("");
        offset = (KeyEvent.getMaxKeyCode() >> 16) + 499;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), fourthBinder);
        ActivityManager_MethodHooks.IBinder fifthBinder = new ActivityManager_MethodHooks.IBinder();
        longValue = SystemClock.currentThreadTimeMillis();
        length = (longValue < -1L ? -1 : longValue == -1L ? 0 : 1) + 22;
        key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        longValue = SystemClock.elapsedRealtimeNanos();
        offset = 521 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), fifthBinder);
        ActivityManager_MethodHooks.Drawable drawable = new ActivityManager_MethodHooks.Drawable();
        length = ExpandableListView.getPackedPositionGroup(0L) + 15;
        key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        offset = 542 - ImageFormat.getBitsPerPixel(0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), drawable);
        Boolean falseValue = Boolean.FALSE;
        PackageManager.Activity falseResult = new PackageManager.Activity(falseValue);
        length = Color.red(0) + 20;
        key = (char) View.combineMeasuredStates(0, 0);
        offset = android.os.Process.getGidForName("") + 559;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), falseResult);
        ActivityManager_MethodHooks.ClipData clipData = new ActivityManager_MethodHooks.ClipData();
        length = Color.red(0) + 17;
        key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        offset = 578 - TextUtils.getOffsetBefore("", 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), clipData);
        ActivityManager_MethodHooks.Rect rect = new ActivityManager_MethodHooks.Rect();
        length = 23 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        offset = 595 - View.getDefaultSize(0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), rect);
        ActivityManager_MethodHooks.IntentSender intentSender = new ActivityManager_MethodHooks.IntentSender();
        length = View.MeasureSpec.makeMeasureSpec(0, 0) + 25;
        key = (char) (18829 - View.MeasureSpec.makeMeasureSpec(0, 0));
        longValue = SystemClock.currentThreadTimeMillis();
        offset = 619 - (longValue < -1L ? -1 : longValue == -1L ? 0 : 1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), intentSender);
        ActivityManager_MethodHooks.PackageManager packageManager = new ActivityManager_MethodHooks.PackageManager();
        length = TextUtils.indexOf("", '0', 0, 0) + 12;
        longValue = ExpandableListView.getPackedPositionForChild(0, 0);
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 38863);
        offset = View.getDefaultSize(0, 0) + 643;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), packageManager);
        ActivityManager_MethodHooks.Resources resources = new ActivityManager_MethodHooks.Resources();
        doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        length = 27 - (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1);
        key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
        offset = 654 - TextUtils.getOffsetBefore("", 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), resources);
        ActivityManager_MethodHooks.Uri uri = new ActivityManager_MethodHooks.Uri();
        length = 19 - TextUtils.lastIndexOf("", '0');
        key = (char) (11127 - TextUtils.indexOf("", "", 0, 0));
        offset = 681 - View.combineMeasuredStates(0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), uri);
        ActivityManager_MethodHooks.Editable editable = new ActivityManager_MethodHooks.Editable();
        length = 65 - AndroidCharacter.getMirror('0');
        key = (char) (android.os.Process.myTid() >> 22);
        floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 701;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), editable);
        ActivityManager_MethodHooks.TypedArray typedArray = new ActivityManager_MethodHooks.TypedArray();
        length = TextUtils.indexOf("", '0', 0) + 22;
        key = (char) TextUtils.getTrimmedLength("");
        offset = 717 - TextUtils.lastIndexOf("", '0');
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), typedArray);
        ActivityManager_MethodHooks.ContentResolver contentResolver = new ActivityManager_MethodHooks.ContentResolver();
        length = 23 - TextUtils.indexOf("", '0', 0);
        key = (char) (12199 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        offset = 738 - TextUtils.lastIndexOf("", '0');
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), contentResolver);
        ActivityManager_MethodHooks.Paint paint = new ActivityManager_MethodHooks.Paint();
        length = -16777200 - Color.rgb(0, 0, 0);
        key = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        floatValue = AudioTrack.getMaxVolume();
        offset = 764 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), paint);
        ActivityManager_MethodHooks.ComponentCallbacks componentCallbacks = new ActivityManager_MethodHooks.ComponentCallbacks();
        length = ExpandableListView.getPackedPositionType(0L) + 11;
        key = (char) (TextUtils.lastIndexOf("", '0') + 1);
        floatValue = ViewConfiguration.getScrollFriction();
        offset = 780 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), componentCallbacks);
        ActivityManager_MethodHooks.PackageItemInfo packageItemInfo = new ActivityManager_MethodHooks.PackageItemInfo();
        length = ExpandableListView.getPackedPositionChild(0L) + 23;
        key = (char) View.MeasureSpec.getMode(0);
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        offset = 790 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), packageItemInfo);
        ActivityManager_MethodHooks.Point point = new ActivityManager_MethodHooks.Point();
        length = 25 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        key = (char) (TextUtils.lastIndexOf("", '0', 0) + 48224);
        offset = TextUtils.getOffsetBefore("", 0) + 812;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), point);
        ActivityManager_MethodHooks.ComponentName componentName = new ActivityManager_MethodHooks.ComponentName();
        length = TextUtils.getCapsMode("", 0, 0) + 18;
        key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 22940);
        longValue = android.os.Process.getElapsedCpuTime();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 836;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), componentName);
        CtorDef<Object> userInfoCtor = Ref_UserInfo.ctor;
        Object[] ctorArgs = new Object[3];
        ctorArgs[0] = 0;
        length = 4 - View.resolveSize(0, 0);
        longValue = SystemClock.uptimeMillis();
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) - 1);
        offset = 855 - (KeyEvent.getMaxKeyCode() >> 16);
        out = new Object[1];
        decodeString(length, key, offset, out);
        ctorArgs[1] = ((String) out[0]).intern();
        ctorArgs[2] = 1;
        Object userInfo = userInfoCtor.newInstance(ctorArgs);
        PackageManager.Activity userInfoResult = new PackageManager.Activity(userInfo);
        length = 14 - KeyEvent.normalizeMetaState(0);
        key = (char) KeyEvent.getDeadChar(0, 0);
        offset = 858 - TextUtils.lastIndexOf("", '0', 0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), userInfoResult);
        ActivityManager_MethodHooks.Bitmap bitmap = new ActivityManager_MethodHooks.Bitmap();
        length = Color.green(0) + 22;
        floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 63940);
        offset = TextUtils.getOffsetAfter("", 0) + 873;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), bitmap);
        ActivityManager_MethodHooks.Canvas canvas = new ActivityManager_MethodHooks.Canvas();
        length = 23 - Color.argb(0, 0, 0, 0);
        key = (char) (21650 - TextUtils.indexOf("", ""));
        offset = (byte) KeyEvent.getModifierMetaStateMask() + 896;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), canvas);
        ActivityManager_MethodHooks.Dialog dialog = new ActivityManager_MethodHooks.Dialog();
        length = 15 - View.MeasureSpec.getSize(0);
        key = (char) Drawable.resolveOpacity(0, 0);
        offset = 918 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), dialog);
        ActivityManager_MethodHooks.PendingIntent pendingIntent = new ActivityManager_MethodHooks.PendingIntent();
        length = View.MeasureSpec.getSize(0) + 24;
        key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        offset = 933 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), pendingIntent);
        ActivityManager_MethodHooks.CursorFactory cursorFactory = new ActivityManager_MethodHooks.CursorFactory();
        floatValue = PointF.length(0.0F, 0.0F);
        length = 18 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        longValue = ViewConfiguration.getZoomControlsTimeout();
        key = (char) (1 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
        offset = 956 - ImageFormat.getBitsPerPixel(0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), cursorFactory);
        Integer zero = 0;
        PackageManager.Activity zeroResult = new PackageManager.Activity(zero);
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 16;
        floatValue = TypedValue.complexToFloat(0);
        key = (char) (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 975;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), zeroResult);
        ActivityManager_MethodHooks.Cursor cursor = new ActivityManager_MethodHooks.Cursor();
        length = 8 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        key = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 48083);
        offset = 990 - TextUtils.lastIndexOf("", '0', 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), cursor);
        ActivityManager_MethodHooks.Configuration configuration = new ActivityManager_MethodHooks.Configuration();
        length = (ViewConfiguration.getEdgeSlop() >> 16) + 26;
        key = (char) (26892 - MotionEvent.axisFromString(""));
        offset = 999 - TextUtils.getOffsetAfter("", 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), configuration);
        ActivityManager_MethodHooks.Matrix matrix = new ActivityManager_MethodHooks.Matrix();
        length = KeyEvent.keyCodeFromString("") + 27;
        floatValue = AudioTrack.getMaxVolume();
        key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) - 1);
        offset = (android.os.Process.myPid() >> 22) + 1025;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), matrix);
        ActivityManager_MethodHooks.RegisterReceiver registerReceiver = new ActivityManager_MethodHooks.RegisterReceiver();
        length = Color.green(0) + 16;
        key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        offset = ExpandableListView.getPackedPositionChild(0L) + 1053;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), registerReceiver);
        ActivityManager_MethodHooks.Context context = new ActivityManager_MethodHooks.Context();
        length = 18 - View.combineMeasuredStates(0, 0);
        key = (char) KeyEvent.keyCodeFromString("");
        offset = (ViewConfiguration.getScrollBarSize() >> 8) + 1068;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), context);
        ActivityManager_MethodHooks.MediaController mediaController = new ActivityManager_MethodHooks.MediaController();
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        length = 18 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        key = (char) Color.red(0);
        offset = 1086 - KeyEvent.keyCodeFromString("");
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), mediaController);
        ActivityManager_MethodHooks.Parcel parcel = new ActivityManager_MethodHooks.Parcel();
        floatValue = AudioTrack.getMinVolume();
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 16;
        key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        offset = 1104 - Color.blue(0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), parcel);
        PackageManager.Activity anotherFalseResult = new PackageManager.Activity(falseValue);
        length = 25 - TextUtils.indexOf("", "", 0, 0);
        key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        floatValue = AudioTrack.getMaxVolume();
        offset = 1121 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), anotherFalseResult);
        ActivityManager_MethodHooks.FragmentManager fragmentManager = new ActivityManager_MethodHooks.FragmentManager();
        length = 26 - ExpandableListView.getPackedPositionGroup(0L);
        key = (char) (View.MeasureSpec.getSize(0) + 53470);
        offset = ExpandableListView.getPackedPositionChild(0L) + 1146;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), fragmentManager);
        ActivityManager_MethodHooks.Application application = new ActivityManager_MethodHooks.Application();
        length = ImageFormat.getBitsPerPixel(0) + 16;
        key = (char) (android.os.Process.myTid() >> 22);
        offset = 1171 - (ViewConfiguration.getTouchSlop() >> 8);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), application);
        ActivityManager_MethodHooks.ComponentCallbacks2 componentCallbacks2 = new ActivityManager_MethodHooks.ComponentCallbacks2();
        length = ImageFormat.getBitsPerPixel(0) + 25;
        key = (char) (TextUtils.getOffsetAfter("", 0) + 44422);
        offset = (ViewConfiguration.getTouchSlop() >> 8) + 1186;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), componentCallbacks2);
        ActivityManager_MethodHooks.DatabaseErrorHandler databaseErrorHandler = new ActivityManager_MethodHooks.DatabaseErrorHandler();
        floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        length = 18 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        floatValue = PointF.length(0.0F, 0.0F);
        offset = 1210 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), databaseErrorHandler);
        ActivityManager_MethodHooks.LoaderManager loaderManager = new ActivityManager_MethodHooks.LoaderManager();
        longValue = SystemClock.uptimeMillis();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 22;
        key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        offset = 1228 - View.resolveSize(0, 0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), loaderManager);
        ActivityManager_MethodHooks.SQLiteDatabase sqliteDatabase = new ActivityManager_MethodHooks.SQLiteDatabase();
        longValue = android.os.Process.getElapsedCpuTime();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 12;
        floatValue = TypedValue.complexToFloat(0);
        key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 42948);
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 1250;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), sqliteDatabase);
        Integer four = 4;
        PackageManager.Activity fourResult = new PackageManager.Activity(four);
        length = TextUtils.indexOf("", '0') + 23;
        key = (char) (ViewConfiguration.getTouchSlop() >> 8);
        offset = 1264 - Color.red(0);
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), fourResult);
        ActivityManager_MethodHooks.SQLiteClosable sqliteClosable = new ActivityManager_MethodHooks.SQLiteClosable();
        length = 25 - (ViewConfiguration.getLongPressTimeout() >> 16);
        key = (char) KeyEvent.normalizeMetaState(0);
        offset = (android.os.Process.myPid() >> 22) + 1286;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), sqliteClosable);
        ActivityManager_MethodHooks.Callback callback = new ActivityManager_MethodHooks.Callback();
        length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23;
        key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1311;
        out = new Object[1];
        decodeString(length, key, offset, out);
        addMethodHook(((String) out[0]).intern(), callback);
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityManager_MethodHooks.AssistContent assistContent = new ActivityManager_MethodHooks.AssistContent();
            length = (android.os.Process.myPid() >> 22) + 25;
            key = (char) (Color.green(0) + 43007);
            offset = 1333 - ExpandableListView.getPackedPositionChild(0L);
            out = new Object[1];
            decodeString(length, key, offset, out);
            addMethodHook(((String) out[0]).intern(), assistContent);
            ActivityManager_MethodHooks.Typeface typeface = new ActivityManager_MethodHooks.Typeface();
            longValue = SystemClock.elapsedRealtimeNanos();
            length = 26 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
            key = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 51599);
            offset = 1359 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            out = new Object[1];
            decodeString(length, key, offset, out);
            addMethodHook(((String) out[0]).intern(), typeface);
            counter = seed + 39;
            phase = counter % 128;
            parity = counter % 2;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
