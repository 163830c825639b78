package com.calvitia.sdk.context;

import android.app.NotificationChannel;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.u406u4c0u4cf.ClipData;

/**
 * Constants and strings decoded when the class is loaded.
 */
public class ActionBar {

    public static long decryptKeyA;
    public static long decryptKeyB;
    public static String decryptedStr01;
    public static String decryptedStr02;
    public static String decryptedStr03;
    public static String decryptedStr04;
    public static final String decryptedStr05;
    public static final String decryptedStr06;
    public static final String decryptedStr07;
    public static final String decryptedStr08;
    public static final String decryptedStr09;
    public static final String decryptedStr10;
    public static final String decryptedStr11;
    public static final String decryptedStr12;
    public static final String decryptedStr13;
    public static final String decryptedStr14;
    public static final String decryptedStr15;
    public static final String decryptedStr16;
    public static final String decryptedStr17;
    public static final String decryptedStr18;
    private static int stateCounter;
    private static int sequence;
    public static final int LARGE_LIMIT = 578875;
    public static final int OPEN_CODE = 7800;
    public static final int CLOSE_CODE = 7801;
    public static final int TIMEOUT_MS = 1000;
    // the host's default channel, which a virtual app is not handed
    public static final String IGNORED_CHANNEL_ID = NotificationChannel.DEFAULT_CHANNEL_ID;

    // Decodes str with decryptKeyA; the first four decoded chars are a header and are dropped
    private static void decryptWithKeyA(String str, int i, Object[] objArr) {
        char[] charArray;
        synchronized (com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.lock) {
            if (str != null) {
                charArray = str.toCharArray();
            } else {
                charArray = null;
            }
            char[] cArr = com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.permuteChars(decryptKeyA, charArray, i);
            com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position = 4;
            while (com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position < cArr.length) {
                com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.scratch = com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position - 4;
                cArr[com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position] = (char) (cArr[com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position] ^ (cArr[(com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position % 4)] ^ (com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.scratch * decryptKeyA)));
                com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback.position++;
            }
            objArr[0] = new String(cArr, 4, cArr.length - 4);
        }
    }

    // Decodes str by XOR with the given key times the index and decryptKeyB
    private static void decryptWithClipKey(String str, int i, Object[] objArr) {
        char[] charArray;
        synchronized (ClipData.lock) {
            if (str != null) {
                charArray = str.toCharArray();
            } else {
                charArray = null;
            }
            ClipData.key = i;
            char[] cArr = new char[charArray.length];
            ClipData.index = 0;
            while (ClipData.index < charArray.length) {
                cArr[ClipData.index] = (char) (charArray[ClipData.index] ^ ((ClipData.key * ClipData.index) ^ decryptKeyB));
                ClipData.index++;
            }
            objArr[0] = new String(cArr);
        }
    }

    static {
        stateCounter = 1;
        initDecryptKeys();
        Object[] out01 = new Object[1];
        decryptWithKeyA("",  -TextUtils.lastIndexOf("", '0', 0), out01);
        decryptedStr01 = ((String) out01[0]).intern();

        Object[] out02 = new Object[1];
        decryptWithClipKey("",  59263 - (ViewConfiguration.getDoubleTapTimeout() >> 16), out02);
        decryptedStr02 = ((String) out02[0]).intern();

        Object[] out03 = new Object[1];
        decryptWithKeyA("",  1 + Gravity.getAbsoluteGravity(0, 0), out03);
        decryptedStr03 = ((String) out03[0]).intern();

        Object[] out04 = new Object[1];
        decryptWithKeyA("",  1 - (ViewConfiguration.getScrollBarSize() >> 8), out04);
        decryptedStr04 = ((String) out04[0]).intern();

        Object[] out05 = new Object[1];
        decryptWithKeyA("",  -TextUtils.lastIndexOf("", '0'), out05);
        decryptedStr05 = ((String) out05[0]).intern();

        Object[] out06 = new Object[1];
        decryptWithClipKey("",  43627 + View.combineMeasuredStates(0, 0), out06);
        decryptedStr06 = ((String) out06[0]).intern();

        Object[] out07 = new Object[1];
        decryptWithClipKey("", 33599 + TextUtils.indexOf("", "", 0,  0), out07);
        decryptedStr07 = ((String) out07[0]).intern();

        Object[] out08 = new Object[1];
        decryptWithKeyA("",  1 - (ViewConfiguration.getPressedStateDuration() >> 16), out08);
        decryptedStr08 = ((String) out08[0]).intern();

        Object[] out09 = new Object[1];
        decryptWithKeyA("",  -TextUtils.lastIndexOf("", '0'), out09);
        decryptedStr09 = ((String) out09[0]).intern();

        Object[] out10 = new Object[1];
        decryptWithKeyA("",  (ViewConfiguration.getPressedStateDuration() >> 16) + 1, out10);
        decryptedStr10 = ((String) out10[0]).intern();

        Object[] out11 = new Object[1];
        decryptWithClipKey("",  24107 - View.resolveSize(0, 0), out11);
        decryptedStr11 = ((String) out11[0]).intern();

        Object[] out12 = new Object[1];
        decryptWithClipKey("",  15510 - TextUtils.indexOf("", '0', 0), out12);
        decryptedStr12 = ((String) out12[0]).intern();

        Object[] out13 = new Object[1];
        decryptWithKeyA("",  1 - (ViewConfiguration.getJumpTapTimeout() >> 16), out13);
        decryptedStr13 = ((String) out13[0]).intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] out14 = new Object[1];
        decryptWithKeyA("",  globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1), out14);
        decryptedStr14 = ((String) out14[0]).intern();

        Object[] out15 = new Object[1];
        decryptWithKeyA("",  1 + (ViewConfiguration.getScrollBarSize() >> 8), out15);
        decryptedStr15 = ((String) out15[0]).intern();

        Object[] out16 = new Object[1];
        decryptWithClipKey("",  7187 + Color.red(0), out16);
        decryptedStr16 = ((String) out16[0]).intern();

        Object[] out17 = new Object[1];
        decryptWithKeyA("",  1 - Color.alpha(0), out17);
        decryptedStr17 = ((String) out17[0]).intern();

        Object[] out18 = new Object[1];
        decryptWithClipKey("", 29021 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), out18);
        decryptedStr18 = ((String) out18[0]).intern();

        int i2 = sequence + 63;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    static void initDecryptKeys() {
        decryptKeyA = 5707141338472943317L;
        decryptKeyB = -2132326456790031335L;
    }
}
