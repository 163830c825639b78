/*
 * Installs six handlers, one PackageManager.TaskDescription and five PackageManager.Dialog
 * instances, each passed to addHook with an interned name that decodeString rebuilds at runtime.
 * decodeString first reorders the characters through SharedElementCallback.permuteChars, which
 * puts four key characters at the front. It then unmasks every character after those four using
 * decodeKey. Both steps run under SharedElementCallback.lock, because the loop position and
 * scratch value live in that class's shared static fields.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;

public class SearchEvent extends IntentSender {
    /**
     * Its bits choose which characters permuteChars moves into the four key slots, and it is also
     * multiplied into the mask applied to each later character.
     */
    public static long decodeKey = 5530298508542110444L;
    private static int sequence;
    private static int state = 1;

    public SearchEvent(Object target) {
        super(target);
    }

    @Override
    protected void registerHooks() {
        PackageManager.TaskDescription taskDescription = new PackageManager.TaskDescription();
        int green = Color.green(0);
        Object[] decoded = new Object[1];
        // decodeString hands its result back through the one-slot array. The bit argument is the
        // key bit that marks a character for the leading key slots.
        decodeString("", green, decoded);
        // Interning makes equal names resolve to one canonical String instance.
        addHook(((String) decoded[0]).intern(), taskDescription);
        PackageManager.Dialog dialog = new PackageManager.Dialog();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        Object[] decoded2 = new Object[1];
        decodeString("", bitsPerPixel + 1, decoded2);
        addHook(((String) decoded2[0]).intern(), dialog);
        PackageManager.Dialog dialog2 = new PackageManager.Dialog();
        int gidForName = android.os.Process.getGidForName("");
        Object[] decoded3 = new Object[1];
        decodeString("", gidForName + 1, decoded3);
        addHook(((String) decoded3[0]).intern(), dialog2);
        PackageManager.Dialog dialog3 = new PackageManager.Dialog();
        int indexOf = TextUtils.indexOf("", '0', 0);
        Object[] decoded4 = new Object[1];
        decodeString("", indexOf + 1, decoded4);
        addHook(((String) decoded4[0]).intern(), dialog3);
        PackageManager.Dialog dialog4 = new PackageManager.Dialog();
        int deadChar = android.view.KeyEvent.getDeadChar(0, 0);
        Object[] decoded5 = new Object[1];
        decodeString("", deadChar, decoded5);
        addHook(((String) decoded5[0]).intern(), dialog4);
        PackageManager.Dialog dialog5 = new PackageManager.Dialog();
        int deadChar2 = android.view.KeyEvent.getDeadChar(0, 0);
        Object[] decoded6 = new Object[1];
        decodeString("", deadChar2, decoded6);
        addHook(((String) decoded6[0]).intern(), dialog5);
        int next = sequence + 99;
        state = next % 128;
        int parity = next % 2;
    }

    // Rebuilds a scrambled string; the result is written to out[0]
    private static void decodeString(String encoded, int bit, Object[] out) {
        String decoded;
        char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // Without the lock, two concurrent decodes would overwrite each other's position and
        // scratch values, because those are static fields shared across calls.
        synchronized (SharedElementCallback.lock) {
            char[] chars = SharedElementCallback.permuteChars(decodeKey, encodedChars, bit);
            SharedElementCallback.position = 4;
            while (SharedElementCallback.position < chars.length) {
                SharedElementCallback.scratch = SharedElementCallback.position - 4;
                // Each character from index 4 onward is XORed with key slot position % 4 and with
                // (position - 4) * decodeKey, cut to 16 bits. For example, at position 6 the
                // scratch value is 2, so chars[6] ^= chars[2] ^ (char)(2 * decodeKey).
                chars[SharedElementCallback.position] = (char) (chars[SharedElementCallback.position] ^ (chars[SharedElementCallback.position % 4] ^ (SharedElementCallback.scratch * decodeKey)));
                SharedElementCallback.position++;
            }
            // The four key characters are dropped, so the result is four characters shorter than
            // the input.
            decoded = new String(chars, 4, chars.length - 4);
        }
        out[0] = decoded;
    }
}
