package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class Spannable extends IntentSender {
    public static char keyChar = 14164;
    public static int keyInt;
    public static long keyLong;
    private static int seed = 1;
    private static int state;

    public Spannable(Object target) {
        super(target);
    }

    @Override
    protected void registerHooks() {
        PackageManager.StateListAnimator stateListAnimator = new PackageManager.StateListAnimator();
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        char seedXor = (char) (minimumFlingVelocity >> 16);
        int capsMode = 884570761 + TextUtils.getCapsMode("", 0, 0);
        Object[] decoded = new Object[1];
        decodeWithKeys(seedXor, capsMode, "", "", "\u0000\u0000\u0000\u0000", decoded);
        addHook(((String) decoded[0]).intern(), stateListAnimator);
        PackageManager.Activity activity = new PackageManager.Activity(0);
        int lastIndexOf = TextUtils.lastIndexOf("", '0');
        char seedXor2 = (char) (lastIndexOf + 1);
        int green = 515761742 - Color.green(0);
        Object[] decoded2 = new Object[1];
        decodeWithKeys(seedXor2, green, "", "", "\u0000\u0000\u0000\u0000", decoded2);
        addHook(((String) decoded2[0]).intern(), activity);
        PackageManager.Activity activity2 = new PackageManager.Activity(0);
        float maxVolume = AudioTrack.getMaxVolume();
        char seedXor3 = (char) ((maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) - 1);
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int keyShift = 979896536 - (decDegrees > 0.0d ? 1 : (decDegrees == 0.0d ? 0 : -1));
        Object[] decoded3 = new Object[1];
        decodeWithKeys(seedXor3, keyShift, "", "", "\u0000\u0000\u0000\u0000", decoded3);
        addHook(((String) decoded3[0]).intern(), activity2);
        PackageManager.Activity activity3 = new PackageManager.Activity(Boolean.FALSE);
        int packedPositionChild = 62690 - ((int) ExpandableListView.getPackedPositionChild(0L));
        int resolveSize = android.view.View.resolveSize(0, 0);
        Object[] decoded4 = new Object[1];
        decodeWithKeys((char) packedPositionChild, resolveSize, "", "", "\u0000\u0000\u0000\u0000", decoded4);
        addHook(((String) decoded4[0]).intern(), activity3);
        int next = state + 95;
        seed = next % 128;
        if (next % 2 == 0) {
            int trap = 75 / 0;
        }
    }

    // Rebuilds a scrambled string using two four-char key blocks; the result is written to out[0]
    private static void decodeWithKeys(char seedXor, int keyShift, String data, String seedText, String keyText, Object[] out) {
        String decoded;
        char[] keyBlock = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        char[] seedBlock = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        synchronized (ComponentCallbacks.lock) {
            char[] mixed = (char[]) seedBlock.clone();
            char[] carry = (char[]) keyBlock.clone();
            mixed[0] = (char) (mixed[0] ^ seedXor);
            carry[2] = (char) (carry[2] + ((char) keyShift));
            int length = dataChars.length;
            char[] result = new char[length];
            for (ComponentCallbacks.index = 0; ComponentCallbacks.index < length; ComponentCallbacks.index++) {
                int nextSlot = (ComponentCallbacks.index + 2) % 4;
                int lastSlot = (ComponentCallbacks.index + 3) % 4;
                ComponentCallbacks.scratch = (char) (((mixed[ComponentCallbacks.index % 4] * 32718) + carry[nextSlot]) % 65535);
                carry[lastSlot] = (char) (((mixed[lastSlot] * 32718) + carry[nextSlot]) / 65535);
                mixed[lastSlot] = ComponentCallbacks.scratch;
                result[ComponentCallbacks.index] = (char) (dataChars[ComponentCallbacks.index] ^ (mixed[lastSlot] ^ ((((long) keyInt) ^ keyLong) ^ ((long) keyChar))));
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }
}
