/*
 * Registers twelve method hooks through addMethodHook during init. Each hook is a
 * PackageManager.Activity built with null or an empty array, and each is keyed by a method name
 * produced at runtime. The names come from two private decoders: decrypt undoes sixteen rounds of
 * a pair-wise block transform over the key chars, and transform rebuilds chars from keyTable
 * through optional differencing, rotation, reversal and offset steps. Both decoders hold
 * DecodeState.lock and use the shared DecodeState.counter as their loop index, so calls from
 * different threads run one at a time. Each decoded name comes back in a one-element Object array
 * and is interned before it is registered.
 */
package com.calvitia.sdk.hooks;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.calvitia.sdk.internal.DecodeState;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;

import java.io.UnsupportedEncodingException;

public class FixedResultServiceHook extends IntentSender {

    private static final String EMPTY = "";

    public FixedResultServiceHook(Object base) {
        super(base);
    }

    /**
     * Each block builds a fresh hook and a fresh result array, so no hook or name array is shared
     * between registrations.
     */
    @Override
    protected void init() {
        // method names are stored encoded and decoded at runtime
        PackageManager.Activity hook = new PackageManager.Activity(null);
        Object[] name = new Object[1];
        // The second argument sets how many decoded chars form the name, here 21 plus the index
        // that TextUtils.indexOf returns.
        decrypt("", TextUtils.indexOf("", "", 0) + 21, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        name = new Object[1];
        // Shifting the platform value right by 16 gives 0 for any value below 65536, so the name
        // is then 24 chars.
        decrypt("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(new long[0]);
        float minVolume = AudioTrack.getMinVolume();
        name = new Object[1];
        // The nested conditional is the sign of minVolume (-1, 0 or 1), so with AudioTrack's
        // minimum volume of 0.0 the length is 32 - 0 = 32.
        decrypt("", 32 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        name = new Object[1];
        // transform decodes a whole table slice rather than a counted prefix, and true asks for
        // the slice to be reversed before the offset step.
        transform("", new int[]{}, true, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        float maxVolume = AudioTrack.getMaxVolume();
        name = new Object[1];
        // The same sign term is used here, so the maximum volume of 1.0 gives 1 + 21 = 22 chars.
        decrypt("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        name = new Object[1];
        transform("", new int[]{}, true, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(new long[0]);
        name = new Object[1];
        decrypt("", TextUtils.getOffsetAfter("", 0) + 26, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(new byte[0]);
        name = new Object[1];
        transform("", new int[]{}, true, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(new byte[0]);
        name = new Object[1];
        decrypt("", (ViewConfiguration.getPressedStateDuration() >> 16) + 7, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        name = new Object[1];
        transform("", new int[]{}, true, name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        name = new Object[1];
        // The shifted term is subtracted here, so a value below 65536 leaves a length of 24.
        decrypt("", 24 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), name);
        addMethodHook(((String) name[0]).intern(), hook);

        hook = new PackageManager.Activity(null);
        name = new Object[1];
        transform(null, new int[]{}, true, name);
        addMethodHook(((String) name[0]).intern(), hook);
    }
    /**
     * Source chars for transform, which copies mask[1] chars starting at index mask[0] before
     * decoding them.
     */
    public static char[] keyTable = new char[]{
    };

    /**
     * keyA and keyB feed the x0 update and keyC and keyD feed the x1 update in every decrypt
     * round, so changing any of them changes every decoded name.
     */
    public static char keyA = 52538;
    public static char keyB = 11781;
    public static char keyC = 39839;
    public static char keyD = 19601;

    /**
     * mask needs at least four ints: a start index into keyTable, a length, a value subtracted
     * from every char and a left rotation count. The steps run in a fixed order (difference
     * decode, rotate, reverse, subtract), and reordering them yields different text.
     */
    private static void transform(java.lang.String key, int[] mask, boolean flag, java.lang.Object[] result) {
        byte[] keyBytes;
        try {
            keyBytes = key != null ? key.getBytes(EMPTY) : null;
        } catch (UnsupportedEncodingException e) {
            // Used with throw so the compiler sees this branch end, which leaves keyBytes
            // definitely assigned afterwards.
            throw sneakyThrow(e);
        }
        String decryptData;
        synchronized (DecodeState.lock) {
            int start = mask[0];
            int length = mask[1];
            int offset = mask[2];
            int shift = mask[3];
            char[] tmp = new char[length];
            System.arraycopy(keyTable, start, tmp, 0, length);
            char[] workTable;
            if (keyBytes != null) {
                workTable = new char[length];
                char pre = 0;
                // Each output char is twice the input char, plus 1 where the key byte equals 1,
                // minus the previous output. For example, inputs 3, 5 with key bytes 1, 0 give 7
                // and then 10 - 7 = 3. The key needs at least length bytes.
                for (DecodeState.counter = 0; DecodeState.counter < length; DecodeState.counter++) {
                    if (keyBytes[DecodeState.counter] == 1) {
                        workTable[DecodeState.counter] = (char) (((tmp[DecodeState.counter] << 1) + 1) - pre);
                    } else {
                        workTable[DecodeState.counter] = (char) ((tmp[DecodeState.counter] << 1) - pre);
                    }
                    pre = workTable[DecodeState.counter];
                }
                tmp = workTable;
            }
            // Rotates left by shift through a copy, so with length 5 and shift 2 "abcde" becomes
            // "cdeab"; shift must not exceed length.
            if (shift > 0) {
                workTable = new char[length];
                System.arraycopy(tmp, 0, workTable, 0, length);
                System.arraycopy(workTable, 0, tmp, length - shift, shift);
                System.arraycopy(workTable, shift, tmp, 0, length - shift);
            }
            if (flag) {
                workTable = new char[length];

                for (DecodeState.counter = 0; DecodeState.counter < length; DecodeState.counter++) {
                    workTable[DecodeState.counter] = tmp[length - DecodeState.counter - 1];
                }
                tmp = workTable;
            }
            // Subtraction wraps in 16-bit char arithmetic, so with an offset of 3 the char 'd'
            // becomes 'a'.
            if (offset > 0) {
                for (DecodeState.counter = 0; DecodeState.counter < length; DecodeState.counter++) {
                    tmp[DecodeState.counter] -= offset;
                }
            }
            decryptData = new String(tmp);
        }
        result[0] = decryptData;
    }

    /**
     * Reads the key two chars at a time, so its length must be even and at least num; only the
     * first num decoded chars form the result.
     */
    private static void decrypt(java.lang.String key, int num, java.lang.Object[] result) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        String decryptData;
        synchronized (DecodeState.lock) {
            char x0, x1;
            int sum, n;
            char[] tmpS = new char[keyChars.length];
            for (DecodeState.counter = 0; DecodeState.counter < keyChars.length; DecodeState.counter += 2) {
                x0 = keyChars[DecodeState.counter];
                x1 = keyChars[DecodeState.counter + 1];
                n = 16;
                // 0xE370 is sixteen times 0x9E37 kept to 16 bits, so the rounds are undone from
                // the last one back, and the low 16 bits of sum reach 0 when the loop ends.
                sum = 0xE370;
                while (n-- > 0) {
                    // The x1 step uses the current x0 and must come before the x0 step, which uses
                    // the new x1; swapping them breaks the inversion.
                    x1 -= (((x0 << 4) + keyC) ^ (x0 + sum) ^ ((x0 >>> 5) + keyD));
                    x0 -= (((x1 << 4) + keyA) ^ (x1 + sum) ^ ((x1 >>> 5) + keyB));
                    sum -= 0x9E37;
                }
                tmpS[DecodeState.counter] = x0;
                tmpS[DecodeState.counter + 1] = x1;
            }
            decryptData = new String(tmpS, 0, num);
        }
        result[0] = decryptData;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged and the declared
        // RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
