package com.calvitia.sdk.u406u4c0u4cf;

import android.text.TextUtils;
import android.util.TypedValue;

import java.lang.reflect.Method;

public class Drawable extends IntentSender {
    public static long key = 3058158532107600412L;

    // XOR-decodes length chars of data starting at offset into objArr[0]
    private static void decode(char c, int offset, int length, Object[] objArr) {
        String str;
        synchronized (TaskStackBuilder.lock) {
            char[] cArr = new char[length];
            TaskStackBuilder.index = 0;
            while (true) {
                int index = TaskStackBuilder.index;
                if (index >= length) {
                    break;
                }
                cArr[index] = (char) (int) (data[offset + index] ^ index * key ^ c);
                index++;
                TaskStackBuilder.index = index;
            }
            str = new String(cArr);
        }
        objArr[0] = str;
    }

    public static char[] data = {};

    private static int dialogCounter;

    private static int dialogSeed = 1;

    public Drawable(Object obj) {
        super(obj);
    }

    @Override
    protected void init() {
        PackageManager.Dialog dialog = new PackageManager.Dialog() {
            @Override
            public Object invokeMethod(Object obj, Method method, Object... objArr) {
                int next = dialogSeed + 31;
                dialogCounter = next % 128;
                Object invokeMethod;
                try {
                    invokeMethod = super.invokeMethod(obj, method, objArr);
                } catch (Throwable th) {
                    return null;
                }
                int next2 = dialogSeed + 15;
                dialogCounter = next2 % 128;
                if (next2 % 2 == 0) {
                    return invokeMethod;
                }
                int unused = 43 / 0;
                return invokeMethod;
            }
        };
        char c = (char) TextUtils.indexOf("", "", 0, 0);
        float f = TypedValue.complexToFloat(0);
        int offset = f > 0.0f ? 1 : f == 0.0f ? 0 : -1;
        int length = 14 - android.view.MotionEvent.axisFromString("");
        Object[] objArr = new Object[1];
        decode(c, offset, length, objArr);
        addMethodHook(((String) objArr[0]).intern(), dialog);
        int next = seed + 57;
        counter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    private static int counter;

    private static int seed = 1;
}
