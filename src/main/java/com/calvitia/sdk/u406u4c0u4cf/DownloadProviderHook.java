/*
 * Proxies a download content provider and installs two call handlers on it. init() registers
 * DownloadInsertHook and DownloadQueryHook in methodHandlers, under names produced by decodeString
 * from the static decode state. That decode state is set by the static initializer when the class
 * loads, so it is ready before init() runs. The class also provides the column-name constants and
 * the file-URI helper that DownloadInsertHook uses while rewriting insert values.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.text.TextUtils;

import com.calvitia.sdk.hook.TableDecoderState;

public class DownloadProviderHook extends ContentProviderProxy {
    private static final String KEY_NOTIFICATION_PACKAGE = "notificationpackage";
    private static final String KEY_NOTIFICATION_CLASS = "notificationclass";
    public static final String KEY_VISIBLE_IN_DOWNLOADS_UI = "is_visible_in_downloads_ui";

    public static final String KEY_VISIBILITY = "visibility";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_HINT = "hint";

    /**
     * DownloadInsertHook removes these keys from the values just before forwarding, after it has
     * copied notificationclass into description.
     */
    public static final String[] REMOVED_KEYS = new String[]{"otheruid", KEY_NOTIFICATION_CLASS};

    // string decoder state
    public static char[] decodeTable;
    /**
     * Set by initDecodeTables. decodeFromBytes is tested first in decodeString, so when both flags
     * are true the byte path is the one taken.
     */
    public static int decodeKey;
    public static boolean decodeFromChars;
    public static boolean decodeFromBytes;

    public DownloadProviderHook(Object downloadImpl) {
        super(downloadImpl, true);
    }

    @Override
    public void init() {
        super.init();
        DownloadInsertHook insertHook = new DownloadInsertHook(this);
        // The seed is added to every table index on decodeString's byte path.
        int insertSeed = ImageFormat.getBitsPerPixel(0) + 128;
        Object[] insertName = new Object[1];
        decodeString(null, "", null, insertSeed, insertName);
        // The decoded name is interned and used as the key under which the insert handler is
        // looked up.
        methodHandlers.put(((String) insertName[0]).intern(), insertHook);
        DownloadQueryHook queryHook = new DownloadQueryHook(this);
        int querySeed = 127 - Color.blue(0);
        Object[] queryName = new Object[1];
        decodeString(null, "", null, querySeed, queryName);
        methodHandlers.put(((String) queryName[0]).intern(), queryHook);
        int next = nextState + 19;
        callCount = next % 128;
    }

    /**
     * Delegates to parseFileUri, which gives null for any URI whose scheme is not "file".
     */
    static Uri toFileUri(String uri) {
        int next = nextState + 113;
        callCount = next % 128;
        if (next % 2 == 0) {
            return parseFileUri(uri);
        }
        parseFileUri(uri);
        throw null;
    }

    static Uri parseFileUri(String uri) {
        int next = callCount + 19;
        nextState = next % 128;
        Uri uriObject = Uri.parse(uri);
        // TextUtils.equals tolerates a null scheme. A bare path such as "/sdcard/a" has no scheme,
        // so it fails this test and yields null.
        if (!TextUtils.equals(uriObject.getScheme(), "file")) {
            return null;
        }
        int after = nextState + 41;
        callCount = after % 128;
        if (after % 2 == 0) {
            return uriObject;
        }
        throw null;
    }

    /**
     * Called from the static initializer, so the table and flags are set before any decodeString
     * call in init().
     */
    static void initDecodeTables() {
        decodeTable = new char[]{};
        decodeKey = 105;
        decodeFromChars = true;
        decodeFromBytes = true;
    }

    // decodes an obfuscated string into out[0]
    private static void decodeString(int[] key, String encodedBytes, String encodedChars, int keySeed, Object[] out) {
        try {
            char[] tableAChars = encodedChars != null ? encodedChars.toCharArray() : null;
            // ISO-8859-1 maps each char to one byte. Java bytes are signed, so chars above 127
            // become negative values before keySeed is added.
            byte[] strBytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (TableDecoderState.lock) {
                char[] activeTable = decodeTable;
                int baseKey = decodeKey;
                if (decodeFromBytes) {
                    char[] xorTable = new char[TableDecoderState.length = strBytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int index = TableDecoderState.index;
                        xorTable[index] = (char) (activeTable[strBytes[(TableDecoderState.length - 1) - index] + keySeed] - baseKey);
                        TableDecoderState.index = index + 1;
                    }
                    decoded = new String(xorTable);
                } else if (decodeFromChars) {
                    char[] xorTable = new char[TableDecoderState.length = tableAChars.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int index = TableDecoderState.index;
                        xorTable[index] = (char) (activeTable[tableAChars[(TableDecoderState.length - 1) - index] - keySeed] - baseKey);
                        TableDecoderState.index = index + 1;
                    }
                    decoded = new String(xorTable);
                } else {
                    char[] xorTable = new char[TableDecoderState.length = key.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int index = TableDecoderState.index;
                        xorTable[index] = (char) (activeTable[key[(TableDecoderState.length - 1) - index] - keySeed] - baseKey);
                        TableDecoderState.index = index + 1;
                    }
                    decoded = new String(xorTable);
                }
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as UnsupportedEncodingException without wrapping or
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // control-flow counters
    static int callCount;
    static int nextState = 1;

    static {
        // This block appears after the counter fields, so nextState has already been set to 1 when
        // it runs.
        initDecodeTables();
        int nextNum = callCount + 29;
        nextState = nextNum % 128;
    }
}
