/*
 * Decodes a fixed set of strings when the class loads and stores them in static lists, sets and
 * maps. It then answers membership lookups against those tables and rewrites the actions of
 * Intents and IntentFilters. mapAction maps an action outward: supported or already-prefixed
 * actions pass through, and any other action gets an alias or the decoded prefix in front.
 * stripPrefix reverses that by cutting the prefix or looking an alias up by value. rewriteAction,
 * restoreAction and rewriteFilter apply these two transforms to intents and filters. The static
 * initializer fills every table before any method can run, and all methods share the two step
 * counters.
 */
package com.calvitia.sdk.context;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.u406u4c0u4cf.TaskStackBuilder;
import com.calvitia.sdk.utils.SystemVersionUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static state. Each table is built once by the static initializer; afterwards only
 * addCategory, registerName and direct writes to the public supportedActions change their
 * contents.
 */
public final class AssistContent {
    /**
     * Source characters for decodeString, which reads the window [offset, offset + len) for each
     * string. It must therefore be at least as long as the largest offset plus length used in this
     * class; loadDecodeTable allocates 2848 chars.
     */
    public static char[] decodeTable;
    /**
     * Set once in loadDecodeTable. decodeString multiplies it by each character's position, so it
     * has no effect on position 0 and changes every later character.
     */
    public static long decodeKey;
    // Step counters updated by every method; their parity selects the branch taken.
    private static int currentIndex;
    private static final String baseName;
    /**
     * Fixed-size list of two components. isAllowedIntent accepts an intent whose explicit
     * component equals either one, using ComponentName equality on both package and class.
     */
    private static final List<ComponentName> componentNames;
    /**
     * Single fixed-size entry. isAllowedIntent checks it only after the component test has not
     * already accepted the intent.
     */
    private static final List<String> actions;
    /**
     * Entries in this list are removed from a filter by rewriteFilter. addCategory can append to
     * it at runtime; because it is a list, a repeated add keeps a duplicate, and contains is a
     * linear, case-sensitive search.
     */
    private static final List<String> categories;
    /**
     * Six pairs, each an action key and its replacement. mapAction reads a pair forward and
     * stripPrefix looks one up by value. If two keys shared a value, the one returned by
     * stripPrefix would depend on HashMap iteration order.
     */
    private static final Map<String, String> aliasMap;
    /**
     * Three names, consulted only by isListed.
     */
    private static final HashSet<String> listedNames;
    /**
     * Starts empty; registerName is the only method here that adds to it.
     */
    private static final HashSet<String> registeredNames;
    /**
     * Three names, consulted only by isGranted.
     */
    private static final HashSet<String> grantedNames;
    /**
     * Three names, consulted only by isBlocked.
     */
    private static final HashSet<String> blockedNames;
    /**
     * Public and mutable. mapAction returns any member unchanged, so anything added here from
     * outside also escapes prefixing.
     */
    public static final Set<String> supportedActions;
    /**
     * This class adds nothing to it. getDefaultActions returns this same object, so an element one
     * caller adds is visible to every later caller.
     */
    private static final Set<String> defaultActions;
    /**
     * Six names, consulted by isRestricted only on API 29 or higher, and only when the target SDK
     * reaches the threshold that method picks.
     */
    private static final Set<String> restrictedNames;
    /**
     * Maps each key to a one-element String array. Five entries are always present; two more exist
     * only on API 31 or higher.
     */
    private static Map<String, String[]> extrasMap;
    /**
     * Second step counter, starting at 0. Like currentIndex, it stays in 0..127.
     */
    private static int nextIndex;

    static {
        // The counter is set first so that the check at the end of the block starts from a known
        // value.
        AssistContent.currentIndex = 1;
        // Must come before any decodeString call, because every decode reads decodeTable and
        // decodeKey and both are unset until this returns.
        loadDecodeTable();
        // Every decodeString call takes a seed character, a start offset and a length. The
        // arithmetic around platform calls only produces those three integers.
        int idx = 25583 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        String decoded = decodeString((char) idx, 37 + TextUtils.getOffsetBefore("", 0), 14 - MotionEvent.axisFromString(""));
        // Interning makes later equal strings share this one instance.
        baseName = decoded.intern();
        // This result becomes the package half of the first ComponentName.
        decoded = decodeString(
                (char) (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)),
                183 + View.MeasureSpec.makeMeasureSpec(0, 0), 22 + (ViewConfiguration.getDoubleTapTimeout() >> 16));
        String string = decoded.intern();
        // The class half of the same first ComponentName, paired with string in the list below.
        decoded = decodeString(
                (char) (9630 - KeyEvent.keyCodeFromString("")),
                205 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                48 - ExpandableListView.getPackedPositionChild(0L));
        // ComponentName takes its package first and its class second. Both arguments here are
        // interned decoded strings.
        componentNames = Arrays.asList(
                new ComponentName(string, decoded.intern()),
                new ComponentName(
                        decodeString((char) (1 - (Process.getElapsedCpuTime() < 0L ? -1 : (Process.getElapsedCpuTime() == 0L ? 0 : 1))),
                                254 + (ViewConfiguration.getEdgeSlop() >> 16), 21 - TextUtils.lastIndexOf("", '0', 0, 0))
                                .intern(),
                        decodeString((char) Color.blue(0),
                                276 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)),
                                49 - TextUtils.getOffsetBefore("", 0))
                                .intern()));
        // Arrays.asList returns a fixed-size list, so actions cannot grow at runtime, unlike
        // categories.
        actions = Arrays.asList(
                decodeString((char) View.MeasureSpec.getMode(0), 324 + (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)),
                        44 - (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1)))
                        .intern());
        // Initial capacities only size the containers. categories receives eight entries below and
        // the ArrayList grows to fit them; the sets grow the same way.
        categories = new ArrayList<>(2);
        aliasMap = new HashMap<>(5);
        listedNames = new HashSet<>(3);
        registeredNames = new HashSet<>();
        grantedNames = new HashSet<>(2);
        blockedNames = new HashSet<>(3);
        // Receives 31 add calls below. Any strings that decode to the same text collapse into one
        // set entry.
        supportedActions = new HashSet<>(7);
        defaultActions = new HashSet<>(7);
        restrictedNames = new HashSet<>();
        extrasMap = new HashMap<>();
        // Each value is a fresh one-element array, and getExtras hands out that array itself.
        extrasMap.put(
                decodeString(
                        (char) (Process.myTid() >> 22),
                        392 + (Process.getElapsedCpuTime() < 0L ? -1 : (Process.getElapsedCpuTime() == 0L ? 0 : 1)),
                        42 + TextUtils.indexOf("", '0'))
                        .intern(),
                new String[]{
                        decodeString(
                                (char) (55452 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))),
                                367 - (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1)),
                                25 + Color.alpha(0))
                                .intern()
                });
        extrasMap.put(
                decodeString(
                        (char) (44576 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        433 - TextUtils.indexOf("", '0', 0),
                        44 - (Process.getElapsedCpuTime() < 0L ? -1 : (Process.getElapsedCpuTime() == 0L ? 0 : 1)))
                        .intern(),
                new String[]{
                        decodeString(
                                (char) (55451 - View.MeasureSpec.getSize(0)),
                                369 + (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1)),
                                25 + View.combineMeasuredStates(0, 0))
                                .intern()
                });
        extrasMap.put(
                decodeString((char) (7515 + TextUtils.getOffsetAfter("", 0)), 477 + Color.red(0),
                        29 + TextUtils.indexOf("", '0', 0))
                        .intern(),
                new String[]{
                        decodeString(
                                (char) (55450 - TextUtils.lastIndexOf("", '0')),
                                368 - TextUtils.indexOf("", "", 0),
                                25 + View.MeasureSpec.getMode(0))
                                .intern()
                });
        extrasMap.put(
                decodeString(
                        (char) (28774 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        505 - (Process.myPid() >> 22),
                        33 + ((Process.getThreadPriority(0) + 20) >> 6))
                        .intern(),
                new String[]{
                        decodeString(
                                (char) (55451 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                367 + (Process.getElapsedCpuTime() < 0L ? -1 : (Process.getElapsedCpuTime() == 0L ? 0 : 1)),
                                25 - (ViewConfiguration.getPressedStateDuration() >> 16))
                                .intern()
                });
        extrasMap.put(
                decodeString(
                        (char) (401 + (SystemClock.elapsedRealtimeNanos() < 0L ? -1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : 1))),
                        567 + (ViewConfiguration.getTouchSlop() >> 8),
                        19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                        .intern(),
                new String[]{
                        decodeString(
                                (char) (7213 + (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                538 + (ViewConfiguration.getLongPressTimeout() >> 16),
                                30 - (SystemClock.elapsedRealtimeNanos() < 0L ? -1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : 1)))
                                .intern()
                });
        // These two keys are added only on Android 12 (API 31) and newer. On older releases a
        // lookup of either key finds nothing and get returns null.
        if (Build.VERSION.SDK_INT >= 31) {
            extrasMap.put(
                    decodeString(
                            (char) (17709 - (ViewConfiguration.getTouchSlop() >> 8)),
                            621 - TextUtils.indexOf("", '0', 0),
                            33 - (ViewConfiguration.getPressedStateDuration() >> 16))
                            .intern(),
                    new String[]{
                            decodeString(
                                    (char) View.resolveSizeAndState(0, 0, 0),
                                    586 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    36 - TextUtils.indexOf("", "", 0, 0))
                                    .intern()
                    });
            extrasMap.put(
                    decodeString(
                            (char) (53446 - ExpandableListView.getPackedPositionGroup(0L)),
                            687 + (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1)),
                            25 - Color.red(0))
                            .intern(),
                    new String[]{
                            decodeString(
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    655 - ((Process.getThreadPriority(0) + 20) >> 6),
                                    33 - (ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .intern()
                    });
            // With currentIndex still 1, nextIndex becomes 12 here. It is then overwritten to 8 at
            // the end of the block, so this assignment does not last.
            int step = currentIndex + 11;
            nextIndex = step % 128;
        }
        // Every string added here later passes through mapAction unchanged.
        supportedActions.add(
                decodeString((char) (ViewConfiguration.getTouchSlop() >> 8),
                        713 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                        31 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
                        .intern());
        supportedActions.add(
                decodeString((char) (1 + MotionEvent.axisFromString("")),
                        745 + TextUtils.lastIndexOf("", '0', 0, 0),
                        32 + TextUtils.indexOf("", ""))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (1 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))),
                        776 + KeyEvent.keyCodeFromString(""),
                        39 + (ViewConfiguration.getPressedStateDuration() >> 16))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) - 1),
                        816 + TextUtils.indexOf("", '0', 0),
                        31 - (Process.myTid() >> 22))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (43764 - (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1))),
                        846 + (ViewConfiguration.getTapTimeout() >> 16),
                        30 + (ViewConfiguration.getFadingEdgeLength() >> 16))
                        .intern());
        supportedActions.add(
                decodeString((char) Color.blue(0), 875 - ImageFormat.getBitsPerPixel(0),
                        38 + (ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1)))
                        .intern());
        supportedActions.add(
                decodeString((char) (15680 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        914 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        37 - TextUtils.getOffsetBefore("", 0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (16173 - (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1))),
                        951 + View.resolveSizeAndState(0, 0, 0),
                        34 + Process.getGidForName(""))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (1 + (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1))),
                        984 + (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)),
                        34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                        .intern());
        supportedActions.add(
                decodeString((char) (3246 + Gravity.getAbsoluteGravity(0, 0)), 1066 - AndroidCharacter.getMirror('0'),
                        43 - MotionEvent.axisFromString(""))
                        .intern());
        supportedActions.add(
                decodeString((char) (47112 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        1061 + (SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1)),
                        48 + TextUtils.lastIndexOf("", '0', 0, 0))
                        .intern());
        supportedActions.add(
                decodeString((char) (48012 - View.resolveSizeAndState(0, 0, 0)),
                        1108 - TextUtils.indexOf("", '0', 0, 0),
                        AndroidCharacter.getMirror('0') - 14)
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) KeyEvent.normalizeMetaState(0),
                        1143 + TextUtils.indexOf("", ""),
                        39 - Color.alpha(0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (30042 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        1182 - (ViewConfiguration.getTapTimeout() >> 16),
                        38 + (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                        .intern());
        supportedActions.add(
                decodeString((char) (57388 - (ViewConfiguration.getTouchSlop() >> 8)),
                        1220 - (Process.myPid() >> 22), 29 - View.combineMeasuredStates(0, 0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (9161 - TextUtils.getOffsetAfter("", 0)),
                        1249 - (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)),
                        29 - Color.alpha(0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (1 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))),
                        1278 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                        -16777181 - Color.rgb(0, 0, 0))
                        .intern());
        supportedActions.add(
                decodeString((char) (60714 + AndroidCharacter.getMirror('0')), 1314 + ExpandableListView.getPackedPositionChild(0L),
                        37 + TextUtils.indexOf("", '0'))
                        .intern());
        supportedActions.add(
                decodeString((char) (6663 + Drawable.resolveOpacity(0, 0)),
                        1348 + (ViewConfiguration.getGlobalActionKeyTimeout() < 0L ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0L ? 0 : 1)),
                        36 - View.MeasureSpec.getSize(0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (55271 - TextUtils.getTrimmedLength("")),
                        1385 + (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)),
                        39 - TextUtils.indexOf("", "", 0))
                        .intern());
        supportedActions.add(
                decodeString((char) (24137 - Color.red(0)), 1424 + Color.argb(0, 0, 0, 0),
                        34 + Color.blue(0))
                        .intern());
        supportedActions.add(
                decodeString((char) (41708 - Color.green(0)),
                        1458 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        29 + (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        1487 + (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0 ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0 ? 0 : -1)),
                        34 + (ViewConfiguration.getPressedStateDuration() >> 16))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) KeyEvent.getDeadChar(0, 0),
                        1520 + (SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1)),
                        35 - TextUtils.indexOf("", ""))
                        .intern());
        supportedActions.add(
                decodeString((char) (37143 - Color.blue(0)),
                        1556 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        43 + Color.green(0))
                        .intern());
        supportedActions.add(
                decodeString((char) (29569 - KeyEvent.getDeadChar(0, 0)),
                        1599 + TextUtils.getOffsetBefore("", 0),
                        43 + (ViewConfiguration.getZoomControlsTimeout() < 0L ? -1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : 1)))
                        .intern());
        supportedActions.add(
                decodeString((char) Color.argb(0, 0, 0, 0), 1643 - TextUtils.getOffsetBefore("", 0),
                        21 + (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)))
                        .intern());
        supportedActions.add(
                decodeString((char) (55187 - (ViewConfiguration.getTouchSlop() >> 8)),
                        1664 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        41 - TextUtils.lastIndexOf("", '0', 0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        1706 + (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0 ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0 ? 0 : -1)),
                        32 - TextUtils.lastIndexOf("", '0', 0))
                        .intern());
        supportedActions.add(
                decodeString(
                        (char) (1 - (SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1))),
                        1739 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        52 - (KeyEvent.getMaxKeyCode() >> 16))
                        .intern());
        supportedActions.add(
                decodeString((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        1791 - View.MeasureSpec.getMode(0),
                        48 + (SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1)))
                        .intern());
        // Eight category strings follow. rewriteFilter drops matching entries instead of mapping
        // them.
        categories.add(
                decodeString((char) (22384 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        1840 - (ViewConfiguration.getScrollBarSize() >> 8), 41 + (KeyEvent.getMaxKeyCode() >> 16))
                        .intern());
        categories.add(
                decodeString(
                        (char) (1 - (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1))),
                        1881 + KeyEvent.keyCodeFromString(""), 44 - Color.green(0))
                        .intern());
        categories.add(
                decodeString(
                        (char) (1 + ((byte) KeyEvent.getModifierMetaStateMask())),
                        1924 + (SystemClock.elapsedRealtimeNanos() < 0L ? -1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : 1)),
                        38 - MotionEvent.axisFromString(""))
                        .intern());
        categories.add(
                decodeString((char) (46473 + (Process.getElapsedCpuTime() < 0L ? -1 : (Process.getElapsedCpuTime() == 0L ? 0 : 1))),
                        1964 - ((Process.getThreadPriority(0) + 20) >> 6),
                        41 - (SystemClock.currentThreadTimeMillis() < -1L ? -1 : (SystemClock.currentThreadTimeMillis() == -1L ? 0 : 1)))
                        .intern());
        categories.add(
                decodeString((char) KeyEvent.getDeadChar(0, 0), 728 + AndroidCharacter.getMirror('0'),
                        39 + (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                        .intern());
        categories.add(
                decodeString(
                        (char) (38556 - Color.argb(0, 0, 0, 0)),
                        2004 - TextUtils.getOffsetBefore("", 0),
                        25 + TextUtils.indexOf("", "", 0))
                        .intern());
        categories.add(
                decodeString((char) Color.argb(0, 0, 0, 0), 712 - TextUtils.indexOf("", '0', 0, 0),
                        31 - View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern());
        categories.add(
                decodeString((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        2029 + KeyEvent.normalizeMetaState(0), 44 + TextUtils.indexOf("", '0', 0))
                        .intern());
        // Three names follow, tested only by isListed.
        listedNames.add(
                decodeString(
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        2071 - (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1)),
                        50 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)))
                        .intern());
        listedNames.add(
                decodeString((char) (29530 + Color.blue(0)),
                        2120 - TextUtils.lastIndexOf("", '0'),
                        45 + (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                        .intern());
        listedNames.add(
                decodeString((char) (36790 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        2166 + (ViewConfiguration.getTapTimeout() >> 16),
                        34 + (ViewConfiguration.getDoubleTapTimeout() >> 16))
                        .intern());
        // Six alias pairs follow, each written key first and replacement second. mapAction uses
        // the replacement instead of prefixing the key.
        aliasMap.put(
                decodeString(
                        (char) (54030 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        2200 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)),
                        36 + (byte) KeyEvent.getModifierMetaStateMask())
                        .intern(),
                decodeString((char) (10079 + (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        2235 + (ViewConfiguration.getPressedStateDuration() >> 16),
                        41 - (ViewConfiguration.getScrollBarSize() >> 8))
                        .intern());
        aliasMap.put(
                decodeString(
                        (char) (39521 + View.MeasureSpec.getSize(0)), 2276 - TextUtils.getTrimmedLength(""),
                        36 - TextUtils.indexOf("", '0', 0))
                        .intern(),
                decodeString((char) (KeyEvent.getMaxKeyCode() >> 16),
                        2313 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        -16777173 - Color.rgb(0, 0, 0))
                        .intern());
        aliasMap.put(
                decodeString(
                        (char) TextUtils.indexOf("", ""), 2357 + ImageFormat.getBitsPerPixel(0),
                        38 + ExpandableListView.getPackedPositionChild(0L))
                        .intern(),
                decodeString((char) View.MeasureSpec.getSize(0), 2393 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                        43 + Color.argb(0, 0, 0, 0))
                        .intern());
        aliasMap.put(
                decodeString(
                        (char) View.MeasureSpec.getSize(0), 2436 - TextUtils.indexOf("", "", 0, 0),
                        32 - View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern(),
                decodeString(
                        (char) (16780422 + Color.rgb(0, 0, 0)),
                        2468 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        37 - TextUtils.indexOf("", '0', 0, 0))
                        .intern());
        aliasMap.put(
                decodeString(
                        (char) TextUtils.indexOf("", ""), 2507 + Process.getGidForName(""),
                        33 - TextUtils.indexOf("", '0', 0, 0))
                        .intern(),
                decodeString(
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        2539 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)),
                        40 - Color.red(0))
                        .intern());
        aliasMap.put(
                decodeString(
                        (char) (65127 + (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0 ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0 ? 0 : -1))),
                        2580 + KeyEvent.getDeadChar(0, 0), 45 + (ViewConfiguration.getTouchSlop() >> 8))
                        .intern(),
                decodeString(
                        (char) (65128 + (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1))),
                        2580 + View.resolveSizeAndState(0, 0, 0),
                        45 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                        .intern());
        // Three names follow, tested only by isGranted.
        grantedNames.add(
                decodeString(
                        (char) (52544 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))),
                        2625 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 14 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)))
                        .intern());
        grantedNames.add(
                decodeString((char) (8115 + View.MeasureSpec.getSize(0)), 2640 - View.MeasureSpec.getSize(0),
                        22 - MotionEvent.axisFromString(""))
                        .intern());
        grantedNames.add(
                decodeString((char) (19166 - TextUtils.getCapsMode("", 0, 0)),
                        2662 + (SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1)),
                        19 + View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern());
        // Three names follow, tested only by isBlocked.
        blockedNames.add(
                decodeString(
                        (char) Color.argb(0, 0, 0, 0),
                        2682 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)),
                        6 - (byte) KeyEvent.getModifierMetaStateMask())
                        .intern());
        blockedNames.add(
                decodeString((char) Color.green(0), 2689 + (ViewConfiguration.getTapTimeout() >> 16),
                        26 + TextUtils.indexOf("", "", 0, 0))
                        .intern());
        blockedNames.add(
                decodeString((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        2715 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        31 + TextUtils.getTrimmedLength(""))
                        .intern());
        // Six names follow, tested only by isRestricted.
        restrictedNames.add(
                decodeString((char) (53924 + TextUtils.getCapsMode("", 0, 0)), 2746 - View.MeasureSpec.getSize(0),
                        20 - Process.getGidForName(""))
                        .intern());
        restrictedNames.add(
                decodeString((char) (17709 + View.MeasureSpec.getMode(0)), 622 + TextUtils.getCapsMode("", 0, 0),
                        33 - (ViewConfiguration.getJumpTapTimeout() >> 16))
                        .intern());
        restrictedNames.add(
                decodeString((char) (20211 - Color.argb(0, 0, 0, 0)),
                        2767 + (KeyEvent.getMaxKeyCode() >> 16),
                        21 + TextUtils.indexOf("", ""))
                        .intern());
        restrictedNames.add(
                decodeString((char) (9325 + MotionEvent.axisFromString("")),
                        2788 + (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)),
                        19 - TextUtils.indexOf("", "", 0, 0))
                        .intern());
        restrictedNames.add(
                decodeString((char) (14126 - View.resolveSizeAndState(0, 0, 0)),
                        2806 + (SystemClock.elapsedRealtimeNanos() < 0L ? -1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : 1)),
                        20 - (ViewConfiguration.getLongPressTimeout() >> 16))
                        .intern());
        restrictedNames.add(
                decodeString((char) (49192 + (ViewConfiguration.getTapTimeout() >> 16)),
                        2827 - Gravity.getAbsoluteGravity(0, 0),
                        21 - Color.blue(0))
                        .intern());
        // currentIndex is still the 1 set at the top of the block, so step is 8 and nextIndex ends
        // at 8. The even step lets initialization finish, so the first method call always starts
        // from currentIndex 1 and nextIndex 8.
        int step = currentIndex + 7;
        nextIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Exact-match test against the categories list, used by rewriteFilter to pick the entries it
     * drops. As a first call after loading, nextIndex 8 gives currentIndex 101, and then nextIndex
     * (101 + 65) % 128 = 38.
     */
    public static boolean isCategory(String category) {
        int step = nextIndex + 93;
        currentIndex = step % 128;
        // A null argument simply returns false here, because ArrayList.contains compares with null
        // safely.
        boolean result = categories.contains(category);
        int step2 = currentIndex + 65;
        nextIndex = step2 % 128;
        return result;
    }

    /**
     * Decodes the prefix afresh on every call instead of caching it. The parity of nextIndex + 25
     * picks which of two parameter sets is used; from nextIndex 8 the step is 33, which is odd, so
     * the else branch runs.
     */
    public static String getPrefix() {
        int step = nextIndex + 25;
        currentIndex = step % 128;
        String result;
        if (step % 2 == 0) {
            int idx = 21243 << TextUtils.indexOf("", "", 0);
            result = decodeString((char) idx, 119 >>> Process.getThreadPriority(1) % 10 - 80,
                    13 >>> KeyEvent.normalizeMetaState(0));
        } else {
            int idx = 25583 - TextUtils.indexOf("", "", 0);
            result = decodeString((char) idx, 37 - (Process.getThreadPriority(0) + 20 >> 6),
                    15 - KeyEvent.normalizeMetaState(0));
        }
        // Interning means equal prefixes from repeated calls are the same instance. mapAction and
        // stripPrefix each call this twice per use.
        return result.intern();
    }

    /**
     * Returns the shared defaultActions object itself, not a copy.
     */
    public static Set<String> getDefaultActions() {
        int step = nextIndex + 121;
        currentIndex = step % 128;
        Set<String> result = defaultActions;
        int step2 = currentIndex + 37;
        nextIndex = step2 % 128;
        if (step2 % 2 != 0) {
            int zero = 81 / 0;
        }
        return result;
    }

    /**
     * Used by mapAction to decide whether an action is returned untouched. With a null action,
     * contains on a HashSet returns false.
     */
    public static boolean isSupportedAction(String action) {
        int step = nextIndex + 11;
        currentIndex = step % 128;
        if (step % 2 != 0) {
            if (supportedActions.contains(action)) {
                int step2 = currentIndex + 13;
                nextIndex = step2 % 128;
                if (step2 % 2 == 0) {
                    return true;
                }
            }
            return false;
        }
        supportedActions.contains(action);
        throw null;
    }

    /**
     * Sets the key and then fills the 2848-char table. It reads the literal's bytes as chars
     * through a ByteBuffer, which is big-endian by default, so each pair of bytes forms one table
     * char.
     */
    static void loadDecodeTable() {
        try {
            decodeKey = 4259176133183022130L;
            char[] c = new char[2848];
            // ISO-8859-1 turns each literal character below U+0100 into a single byte. The char
            // view then reads two of those bytes per table character.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer()
                    .get(c, 0, 2848);
            decodeTable = c;
        } catch (Throwable t) {
            // Rethrows whatever was thrown without wrapping it. Because this runs during static
            // initialization, any non-Error exception reaches callers as
            // ExceptionInInitializerError, and the class stays unusable.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so there is no runtime check and the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t) where a statement must end.
        throw (T) thrown;
    }

    /**
     * Membership test on blockedNames. A null argument yields false from HashSet.contains.
     */
    public static boolean isBlocked(String action) {
        int step = currentIndex + 7;
        nextIndex = step % 128;
        boolean result = blockedNames.contains(action);
        int step2 = currentIndex + 107;
        nextIndex = step2 % 128;
        if (step2 % 2 != 0) {
            int zero = 52 / 0;
        }
        return result;
    }

    /**
     * A null package goes to the counter branch at the end of the method. For a non-null package,
     * the result is true whenever AndroidVersionCompat.isAboveAndroid10() reports true. Otherwise
     * restrictedNames is checked only on API 29 or higher, and only once targetSdk reaches the
     * threshold chosen below.
     */
    public static boolean isRestricted(String packageName, int targetSdk) {
        if (packageName != null) {
            // This check runs before any set lookup, so when it passes, a name absent from
            // restrictedNames still returns true.
            if (AndroidVersionCompat.isAboveAndroid10()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 29) {
                int step = nextIndex + 1;
                currentIndex = step % 128;
                // The parity of nextIndex + 1 picks the threshold. For example, nextIndex 8 gives
                // step 9, which is odd, so the threshold is 28: targetSdk 30 reaches the set
                // lookup, while targetSdk 27 falls through to false.
                boolean applies = step % 2 == 0 ? targetSdk >= 117 : targetSdk >= 28;
                if (applies) {
                    // The package must match a restrictedNames entry exactly, including case.
                    return restrictedNames.contains(packageName);
                }
            }
            return false;
        }
        // Handles the null-package case, which never touches restrictedNames.
        int step = nextIndex + 39;
        currentIndex = step % 128;
        if (step % 2 != 0) {
            return false;
        }
        throw null;
    }

    /**
     * Compares the action with four decoded strings in turn and returns true at the first equal
     * one. Each later string is decoded only after the earlier ones have failed to match. A null
     * action matches none, because String.equals(null) is false.
     */
    public static boolean matchesSpecial(String action) {
        int step = nextIndex + 97;
        currentIndex = step % 128;
        String first = decodeString(
                (char) (ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1)),
                52 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)),
                33 - ExpandableListView.getPackedPositionChild(0L))
                .intern();
        // first.equals(action) is used instead of action.equals(first), so a null action is
        // handled without a NullPointerException.
        if (!first.equals(action)) {
            String second = decodeString(
                    (char) (11461 - (KeyEvent.getMaxKeyCode() >> 16)),
                    86 + (Process.myPid() >> 22),
                    34 + View.resolveSizeAndState(0, 0, 0))
                    .intern();
            if (!second.equals(action)) {
                int step2 = currentIndex + 107;
                nextIndex = step2 % 128;
                String third = decodeString(
                        (char) (43925 + (SystemClock.elapsedRealtimeNanos() < 0L ? -1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : 1))),
                        120 - Color.blue(0),
                        25 - Process.getGidForName(""))
                        .intern();
                if (!third.equals(action)) {
                    String fourth = decodeString((char) TextUtils.getOffsetAfter("", 0),
                            146 + View.getDefaultSize(0, 0),
                            37 + (Process.myPid() >> 22))
                            .intern();
                    // Reached only after all four comparisons have failed; this is the single
                    // false exit.
                    if (!fourth.equals(action)) {
                        int step3 = currentIndex + 85;
                        nextIndex = step3 % 128;
                        return false;
                    }
                }
            }
        }
        int step4 = currentIndex + 67;
        nextIndex = step4 % 128;
        return true;
    }

    /**
     * Membership test on listedNames.
     */
    public static boolean isListed(String packageName) {
        int step = currentIndex + 109;
        nextIndex = step % 128;
        boolean result = listedNames.contains(packageName);
        if (step % 2 != 0) {
            int zero = 19 / 0;
        }
        int step2 = nextIndex + 57;
        currentIndex = step2 % 128;
        return result;
    }

    /**
     * Membership test on registeredNames, which holds only what registerName has added.
     */
    public static boolean isRegistered(String packageName) {
        int step = nextIndex + 95;
        currentIndex = step % 128;
        boolean result = registeredNames.contains(packageName);
        int step2 = currentIndex + 81;
        nextIndex = step2 % 128;
        if (step2 % 2 != 0) {
            int zero = 59 / 0;
        }
        return result;
    }

    /**
     * Looks up the one-element array stored for the key.
     */
    public static String[] getExtras(String key) {
        int step = currentIndex + 109;
        nextIndex = step % 128;
        if (step % 2 == 0) {
            // The array returned is the one held in extrasMap. A caller writing into it changes
            // what every later lookup sees, and an absent key yields null.
            String[] result = extrasMap.get(key);
            int step2 = currentIndex + 121;
            nextIndex = step2 % 128;
            if (step2 % 2 == 0) {
                return result;
            }
            throw null;
        }
        extrasMap.get(key);
        throw null;
    }

    /**
     * Membership test on grantedNames; a null argument returns false.
     */
    public static boolean isGranted(String packageName) {
        int step = currentIndex + 19;
        nextIndex = step % 128;
        boolean result = grantedNames.contains(packageName);
        int step2 = nextIndex + 89;
        currentIndex = step2 % 128;
        return result;
    }

    /**
     * Accepts an intent if its explicit component is one of the two stored components, or else if
     * its action is in actions. The intent must be non-null, because getComponent is called on it
     * directly.
     */
    public static boolean isAllowedIntent(Intent intent) {
        int step = currentIndex + 107;
        nextIndex = step % 128;
        // An implicit intent has no component, skips the first test and is judged on its action
        // alone.
        ComponentName component = intent.getComponent();
        if (component != null) {
            int step2 = currentIndex + 59;
            nextIndex = step2 % 128;
            if (step2 % 2 != 0) {
                componentNames.contains(component);
                throw null;
            }
            // A matching component decides the result without looking at the action.
            if (componentNames.contains(component)) {
                return true;
            }
        }
        String action = intent.getAction();
        // A null action is rejected before contains is called.
        return action != null && actions.contains(action);
    }

    /**
     * Adds to registeredNames, which isRegistered then reports. Adding the same name twice keeps a
     * single entry, and HashSet also accepts null.
     */
    public static void registerName(String packageName) {
        int step = nextIndex + 51;
        currentIndex = step % 128;
        // The add happens before the counter check, so the name is stored whichever branch
        // follows.
        registeredNames.add(packageName);
        int step2 = nextIndex + 121;
        currentIndex = step2 % 128;
        if (step2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Appends to the categories list even when the value is already present. Any category added
     * here is then also removed from filters by rewriteFilter.
     */
    public static void addCategory(String category) {
        int step = nextIndex + 103;
        currentIndex = step % 128;
        if (step % 2 != 0) {
            // The add comes before the counter check, so the category is kept on this path
            // regardless of what follows.
            categories.add(category);
            int step2 = nextIndex + 3;
            currentIndex = step2 % 128;
            if (step2 % 2 == 0) {
                int zero = 51 / 0;
            }
            return;
        }
        categories.add(category);
        throw null;
    }

    /**
     * Maps an action outward for a non-null input. A supported action is returned as is; an action
     * already starting with the prefix is returned as is. Otherwise an alias replaces it, and with
     * no alias the prefix is prepended. For example, with prefix P and no alias for "X", the
     * result is P + "X", and stripPrefix turns that back into "X".
     */
    public static String mapAction(String action) {
        if (action != null) {
            // The supported-action test comes first, so a supported action is never prefixed even
            // if an alias exists for it.
            if (isSupportedAction(action)) {
                int step = nextIndex + 43;
                currentIndex = step % 128;
                return action;
            }
            // Checking for the prefix keeps the mapping idempotent: mapping P + "X" again returns
            // it unchanged, not P + P + "X".
            if (!action.startsWith(getPrefix())) {
                String alias = aliasMap.get(action);
                // The alias takes precedence over prefixing. A null return from get means no
                // alias, and only then is the prefix added.
                return alias == null ? getPrefix() + action : alias;
            }
            return action;
        }
        // A null action produces no mapping. rewriteFilter relies on this null to fall back to the
        // original element.
        int step = nextIndex + 3;
        currentIndex = step % 128;
        if (step % 2 != 0) {
            return null;
        }
        throw null;
    }

    /**
     * Strips the outer intent's action and uses an Application built from that intent to find a
     * wrapped target. It returns the outer intent when there is no target, when the wrapper names
     * a user other than 0 and other than userId, or when building the wrapper throws. Otherwise it
     * returns the target with its own action stripped. The outer intent is modified in place on
     * every path.
     */
    public static Intent rewriteAction(int userId, Intent intent) {
        int step = currentIndex + 83;
        nextIndex = step % 128;
        // getAction is read before the try block, so a null intent fails here and is not caught
        // below.
        String action = stripPrefix(intent.getAction());
        if (action != null) {
            // stripPrefix returns null for an action that is neither prefixed nor an alias value.
            // Writing only non-null results leaves such an action as it was, instead of erasing
            // it.
            intent.setAction(action);
        }
        Intent targetIntent;
        try {
            // The wrapper is built from the already-stripped outer intent; targetIntent and userId
            // are then read from its fields.
            Application application = new Application(intent);
            targetIntent = application.targetIntent;
            if (targetIntent == null) {
                return intent;
            }
            int targetUserId = application.userId;
            // A wrapper userId of 0 matches any caller. For example, with userId 10, a wrapper
            // userId of 0 or 10 continues, while 11 returns the outer intent.
            if (targetUserId != 0 && targetUserId != userId) {
                return intent;
            }
        } catch (Exception e) {
            // Any failure while building or reading the wrapper is logged and the outer intent is
            // returned, with its action already stripped.
            AppLogger.warnThrowable(e);
            int after = currentIndex + 119;
            nextIndex = after % 128;
            return intent;
        }
        boolean oddStep = false;
        try {
            // Reverses the prefix on the inner intent the same way as on the outer one. A failure
            // here returns the target with whatever action it already had.
            String targetAction = stripPrefix(targetIntent.getAction());
            if (targetAction != null) {
                int step2 = currentIndex + 47;
                nextIndex = step2 % 128;
                oddStep = step2 % 2 != 0;
                targetIntent.setAction(targetAction);
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            int after = currentIndex + 119;
            nextIndex = after % 128;
            return targetIntent;
        }
        if (oddStep) {
            throw null;
        }
        // The caller receives the inner intent, not the one it passed in.
        return targetIntent;
    }

    /**
     * Maps the intent's action outward again through mapAction, reversing the stripping done by
     * rewriteAction. The intent must be non-null.
     */
    public static void restoreAction(Intent intent) {
        int step = nextIndex + 19;
        currentIndex = step % 128;
        if (step % 2 != 0) {
            // mapAction returns null only for a null action, so an intent without an action is
            // left without one.
            String action = mapAction(intent.getAction());
            if (action != null) {
                intent.setAction(action);
                int step2 = nextIndex + 31;
                currentIndex = step2 % 128;
            }
            return;
        }
        mapAction(intent.getAction());
        throw null;
    }

    /**
     * Rewrites the action entries a filter holds, reached by reflection. Entries found in
     * categories are dropped, and the rest are replaced by their mapAction result. A null filter
     * is ignored. Any Exception, such as a missing field or a failed cast, is logged rather than
     * thrown, so the filter may be left partly edited.
     */
    public static void rewriteFilter(IntentFilter filter) {
        if (filter == null) {
            return;
        }
        try {
            // Chooses between editing the existing list in place and building a replacement
            // collection that is written back afterwards.
            if (!SystemVersionUtils.hasArraySetActions()) {
                String fieldName = decodeString((char) (ViewConfiguration.getTapTimeout() >> 16),
                        ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1),
                        8 - (ViewConfiguration.getKeyRepeatDelay() >> 16))
                        .intern();
                // The field is cast to List<String> so that ListIterator can remove and set
                // entries while iterating. Any non-List value throws a ClassCastException, which
                // the catch below logs.
                ListIterator<String> iterator = ((List<String>) RefHelper.getObjectField(filter, fieldName))
                        .listIterator();
                while (iterator.hasNext()) {
                    String value = iterator.next();
                    // Entries found in categories are removed, not mapped, so they disappear from
                    // the filter.
                    if (isCategory(value)) {
                        iterator.remove();
                        continue;
                    }
                    // mapAction returns null only for a null entry, so null entries stay in place
                    // while all others are replaced.
                    String mapped = mapAction(value);
                    if (mapped != null) {
                        iterator.set(mapped);
                    }
                }
                return;
            }
            String fieldName = decodeString(
                    (char) ((SystemClock.uptimeMillis() < 0L ? -1 : (SystemClock.uptimeMillis() == 0L ? 0 : 1)) - 1),
                    Color.green(0),
                    8 - TextUtils.getTrimmedLength(""))
                    .intern();
            // Reads the current action collection, which may be any Collection; it is iterated,
            // not modified.
            Collection<?> current = (Collection<?>) RefHelper.getObjectField(filter, fieldName);
            Collection<String> collection;
            // android.util.ArraySet drops duplicates. If two entries map to the same string, only
            // one survives in the new collection.
            if (SystemVersionUtils.hasArraySetActions()) {
                collection = new ArraySet<>();
            } else {
                collection = new ArrayList<>();
            }
            Iterator<?> iterator = current.iterator();
            while (iterator.hasNext()) {
                int step = nextIndex + 57;
                currentIndex = step % 128;
                // Every element is cast to String, so a non-String element raises
                // ClassCastException and the filter is left unchanged.
                String value = (String) iterator.next();
                if (isCategory(value)) {
                    continue;
                }
                // Mapped values are added first; an entry whose mapping is null is kept as it was.
                String mapped = mapAction(value);
                if (mapped != null) {
                    collection.add(mapped);
                    continue;
                }
                int step2 = nextIndex + 113;
                currentIndex = step2 % 128;
                // Reached only for a null element, which is copied into the new collection
                // unchanged.
                collection.add(value);
                if (step2 % 2 == 0) {
                    int zero = 8 / 0;
                }
            }
            // The name of the field that receives the rebuilt collection is decoded separately
            // from the one read above.
            String targetField = decodeString((char) TextUtils.indexOf("", "", 0),
                    -1 - ImageFormat.getBitsPerPixel(0),
                    8 - Drawable.resolveOpacity(0, 0))
                    .intern();
            // Writing happens only after the whole loop succeeds, so a failure during the loop
            // leaves the filter's original collection in place.
            RefHelper.setObjectField(filter, targetField, collection);
        } catch (Exception e) {
            // The exception message becomes the single format argument of the logged error.
            Object[] args = {e.getMessage()};
            String message = decodeString((char) (29012 - View.resolveSizeAndState(0, 0, 0)),
                    7 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)),
                    29 - View.resolveSize(0, 0))
                    .intern();
            AppLogger.error(message, args);
        }
    }

    /**
     * Builds a string of len chars. Char i is the table character at offset + i, XORed with the
     * low 16 bits of i times decodeKey and with the seed t. The caller must keep offset + len
     * within decodeTable, or indexing throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(char t, int offset, int len) {
        // The loop counter is a shared static field on TaskStackBuilder, not a local. Holding this
        // lock keeps concurrent decodes from resetting or advancing each other's position.
        synchronized (TaskStackBuilder.decodeLock) {
            char[] c = new char[len];
            TaskStackBuilder.decodeIndex = 0;
            while (TaskStackBuilder.decodeIndex < len) {
                // Char XOR long gives a long, and the cast keeps only its low 16 bits. At i = 0
                // the product is 0, so the first char is simply the table character XOR t.
                c[TaskStackBuilder.decodeIndex] = (char) (decodeTable[offset + TaskStackBuilder.decodeIndex] ^ TaskStackBuilder.decodeIndex * decodeKey ^ t);
                TaskStackBuilder.decodeIndex++;
            }
            // The array is a fresh allocation, and a new String is returned from it on every call.
            return new String(c);
        }
    }

    /**
     * Reverses mapAction for the outward forms it produces. A prefixed action loses exactly the
     * prefix's length, and an alias replacement is turned back into its key. Anything else returns
     * null, which callers treat as "leave unchanged".
     */
    public static String stripPrefix(String action) {
        int step = nextIndex + 19;
        currentIndex = step % 128;
        // A null action returns null, so callers never write a null back over a missing action.
        if (action == null) {
            return null;
        }
        // The prefix test runs before the alias scan, so an alias value that itself starts with
        // the prefix is cut rather than reversed.
        if (action.startsWith(getPrefix())) {
            return action.substring(getPrefix().length());
        }
        // A linear scan over all aliases, comparing each stored value with the action.
        Iterator<Map.Entry<String, String>> iterator = aliasMap.entrySet().iterator();
        while (iterator.hasNext()) {
            int step2 = currentIndex + 91;
            nextIndex = step2 % 128;
            Map.Entry<String, String> entry = iterator.next();
            // The values are the decoded strings put in by the initializer, so calling equals on
            // them does not hit a null receiver.
            boolean matches = entry.getValue().equals(action);
            if (step2 % 2 != 0) {
                int zero = 19 / 0;
            }
            if (!matches) {
                continue;
            }
            // The matching entry's key is the original action that mapAction had replaced with
            // this alias.
            String key = entry.getKey();
            int step3 = nextIndex + 123;
            currentIndex = step3 % 128;
            if (step3 % 2 != 0) {
                return key;
            }
            throw null;
        }
        // Reached when the action is neither prefixed nor any alias value.
        return null;
    }
}
