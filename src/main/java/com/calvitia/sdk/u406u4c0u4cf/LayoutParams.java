package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public class LayoutParams extends IntentSender {
    private static int flowState;
    private static int flowBase = 1;
    public static char[] substitutionTable = {};
    public static char tableSize = '\u0006';
    public static long xorKey = 2676655283742540824L;
    public static char[] xorData = {};

    static class ActionBar extends PackageManager.ActionBar {
        private static int flowBase;
        private static int flowState = 1;

        private ActionBar() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int step = flowBase + 73;
            flowState = step % 128;
            int parity = step % 2;

            // a trailing Integer argument is always replaced with 0
            if (args[args.length - 1] instanceof Integer) {
                args[args.length - 1] = 0;
            }
            Object onHook = super.invokeMethod(proxy, method, args);
            int step2 = flowBase + 103;
            flowState = step2 % 128;
            if (step2 % 2 != 0) {
                return onHook;
            }
            throw null;
        }
    }

    public LayoutParams(Object base) {
        super(base);
    }

    // decodes length chars of xorData starting at offset
    private static void decodeXor(char key, int offset, int length, Object[] out) {
        String decoded;
        synchronized (TaskStackBuilder.lock) {
            char[] cs = new char[length];
            TaskStackBuilder.index = 0;
            while (true) {
                int index = TaskStackBuilder.index;
                if (index >= length) {
                    break;
                }
                cs[index] = (char) (xorData[offset + index] ^ index * xorKey ^ key);
                index++;
                TaskStackBuilder.index = index;
            }
            decoded = new String(cs);
        }
        out[0] = decoded;
    }

    // decodes pairs of chars through substitutionTable, then xors every char
    private static void decodeSubstitution(int length, String encoded, byte shift, Object[] out) {
        char[] cs = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (ComponentName.lock) {
            char[] table = substitutionTable;
            char size = tableSize;
            char[] result = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                result[pairLength] = (char) (cs[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                ComponentName.index = 0;
                while (true) {
                    int index = ComponentName.index;
                    if (index >= pairLength) {
                        break;
                    }
                    ComponentName.first = cs[index];
                    ComponentName.second = cs[ComponentName.index + 1];
                    if (ComponentName.first == ComponentName.second) {
                        result[ComponentName.index] = (char) (ComponentName.first - shift);
                        result[ComponentName.index + 1] = (char) (ComponentName.second - shift);
                    } else {
                        ComponentName.firstRow = ComponentName.first / size;
                        ComponentName.firstCol = ComponentName.first % size;
                        ComponentName.secondRow = ComponentName.second / size;
                        ComponentName.secondCol = ComponentName.second % size;
                        if (ComponentName.firstCol == ComponentName.secondCol) {
                            ComponentName.firstRow = (ComponentName.firstRow + size - 1) % size;
                            ComponentName.secondRow = (ComponentName.secondRow + size - 1) % size;
                            int firstPos = ComponentName.firstRow * size + ComponentName.firstCol;
                            int secondPos = ComponentName.secondRow * size + ComponentName.secondCol;
                            int pos = ComponentName.index;
                            result[pos] = table[firstPos];
                            result[pos + 1] = table[secondPos];
                        } else if (ComponentName.firstRow == ComponentName.secondRow) {
                            ComponentName.firstCol = (ComponentName.firstCol + size - 1) % size;
                            ComponentName.secondCol = (ComponentName.secondCol + size - 1) % size;
                            int firstPos = ComponentName.firstRow * size + ComponentName.firstCol;
                            int secondPos = ComponentName.secondRow * size + ComponentName.secondCol;
                            int pos = ComponentName.index;
                            result[pos] = table[firstPos];
                            result[pos + 1] = table[secondPos];
                        } else {
                            int firstPos = ComponentName.firstRow * size + ComponentName.secondCol;
                            int secondPos = ComponentName.secondRow * size + ComponentName.firstCol;
                            int pos = ComponentName.index;
                            result[pos] = table[firstPos];
                            result[pos + 1] = table[secondPos];
                        }
                    }
                    ComponentName.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                result[i] ^= 0x359a;
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }

    @Override
    protected void onBindMethods() {
        PackageManager.Activity activity = new PackageManager.Activity(10);
        int length = (android.view.KeyEvent.getMaxKeyCode() >> 16) + 19;
        byte shift = (byte) (TextUtils.getTrimmedLength("") + 41);
        Object[] out = new Object[1];
        decodeSubstitution(length, "", shift, out);
        addMethodProxy(((String) out[0]).intern(), activity);

        PackageManager.ActionBar actionBar = new PackageManager.ActionBar();
        int length2 = 15 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        byte shift2 = (byte) (34 - (android.os.Process.myPid() >> 22));
        Object[] out2 = new Object[1];
        decodeSubstitution(length2, "", shift2, out2);
        addMethodProxy(((String) out2[0]).intern(), actionBar);

        PackageManager.ActionBar actionBar2 = new PackageManager.ActionBar();
        int length3 = 19 - TextUtils.getOffsetBefore("", 0);
        byte shift3 = (byte) (58 - android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
        Object[] out3 = new Object[1];
        decodeSubstitution(length3, "", shift3, out3);
        addMethodProxy(((String) out3[0]).intern(), actionBar2);

        PackageManager.ActionBar actionBar3 = new PackageManager.ActionBar();
        float minVolume = AudioTrack.getMinVolume();
        int length4 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11;
        byte shift4 = (byte) (-16777132 - Color.rgb(0, 0, 0));
        Object[] out4 = new Object[1];
        decodeSubstitution(length4, "", shift4, out4);
        addMethodProxy(((String) out4[0]).intern(), actionBar3);

        PackageManager setFlagHandler = new PackageManager() {
            private static int flowBase;
            private static int flowState = 1;

            @Override
            public Object invokeMethod(Object proxy, Method method, Object... args) {
                int step = flowBase + 31;
                flowState = step % 128;
                int parity = step % 2;
                WindowInsets.getInstance().setAppInactive2((String) args[0], (Boolean) args[1]);
                Integer result = 0;
                int step2 = flowBase + 85;
                flowState = step2 % 128;
                int parity2 = step2 % 2;
                return result;
            }
        };
        int length5 = Color.rgb(0, 0, 0) + 16777230;
        byte shift5 = (byte) ((android.os.Process.myTid() >> 22) + 20);
        Object[] out5 = new Object[1];
        decodeSubstitution(length5, "", shift5, out5);
        addMethodProxy(((String) out5[0]).intern(), setFlagHandler);

        PackageManager getFlagHandler = new PackageManager() {
            private static int flowBase;
            private static int flowState = 1;

            @Override
            public Object invokeMethod(Object proxy, Method method, Object... args) {
                int step = flowBase + 115;
                flowState = step % 128;
                WindowInsets insets;
                Object name;
                if (step % 2 != 0) {
                    insets = WindowInsets.getInstance();
                    name = args[0];
                } else {
                    insets = WindowInsets.getInstance();
                    name = args[1];
                }
                return insets.isAppInactive2((String) name);
            }
        };
        int length6 = 13 - TextUtils.indexOf("", "", 0, 0);
        byte shift6 = (byte) (64 - Color.green(0));
        Object[] out6 = new Object[1];
        decodeSubstitution(length6, "", shift6, out6);
        addMethodProxy(((String) out6[0]).intern(), getFlagHandler);

        ActionBar lastIntActionBar = new ActionBar();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char key = (char) (51967 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        int offset = ViewConfiguration.getEdgeSlop() >> 16;
        int length7 = android.view.KeyEvent.getDeadChar(0, 0) + 23;
        Object[] out7 = new Object[1];
        decodeXor(key, offset, length7, out7);
        addMethodProxy(((String) out7[0]).intern(), lastIntActionBar);

        PackageManager.Activity activity2 = new PackageManager.Activity(null);
        int length8 = (byte) android.view.KeyEvent.getModifierMetaStateMask() + 20;
        byte shift8 = (byte) (android.view.KeyEvent.normalizeMetaState(0) + 30);
        Object[] out8 = new Object[1];
        decodeSubstitution(length8, "", shift8, out8);
        addMethodProxy(((String) out8[0]).intern(), activity2);

        PackageManager.Activity activity3 = new PackageManager.Activity(null);
        int length9 = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        byte shift9 = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 97);
        Object[] out9 = new Object[1];
        decodeSubstitution(length9, "", shift9, out9);
        addMethodProxy(((String) out9[0]).intern(), activity3);

        PackageManager.Activity activity4 = new PackageManager.Activity(null);
        char key2 = (char) (TextUtils.getOffsetBefore("", 0) + 34377);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offset2 = 24 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int length10 = -16777192 - Color.rgb(0, 0, 0);
        Object[] out10 = new Object[1];
        decodeXor(key2, offset2, length10, out10);
        addMethodProxy(((String) out10[0]).intern(), activity4);

        PackageManager.Activity activity5 = new PackageManager.Activity(null);
        float maxVolume = AudioTrack.getMaxVolume();
        int length11 = 27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        byte shift11 = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8);
        Object[] out11 = new Object[1];
        decodeSubstitution(length11, "", shift11, out11);
        addMethodProxy(((String) out11[0]).intern(), activity5);

        int step = flowBase + 45;
        flowState = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }
}
