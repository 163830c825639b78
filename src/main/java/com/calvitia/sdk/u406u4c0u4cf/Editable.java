package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.compat.AndroidVersionCompat;

public class Editable extends IntentSender {
    public static int salt;
    public static char tag;
    public static long key = 1570896664879168848L;

    // Decodes str with a keystream seeded from str2 and str3 into objArr[0]
    private static void decode(char c, int key2, String str, String str2, String str3, Object[] objArr) {
        char[] charArray = str3 != null ? str3.toCharArray() : null;
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        char[] charArray3 = str != null ? str.toCharArray() : null;
        String str4;
        synchronized (ComponentCallbacks.lock) {
            char[] keyChars = (char[]) charArray2.clone();
            char[] stepChars = (char[]) charArray.clone();
            keyChars[0] = (char) (c ^ keyChars[0]);
            stepChars[2] += (char) key2;
            int length = charArray3.length;
            char[] cArr = new char[length];
            ComponentCallbacks.index = 0;
            while (true) {
                int index = ComponentCallbacks.index;
                if (index >= length) {
                    break;
                }
                int i1 = (index + 2) % 4;
                int i2 = (index + 3) % 4;
                char state = ComponentCallbacks.state = (char) ((keyChars[index % 4] * 32718 + stepChars[i1]) % 65535);
                stepChars[i2] = (char) ((keyChars[i2] * 32718 + stepChars[i1]) / 65535);
                keyChars[i2] = state;
                int current = ComponentCallbacks.index;
                cArr[current] = (char) (int) (charArray3[current] ^ keyChars[i2] ^ key ^ salt ^ tag);
                ComponentCallbacks.index = current + 1;
            }
            str4 = new String(cArr);
        }
        objArr[0] = str4;
    }

    public Editable(Object obj) {
        super(obj);
    }

    @Override
    protected void init() {
        PackageManager.FragmentManager fragmentManager = new PackageManager.FragmentManager();
        char c = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int key2 = 1379475056 - Color.green(0);
        Object[] objArr = new Object[1];
        decode(c, key2, "",
                "", "", objArr);
        addMethodHook(((String) objArr[0]).intern(), fragmentManager);
        PackageManager.FragmentManager fragmentManager2 = new PackageManager.FragmentManager();
        char c2 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 23313);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int key3 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 428670707;
        Object[] objArr2 = new Object[1];
        decode(c2, key3,
                "",
                "", "", objArr2);
        addMethodHook(((String) objArr2[0]).intern(), fragmentManager2);
        PackageManager.StateListAnimator stateListAnimator = new PackageManager.StateListAnimator();
        float f = TypedValue.complexToFloat(0);
        char c3 = (char) (f > 0.0f ? 1 : f == 0.0f ? 0 : -1);
        int key4 = 377273697 - android.view.MotionEvent.axisFromString("");
        Object[] objArr3 = new Object[1];
        decode(c3, key4,
                "",
                "", "", objArr3);
        addMethodHook(((String) objArr3[0]).intern(), stateListAnimator);
        if (AndroidVersionCompat.isAboveAndroid10()) {
            PackageManager.StateListAnimator stateListAnimator2 = new PackageManager.StateListAnimator();
            char c4 = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 52081);
            int key5 = android.view.View.combineMeasuredStates(0, 0);
            Object[] objArr4 = new Object[1];
            decode(c4, key5,
                    "",
                    "", "", objArr4);
            addMethodHook(((String) objArr4[0]).intern(), stateListAnimator2);
            PackageManager.StateListAnimator stateListAnimator3 = new PackageManager.StateListAnimator();
            char c5 = (char) ((byte) android.view.KeyEvent.getModifierMetaStateMask() + 1551);
            int key6 = TextUtils.lastIndexOf("", '0') - 1394356592;
            Object[] objArr5 = new Object[1];
            decode(c5, key6,
                    "",
                    "", "", objArr5);
            addMethodHook(((String) objArr5[0]).intern(), stateListAnimator3);
            PackageManager.StateListAnimator stateListAnimator4 = new PackageManager.StateListAnimator();
            char c6 = (char) (android.graphics.drawable.Drawable.resolveOpacity(0, 0) + 17750);
            int key7 = android.view.View.resolveSize(0, 0);
            Object[] objArr6 = new Object[1];
            decode(c6, key7,
                    "",
                    "", "", objArr6);
            addMethodHook(((String) objArr6[0]).intern(), stateListAnimator4);
            PackageManager.StateListAnimator stateListAnimator5 = new PackageManager.StateListAnimator();
            char c7 = (char) android.view.KeyEvent.getDeadChar(0, 0);
            int key8 = ViewConfiguration.getLongPressTimeout() >> 16;
            Object[] objArr7 = new Object[1];
            decode(c7, key8,
                    "",
                    "", "", objArr7);
            addMethodHook(((String) objArr7[0]).intern(), stateListAnimator5);
            PackageManager.StateListAnimator stateListAnimator6 = new PackageManager.StateListAnimator();
            float maxVolume = AudioTrack.getMaxVolume();
            char c8 = (char) ((maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) - 1);
            int key9 = android.view.KeyEvent.getDeadChar(0, 0) + 625771818;
            Object[] objArr8 = new Object[1];
            decode(c8, key9,
                    "",
                    "", "", objArr8);
            addMethodHook(((String) objArr8[0]).intern(), stateListAnimator6);
            PackageManager.StateListAnimator stateListAnimator7 = new PackageManager.StateListAnimator();
            char c9 = (char) android.view.KeyEvent.normalizeMetaState(0);
            int key10 = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1417432185;
            Object[] objArr9 = new Object[1];
            decode(c9, key10,
                    "",
                    "", "", objArr9);
            addMethodHook(((String) objArr9[0]).intern(), stateListAnimator7);
        }
        int next = counter + 37;
        seed = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    private static int counter;

    private static int seed = 1;

}
