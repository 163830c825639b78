package com.calvitia.sdk.u406u4c0u4cf;

import android.view.KeyEvent;

public class TypedArray extends ColorStateList {
    private static int seedC = 1;

    public static long key = -6527077650521212996L;
    private static int seedD;

    public TypedArray(Object obj) {
        super(obj, false);
    }

    private static void decryptString(String encoded, int seed, Object[] result) {
        char[] cArr;

        if (encoded != null) {
            cArr = encoded.toCharArray();
        } else {
            cArr = null;
        }
        String decoded;
        synchronized (ClipData.lock) {
            ClipData.key = seed;
            char[] out = new char[cArr.length];
            ClipData.index = 0;
            while (ClipData.index < cArr.length) {
                out[ClipData.index] = (char) (cArr[ClipData.index] ^ ClipData.key * ClipData.index ^ key);
                ClipData.index++;
            }
            decoded = new String(out);
        }
        result[0] = decoded;
    }

    @Override
    public void init() {
        super.init();
        ProviderQueryHook hook = new ProviderQueryHook(this);
        Object[] result = new Object[1];
        decryptString("", KeyEvent.normalizeMetaState(0) + 40423, result);
        this.methodHooks.put(((String) result[0]).intern(), hook);
        int i = (seedD + 35) % 128;
        seedC = i;
    }
}
