/*
 * Registers a set of method handlers for a hooked service, each keyed by a name that one of two
 * private decoders builds during init from fixed numeric parameters. Most names map to
 * PackageManager.ActionBar handlers. One anonymous handler passes its arguments through
 * fixAttributionSource before interception, and when the real call throws it returns Integer 0
 * instead of rethrowing if isRedirectNeeded says so. The decoders hold the locks of
 * PictureInPictureParams and VoiceInteractor while they use static scratch fields on those
 * classes, so concurrent decodes run one at a time. The static seed and cursor counters are
 * rewritten by isRedirectNeeded, shouldRedirect and the end of init, so any branch that reads them
 * depends on the order of those calls.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.servicehook.MethodConsumer;

import java.lang.reflect.Method;
import java.util.Collections;

/**
 * The constructor only forwards base to IntentSender; no handler is registered until init runs.
 */
public class OnFocusChangeListener extends IntentSender {
    /**
     * decodeText subtracts this value from each character after adding the per-call shift; it is
     * used as a subtrahend, not in an XOR.
     */
    public static int xorKey = 121;
    /**
     * decodeTable adds xorOffset to this to get the output length, and a sum of -1 means the
     * length is read from the table instead; for example, xorOffset -23 gives 22 + -23 = -1.
     */
    public static int offset = 22;
    /**
     * decodeTable adds charOffset to this to form its first output character; callers pass a
     * charOffset close to the negative of this value, so the sum is a small code point.
     */
    public static int mask = 1015127367;
    /**
     * This table is read only when byteTable is null, and nothing in this class assigns it.
     */
    public static short[] shortTable;
    /**
     * Non-null here, so decodeTable takes its byte branches unless other code sets this field to
     * null.
     */
    public static byte[] byteTable = new byte[]{};
    /**
     * decodeTable adds this to baseStart to get table indices; callers pass the negative of this
     * value plus a small term, so a baseStart of -1183301625 puts the first index at 0.
     */
    public static int baseKey = 1183301625;

    public OnFocusChangeListener(Object base) {
        super(base);
    }

    /**
     * Builds count characters from input: each gets offset added and xorKey subtracted, then the
     * array is rotated and optionally reversed, and the string is stored in result[0].
     * Preconditions: input has at least count chars and 0 <= rotateRight <= count, otherwise
     * indexing or arraycopy throws.
     */
    private static void decodeText(int count, int rotateRight, String input, int offset, boolean reverse, Object[] result) {
        char[] src = (input != null) ? input.toCharArray() : null;
        String resultStr;
        // The loop index and the current char live in static fields of PictureInPictureParams, so
        // this lock must be held for the whole decode to stop another thread from overwriting them
        // mid-loop.
        synchronized (PictureInPictureParams.lock) {
            char[] encoded = new char[count];
            PictureInPictureParams.keyA = 0;
            while (PictureInPictureParams.keyA < count) {
                PictureInPictureParams.keyB = src[PictureInPictureParams.keyA];
                encoded[PictureInPictureParams.keyA] = ((char) (PictureInPictureParams.keyB + offset));
                // Example: source char 200 with offset 221 gives 421, and subtracting 121 gives
                // 300; the char cast keeps each result within 0..65535.
                encoded[PictureInPictureParams.keyA] = ((char) (encoded[PictureInPictureParams.keyA] - xorKey));
                PictureInPictureParams.keyA++;
            }
            // A zero or negative rotateRight leaves the order unchanged.
            if (rotateRight > 0) {
                PictureInPictureParams.keyC = rotateRight;
                char[] temp = new char[count];
                // The temp copy is needed because the two arraycopy calls below would otherwise
                // read from the array they are overwriting.
                System.arraycopy(encoded, 0, temp, 0, count);
                // The first rotateRight chars move to the tail and the rest shift to the front, so
                // count 5 with rotateRight 2 turns abcde into cdeab.
                System.arraycopy(temp, 0, encoded, count - PictureInPictureParams.keyC, PictureInPictureParams.keyC);
                System.arraycopy(temp, PictureInPictureParams.keyC, encoded, 0, count - PictureInPictureParams.keyC);
            }
            // Reversal runs after rotation, and the two steps do not commute: abcde rotated by 2
            // and then reversed gives baedc.
            if (reverse) {
                char[] reversed = new char[count];
                PictureInPictureParams.keyA = 0;
                while (PictureInPictureParams.keyA < count) {
                    reversed[PictureInPictureParams.keyA] = encoded[count - PictureInPictureParams.keyA - 1];
                    PictureInPictureParams.keyA++;
                }
                encoded = reversed;
            }
            resultStr = new String(encoded);
        }
        // Written after the lock is released; only the local resultStr crosses that boundary.
        result[0] = resultStr;
    }

    /**
     * Delta-decodes a string: the first char comes from charOffset + mask, and each later char is
     * the previous one plus a table entry shifted by origOffset and XORed with origXorKey. Entries
     * are read backwards from an index derived from baseKey, baseStart and the length, and the
     * string is stored in result[0].
     */
    private static void decodeTable(short origOffset, byte origXorKey, int baseStart, int xorOffset, int charOffset, Object[] result) {
        String out;
        // The scratch indices and chars are static fields of VoiceInteractor, guarded by its lock
        // for the same reason as in decodeText.
        synchronized (VoiceInteractor.lock) {
            StringBuilder sb = new StringBuilder();
            // The output length; the sentinel -1 switches to a length stored in the table itself.
            int offsetVal = offset + xorOffset;
            // flag records the sentinel case, because the stored length takes one table slot and
            // shifts the start index below by one.
            int flag = (offsetVal == -1) ? 1 : 0;
            if (flag != 0) {
                if (byteTable != null) {
                    // The byte cast keeps only the low eight bits, so a stored length plus offset
                    // above 127, such as 22 + 110 = 132, wraps to -124 and yields an empty string.
                    offsetVal = (byte) (offset + byteTable[baseKey + baseStart]);
                } else {
                    offsetVal = (short) (shortTable[baseKey + baseStart] + offset);
                }
            }
            // A zero or negative length skips decoding and returns an empty string.
            if (offsetVal > 0) {
                // The start of the backward walk: with baseStart -1183301625 + k, length 5 and no
                // sentinel, it is k + 5 - 2 = k + 3, and the loop reads k+3 down to k for the four
                // chars after the first.
                VoiceInteractor.secondaryIndex = ((baseStart + offsetVal) - 2) + baseKey + (flag != 0 ? 1 : 0);
                // The first char uses no table entry; the char cast truncates the int sum to 16
                // bits.
                VoiceInteractor.primaryChar = (char) (charOffset + mask);
                VoiceInteractor.secondaryChar = VoiceInteractor.primaryChar;
                sb.append(VoiceInteractor.primaryChar);
                VoiceInteractor.primaryIndex = 1;
                while (VoiceInteractor.primaryIndex < offsetVal) {
                    if (byteTable != null) {
                        byte tempByte = byteTable[VoiceInteractor.secondaryIndex--];
                        // Example: previous char 100, entry 3, origOffset 2 and origXorKey 0 give
                        // 100 + (5 ^ 0) = 105; the inner byte cast wraps the entry sum before the
                        // XOR.
                        VoiceInteractor.primaryChar = (char) (VoiceInteractor.secondaryChar
                                + ((byte) (tempByte + origOffset) ^ origXorKey));
                    } else {
                        short tempShort = shortTable[VoiceInteractor.secondaryIndex--];
                        VoiceInteractor.primaryChar = (char) (VoiceInteractor.secondaryChar
                                + ((short) (tempShort + origOffset) ^ origXorKey));
                    }
                    sb.append(VoiceInteractor.primaryChar);
                    // Each char is the base for the next, so one changed entry shifts every char
                    // after it.
                    VoiceInteractor.secondaryChar = VoiceInteractor.primaryChar;
                    VoiceInteractor.primaryIndex++;
                }
            }
            out = sb.toString();
        }
        // As in decodeText, only the finished local string leaves the locked block.
        result[0] = out;
    }

    /**
     * Each method that uses these counters adds a fixed step, branches on the parity of the sum
     * and stores the sum mod 128 back, so the results depend on the order in which those calls
     * happen.
     */
    private static int seed = 1;
    private static int cursor = 0;

    /**
     * This static entry lets the anonymous handler reach the private shouldRedirect. On a fresh
     * class, seed 1 gives counter 80, which is even and selects the branch that returns
     * shouldRedirect's answer; cursor becomes 80, then seed becomes 133 % 128 = 5.
     */
    static boolean isRedirectNeeded(OnFocusChangeListener listener) {
        int counter = seed + 79;
        cursor = counter % 128;
        if ((counter % 2 != 0 ? 88 : 29) == 29) {
            boolean redirect = listener.shouldRedirect();
            int next = cursor + 53;
            seed = next % 128;
            if ((next % 2 == 0 ? 54 : 41) != 54) {
                return redirect;
            }
            int trap = 66 / 0;
            return redirect;
        }
        listener.shouldRedirect();
        throw null;
    }

    // True when the app targets below S while the host itself targets S or later.
    private boolean shouldRedirect() {
        // Each nested check also advances seed and cursor, so the counters end in different states
        // depending on how far the checks get.
        int counter = seed + 99;
        cursor = counter % 128;
        int parity = counter % 2;
        // Until the virtual client reports it is initialised, no app target version is read and
        // the result is false.
        boolean hasInit = VirtualClient.getInst().hasInit();
        boolean redirect = true;
        if (hasInit) {
            int counter2 = cursor + 103;
            seed = counter2 % 128;
            int parity2 = counter2 % 2;
            // This also requires AndroidVersionCompat.r() to be true, because the conditional maps
            // true to 0, the value being tested.
            if (VirtualClient.getInst().getCurrentTargetSdkVersion() < 31 && (AndroidVersionCompat.r() ? 0 : 1) == 0) {
                int counter3 = cursor + 49;
                seed = counter3 % 128;
                int parity3 = counter3 % 2;
                // Only a host target of 31 or higher reaches the return of redirect, which is
                // still true at that point; every other path falls through to return false.
                if ((HostContext.getTargetSdkVersion() >= 31 ? 61 : 50) != 50) {
                    int counter4 = cursor + 59;
                    seed = counter4 % 128;
                    int parity4 = counter4 % 2;
                    return redirect;
                }
            }
        }
        return false;
    }

    /**
     * Registers 25 handlers in a fixed order, each under a name from decodeText or decodeTable.
     * Each argument is a literal adjusted by a platform call on zero or empty input, and
     * SystemClock values contribute only their sign.
     */
    @Override
    protected void init() {
        // The first handler is a PackageManager.Activity built with 0; every later handler before
        // the anonymous one is a new PackageManager.ActionBar.
        PackageManager.Activity methodProxy = new PackageManager.Activity(0);
        int count1 = 19 - (byte) android.view.KeyEvent.getModifierMetaStateMask();
        int rotate1 = TextUtils.lastIndexOf("", '0') + 19;
        int shift1 = 225 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] result1 = new Object[1];
        decodeText(count1, rotate1, "", shift1, true, result1);
        // intern() returns the canonical String instance, so equal decoded names share one object
        // as keys.
        addMethodProxy(((String) result1[0]).intern(), methodProxy);
        //********************
        PackageManager.ActionBar methodProxy2 = new PackageManager.ActionBar();
        int count2 = 16 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int rotate2 = Color.alpha(0) + 3;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Only the sign of the elapsed time is used: a positive value subtracts 1 from 223.
        int shift2 = 223 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] result2 = new Object[1];
        decodeText(count2, rotate2, "", shift2, false, result2);
        addMethodProxy(((String) result2[0]).intern(), methodProxy2);
        //********************
        PackageManager.ActionBar methodProxy3 = new PackageManager.ActionBar();
        short offset3 = (short) (TextUtils.indexOf("", "", 0) + 84);
        long uptimeMillis = SystemClock.uptimeMillis();
        byte xorKey3 = (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        // The shifted platform term is added to the negative of baseKey, so when the shift yields
        // 0 the table index starts at 0.
        int baseOffset3 = (ViewConfiguration.getEdgeSlop() >> 16) - 1183301625;
        int xorOffset3 = 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int charOffset3 = -1015127264 - Color.green(0);
        Object[] result3 = new Object[1];
        // decodeTable takes origOffset as a short and origXorKey as a byte, so the values computed
        // above are narrowed before the call.
        decodeTable(offset3, xorKey3, baseOffset3, xorOffset3, charOffset3, result3);
        addMethodProxy(((String) result3[0]).intern(), methodProxy3);
        //********************
        PackageManager.ActionBar methodProxy4 = new PackageManager.ActionBar();
        int count4 = ExpandableListView.getPackedPositionType(0L) + 27;
        int rotate4 = 27 - Color.green(0);
        int shift4 = 221 - android.view.Gravity.getAbsoluteGravity(0, 0);
        Object[] result4 = new Object[1];
        decodeText(count4, rotate4, "", shift4, false, result4);
        addMethodProxy(((String) result4[0]).intern(), methodProxy4);
        //********************
        PackageManager.ActionBar methodProxy5 = new PackageManager.ActionBar();
        short offset5 = (short) (android.view.View.getDefaultSize(0, 0) - 108);
        byte xorKey5 = (byte) TextUtils.getTrimmedLength("");
        int baseOffset5 = -1183301597 - ImageFormat.getBitsPerPixel(0);
        int xorOffset5 = 4 - android.view.MotionEvent.axisFromString("");
        int charOffset5 = TextUtils.getTrimmedLength("") - 1015127264;
        Object[] result5 = new Object[1];
        decodeTable(offset5, xorKey5, baseOffset5, xorOffset5, charOffset5, result5);
        addMethodProxy(((String) result5[0]).intern(), methodProxy5);
        //********************
        PackageManager.ActionBar methodProxy6 = new PackageManager.ActionBar();
        int count6 = TextUtils.indexOf("", '0') + 33;
        int rotate6 = 13 - android.view.KeyEvent.normalizeMetaState(0);
        long uptimeMillis2 = SystemClock.uptimeMillis();
        int shift6 = (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) + 224;
        Object[] result6 = new Object[1];
        decodeText(count6, rotate6, "", shift6, true, result6);
        addMethodProxy(((String) result6[0]).intern(), methodProxy6);
        //********************
        PackageManager.ActionBar methodProxy7 = new PackageManager.ActionBar();
        short offset7 = (short) (Color.alpha(0) - 22);
        byte xorKey7 = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int baseOffset7 = TextUtils.indexOf("", "") - 1183301570;
        int xorOffset7 = -5 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int charOffset7 = TextUtils.indexOf("", "") - 1015127262;
        Object[] result7 = new Object[1];
        decodeTable(offset7, xorKey7, baseOffset7, xorOffset7, charOffset7, result7);
        addMethodProxy(((String) result7[0]).intern(), methodProxy7);
        //********************
        PackageManager.ActionBar methodProxy8 = new PackageManager.ActionBar();
        int count8 = android.os.Process.getGidForName("") + 19;
        int rotate8 = 10 - android.view.View.resolveSizeAndState(0, 0, 0);
        int shift8 = (android.os.Process.myPid() >> 22) + 222;
        Object[] result8 = new Object[1];
        decodeText(count8, rotate8, "", shift8, true, result8);
        addMethodProxy(((String) result8[0]).intern(), methodProxy8);
        //********************
        PackageManager.ActionBar methodProxy9 = new PackageManager.ActionBar();
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so count9 is 14.
        int count9 = Color.rgb(0, 0, 0) + 16777230;
        int rotate9 = Color.blue(0) + 4;
        int shift9 = 219 - android.view.KeyEvent.keyCodeFromString("");
        Object[] result9 = new Object[1];
        decodeText(count9, rotate9, "", shift9, true, result9);
        addMethodProxy(((String) result9[0]).intern(), methodProxy9);
        //********************
        PackageManager.ActionBar methodProxy10 = new PackageManager.ActionBar();
        int count10 = 13 - (ViewConfiguration.getScrollBarSize() >> 8);
        int rotate10 = (ViewConfiguration.getTapTimeout() >> 16) + 8;
        int shift10 = 225 - android.view.View.MeasureSpec.getMode(0);
        Object[] result10 = new Object[1];
        decodeText(count10, rotate10, "", shift10, false, result10);
        addMethodProxy(((String) result10[0]).intern(), methodProxy10);
        //********************
        PackageManager.ActionBar methodProxy11 = new PackageManager.ActionBar();
        short offset11 = (short) (-85 - TextUtils.indexOf("", '0', 0));
        byte xorKey11 = (byte) android.view.View.combineMeasuredStates(0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        // A zero vector has length 0, so the sign term adds nothing, and baseKey plus this value
        // gives a starting index of 71 before the length terms.
        int baseOffset11 = -1183301554 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        int xorOffset11 = ExpandableListView.getPackedPositionGroup(0L) - 14;
        int charOffset11 = -1031904478 - Color.rgb(0, 0, 0);
        Object[] result11 = new Object[1];
        decodeTable(offset11, xorKey11, baseOffset11, xorOffset11, charOffset11, result11);
        addMethodProxy(((String) result11[0]).intern(), methodProxy11);
        //********************
        PackageManager.ActionBar methodProxy12 = new PackageManager.ActionBar();
        long uptimeMillis3 = SystemClock.uptimeMillis();
        short offset12 = (short) (121 - (uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1));
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte xorKey12 = (byte) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int baseOffset12 = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) - 1183301547;
        int xorOffset12 = (ViewConfiguration.getFadingEdgeLength() >> 16) - 7;
        int charOffset12 = -1015127262 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] result12 = new Object[1];
        decodeTable(offset12, xorKey12, baseOffset12, xorOffset12, charOffset12, result12);
        addMethodProxy(((String) result12[0]).intern(), methodProxy12);
        //********************
        PackageManager.ActionBar methodProxy13 = new PackageManager.ActionBar();
        int count13 = android.view.View.MeasureSpec.makeMeasureSpec(0, 0) + 9;
        float maxVolume = AudioTrack.getMaxVolume();
        int rotate13 = 10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int shift13 = 225 - android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] result13 = new Object[1];
        decodeText(count13, rotate13, "", shift13, true, result13);
        addMethodProxy(((String) result13[0]).intern(), methodProxy13);
        //********************
        PackageManager.ActionBar methodProxy14 = new PackageManager.ActionBar();
        int count14 = 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int rotate14 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 14;
        int shift14 = Color.argb(0, 0, 0, 0) + 222;
        Object[] result14 = new Object[1];
        decodeText(count14, rotate14, "", shift14, true, result14);
        addMethodProxy(((String) result14[0]).intern(), methodProxy14);
        //********************
        PackageManager.ActionBar methodProxy15 = new PackageManager.ActionBar();
        short offset15 = (short) (TextUtils.lastIndexOf("", '0', 0, 0) - 59);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        byte xorKey15 = (byte) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        int baseOffset15 = -1183301533 - android.view.View.MeasureSpec.getSize(0);
        int xorOffset15 = TextUtils.indexOf("", '0', 0) + 10;
        int charOffset15 = (ViewConfiguration.getScrollBarSize() >> 8) - 1015127270;
        Object[] result15 = new Object[1];
        decodeTable(offset15, xorKey15, baseOffset15, xorOffset15, charOffset15, result15);
        addMethodProxy(((String) result15[0]).intern(), methodProxy15);
        //********************
        PackageManager.ActionBar methodProxy16 = new PackageManager.ActionBar();
        int count16 = Color.alpha(0) + 29;
        int rotate16 = android.view.MotionEvent.axisFromString("") + 25;
        int shift16 = android.view.View.MeasureSpec.makeMeasureSpec(0, 0) + 223;
        Object[] result16 = new Object[1];
        decodeText(count16, rotate16, "", shift16, false, result16);
        addMethodProxy(((String) result16[0]).intern(), methodProxy16);
        //********************
        PackageManager.ActionBar methodProxy17 = new PackageManager.ActionBar();
        short offset17 = (short) (83 - android.view.KeyEvent.normalizeMetaState(0));
        byte xorKey17 = (byte) android.view.KeyEvent.getDeadChar(0, 0);
        int baseOffset17 = -1183301503 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int xorOffset17 = android.view.KeyEvent.keyCodeFromString("") - 10;
        int charOffset17 = TextUtils.lastIndexOf("", '0', 0) - 1015127262;
        Object[] result17 = new Object[1];
        decodeTable(offset17, xorKey17, baseOffset17, xorOffset17, charOffset17, result17);
        addMethodProxy(((String) result17[0]).intern(), methodProxy17);
        //********************
        PackageManager.ActionBar methodProxy18 = new PackageManager.ActionBar();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        short offset18 = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 91);
        byte xorKey18 = (byte) (TextUtils.indexOf("", '0', 0) + 1);
        float maxVolume2 = AudioTrack.getMaxVolume();
        int baseOffset18 = -1183301491 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1);
        int xorOffset18 = 4 - android.os.Process.getGidForName("");
        int charOffset18 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1015127263;
        Object[] result18 = new Object[1];
        decodeTable(offset18, xorKey18, baseOffset18, xorOffset18, charOffset18, result18);
        addMethodProxy(((String) result18[0]).intern(), methodProxy18);
        //********************
        PackageManager.ActionBar methodProxy19 = new PackageManager.ActionBar();
        short offset19 = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 95);
        byte xorKey19 = (byte) android.view.View.resolveSize(0, 0);
        int baseOffset19 = -1183301466 - TextUtils.getTrimmedLength("");
        int xorOffset19 = (android.os.Process.myTid() >> 22) + 2;
        int charOffset19 = -1015127264 - (android.os.Process.myTid() >> 22);
        Object[] result19 = new Object[1];
        decodeTable(offset19, xorKey19, baseOffset19, xorOffset19, charOffset19, result19);
        addMethodProxy(((String) result19[0]).intern(), methodProxy19);
        //********************
        PackageManager.ActionBar methodProxy20 = new PackageManager.ActionBar();
        short offset20 = (short) ((ViewConfiguration.getLongPressTimeout() >> 16) + 45);
        byte xorKey20 = (byte) (android.os.Process.myTid() >> 22);
        int baseOffset20 = -1183301443 - Color.argb(0, 0, 0, 0);
        float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int xorOffset20 = -8 - (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
        int charOffset20 = -1015127263 - TextUtils.lastIndexOf("", '0');
        Object[] result20 = new Object[1];
        decodeTable(offset20, xorKey20, baseOffset20, xorOffset20, charOffset20, result20);
        addMethodProxy(((String) result20[0]).intern(), methodProxy20);
        //********************
        PackageManager.ActionBar methodProxy21 = new PackageManager.ActionBar();
        short offset21 = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 88);
        byte xorKey21 = (byte) android.view.View.resolveSize(0, 0);
        int baseOffset21 = android.view.KeyEvent.keyCodeFromString("") - 1183301430;
        int xorOffset21 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 5;
        int charOffset21 = TextUtils.getTrimmedLength("") - 1015127264;
        Object[] result21 = new Object[1];
        decodeTable(offset21, xorKey21, baseOffset21, xorOffset21, charOffset21, result21);
        addMethodProxy(((String) result21[0]).intern(), methodProxy21);
        //********************
        PackageManager.ActionBar methodProxy22 = new PackageManager.ActionBar();
        short offset22 = (short) (ExpandableListView.getPackedPositionGroup(0L) + 82);
        byte xorKey22 = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        float maxVolume3 = AudioTrack.getMaxVolume();
        int baseOffset22 = (maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1) - 1183301415;
        int xorOffset22 = -13 - (android.os.Process.myPid() >> 22);
        double degrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int charOffset22 = (degrees2 > 0.0 ? 1 : degrees2 == 0.0 ? 0 : -1) - 1015127255;
        Object[] result22 = new Object[1];
        decodeTable(offset22, xorKey22, baseOffset22, xorOffset22, charOffset22, result22);
        addMethodProxy(((String) result22[0]).intern(), methodProxy22);
        //********************
        PackageManager methodProxy23 = new PackageManager() {
            private static int cursor;
            private static int seed = 1;

            @Override
            public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
                // With cursor 0 the counter is 43, which is odd, so branch is 13 and the real
                // method's value is returned directly.
                int counter = cursor + 43;
                seed = counter % 128;
                int branch = counter % 2 == 0 ? 41 : 13;
                try {
                    if (branch != 41) {
                        // Reflection wraps anything the target throws in
                        // InvocationTargetException, and the catch block receives that wrapper.
                        return method.invoke(proxy, args);
                    }
                    Object value = method.invoke(proxy, args);
                    int trap = 50 / 0;
                    return value;
                } catch (Throwable e) {
                    // Every failure is logged first, whether or not it is rethrown afterwards.
                    AppLogger.warnThrowable(e);
                    // The outer instance is passed, so the check runs on the outer class's shared
                    // counters and not on this handler's.
                    if (!OnFocusChangeListener.isRedirectNeeded(OnFocusChangeListener.this)) {
                        throw e;
                    }
                    // When redirection applies, the failure is swallowed and boxed 0 is returned;
                    // next is 0 + 69, which is odd, and that selects the return.
                    Integer fallback = 0;
                    int next = cursor + 69;
                    seed = next % 128;
                    if ((next % 2 == 0 ? 83 : 91) == 91) {
                        return fallback;
                    }
                    throw null;
                }
            }

            @Override
            public boolean interceptWith(Object proxy, Method method, Object[] args, MethodConsumer consumer) {
                // cursor 0 plus 35 is odd, so fixAttributionSource rewrites args before
                // super.interceptWith sees them; that order lets the superclass work on the
                // adjusted arguments.
                int counter = cursor + 35;
                seed = counter % 128;
                if ((counter % 2 == 0 ? 0 : 1) == 1) {
                    PackageManager.fixAttributionSource(args);
                    return super.interceptWith(proxy, method, args, consumer);
                }
                PackageManager.fixAttributionSource(args);
                super.interceptWith(proxy, method, args, consumer);
                throw null;
            }
        };
        // The anonymous handler's name comes from decodeText without reversal.
        int count23 = Color.blue(0) + 24;
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        int rotate23 = 13 - (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1);
        int shift23 = android.os.Process.getGidForName("") + 222;
        Object[] result23 = new Object[1];
        decodeText(count23, rotate23, "", shift23, false, result23);
        addMethodProxy(((String) result23[0]).intern(), methodProxy23);
        //********************
        PackageManager.StateListAnimator animator = new PackageManager.StateListAnimator();
        short offset24 = (short) (-16777141 - Color.rgb(0, 0, 0));
        byte xorKey24 = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int baseOffset24 = -1183301407 - TextUtils.lastIndexOf("", '0', 0);
        int xorOffset24 = -9 - (ViewConfiguration.getScrollBarSize() >> 8);
        int charOffset24 = TextUtils.getCapsMode("", 0, 0) - 1015127268;
        Object[] result24 = new Object[1];
        decodeTable(offset24, xorKey24, baseOffset24, xorOffset24, charOffset24, result24);
        addMethodProxy(((String) result24[0]).intern(), animator);
        //********************
        Application application = new Application();
        short offset25 = (short) (ImageFormat.getBitsPerPixel(0) + 43);
        byte xorKey25 = (byte) ((byte) android.view.KeyEvent.getModifierMetaStateMask() + 1);
        int baseOffset25 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1183301394;
        int xorOffset25 = 3 - (ViewConfiguration.getPressedStateDuration() >> 16);
        int charOffset25 = -1015127264 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] result25 = new Object[1];
        decodeTable(offset25, xorKey25, baseOffset25, xorOffset25, charOffset25, result25);
        addMethodProxy(((String) result25[0]).intern(), application);
        //********************
        int counter = cursor + 47;
        seed = counter % 128;
        if ((counter % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        throw null;
    }

    /**
     * Never forwards to the real service: it picks between an empty List and a ParceledListSlice
     * wrapping an empty list, based on the method's return type.
     */
    static class Application extends PackageManager {

        /**
         * These are its own counters; cursor is never assigned, so the counter is 91 on every
         * call.
         */
        private static int seed = 1;
        private static int cursor = 0;

        /**
         * The constructor is private, and the outer class creates the only instance in this file.
         */
        private Application() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            int counter = cursor + 91;
            seed = counter % 128;
            int parity = counter % 2;
            // When returnsSliceType reports that the method does not return a slice type, the
            // immutable Collections.EMPTY_LIST is returned.
            if ((com.calvitia.sdk.utils.ParceledListSliceUtils.returnsSliceType(method) ? 0 : 1) != 0) {
                return Collections.EMPTY_LIST;
            }
            int next = cursor + 103;
            seed = next % 128;
            int parity2 = next % 2;
            // Otherwise createSlice wraps the empty list, so the caller receives an object of the
            // slice type.
            return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(Collections.EMPTY_LIST);
        }
    }

}
