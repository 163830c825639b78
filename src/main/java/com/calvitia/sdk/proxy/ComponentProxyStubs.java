/*
 * Declares a fixed pool of empty, uniquely named subclasses and two int constants. There are no
 * methods and no mutable state, so nothing here runs. Each numbered slot pairs one two-character
 * suffix with the same eleven name prefixes, and a stub's name is prefix plus suffix, as in
 * ActivityPIP5f or ContentProvider0a. Read as lowercase hexadecimal, the suffixes run without gaps
 * from 64 down to 01, so the slot count equals the top suffix's value. Code elsewhere can reach a
 * stub only by its name, so it must rebuild both parts exactly, with the suffix padded to two
 * characters.
 */
package com.calvitia.sdk.proxy;

/**
 * ComponentProxyStubs holds two int constants and 1100 nested stub classes: 100 numbered slots of
 * eleven classes each. Every class is public static final with an empty body, so it adds no
 * behavior to its superclass and differs from the others only by its name. Fragment, StubService
 * and StubContentProvider are used without imports, so Java resolves them to classes in
 * com.calvitia.sdk.proxy. As nested classes, their binary names take the form
 * com.calvitia.sdk.proxy.ComponentProxyStubs$Activity64. Any lookup by string, such as Class.forName,
 * must use that $ form, and renaming a class here changes that string.
 */
public final class ComponentProxyStubs {

    /**
     * Both constants are compile-time constants, each a public static final int set from a
     * literal. javac copies the value into every class that reads them instead of reading this
     * field at run time. Changing a value here leaves already-compiled callers holding the old
     * number until they are recompiled too. Nothing in this class reads stubVersion.
     */
    public static final int stubVersion = 1;
    /**
     * stubLimit is 100, the same as the number of slots below and as the top suffix 64 read in
     * hexadecimal (6 × 16 + 4 = 100). Nothing ties the value to the declarations, so adding or
     * removing a slot means editing this number by hand. Looping from 1 through stubLimit and
     * formatting each index as two lowercase hex digits reaches exactly the suffixes declared
     * here. Index 0 gives 00 and index 101 gives 65, and neither has a class.
     */
    public static final int stubLimit = 100;

    /**
     * Slot 64 (100) opens the pool and comes first in source order, but source order carries no
     * meaning. The reflection API does not promise to list nested classes in declaration order, so
     * lookups should go by name. Every slot repeats these eleven prefixes in this order: eight
     * Fragment subclasses, two StubService subclasses and one StubContentProvider subclass. Across
     * the file that makes 800, 200 and 100.
     */
    public static final class Activity64 extends Fragment { }
    /**
     * ActivityPortrait64 starts with the text Activity, as do the seven other Fragment prefixes.
     * So code that splits a name into prefix and suffix must not match prefixes with startsWith
     * alone: stripping Activity from ActivityPortrait64 leaves Portrait64. Every suffix here is
     * exactly two characters long, so taking the last two characters as the suffix and the rest as
     * the prefix always works.
     */
    public static final class ActivityPortrait64 extends Fragment { }
    public static final class ActivityLandscape64 extends Fragment { }
    /**
     * ActivityPIP is also the start of ActivityPIPPortrait and ActivityPIPLandscape, and
     * ActivityDialog is the start of ActivityDialogLandscape. A parser that reads names from the
     * front must therefore try the longest prefix first. Otherwise ActivityPIPPortrait64 reads as
     * ActivityPIP followed by Portrait64.
     */
    public static final class ActivityPIP64 extends Fragment { }
    public static final class ActivityPIPPortrait64 extends Fragment { }
    public static final class ActivityPIPLandscape64 extends Fragment { }
    public static final class ActivityDialog64 extends Fragment { }
    public static final class ActivityDialogLandscape64 extends Fragment { }
    /**
     * Service64 and ForegroundService64 share StubService and have identical empty bodies, so they
     * behave alike and differ only as Class objects. Service64.class and ForegroundService64.class
     * compare unequal, and an instance of one is not instanceof the other. Matching by endsWith is
     * unreliable here as well, because ForegroundService64 ends with Service64.
     */
    public static final class Service64 extends StubService { }
    public static final class ForegroundService64 extends StubService { }
    /**
     * ContentProvider64 is the eleventh and last name of the slot and its only StubContentProvider
     * subclass. Each stub's implicit constructor calls super() with no arguments. So
     * StubContentProvider, like Fragment and StubService, must offer a no-argument constructor
     * visible from this package for these empty classes to compile.
     */
    public static final class ContentProvider64 extends StubContentProvider { }
    /**
     * Slot 63 (99), second from the top. For its stubs, getSimpleName returns Activity63 and
     * getCanonicalName returns com.calvitia.sdk.proxy.ComponentProxyStubs.Activity63 with a dot
     * before the nested name. Only getName yields the form that Class.forName accepts, so a name
     * taken from the wrong method fails the lookup.
     */
    public static final class Activity63 extends Fragment { }
    public static final class ActivityPortrait63 extends Fragment { }
    public static final class ActivityLandscape63 extends Fragment { }
    public static final class ActivityPIP63 extends Fragment { }
    public static final class ActivityPIPPortrait63 extends Fragment { }
    public static final class ActivityPIPLandscape63 extends Fragment { }
    public static final class ActivityDialog63 extends Fragment { }
    public static final class ActivityDialogLandscape63 extends Fragment { }
    public static final class Service63 extends StubService { }
    public static final class ForegroundService63 extends StubService { }
    public static final class ContentProvider63 extends StubContentProvider { }
    /**
     * Slot 62 (98), third from the top. Each stub is a static nested class, so it needs no
     * instance of ComponentProxyStubs. new ComponentProxyStubs.Activity62() compiles from any
     * package, because both the class and its implicit constructor are public.
     */
    public static final class Activity62 extends Fragment { }
    public static final class ActivityPortrait62 extends Fragment { }
    public static final class ActivityLandscape62 extends Fragment { }
    public static final class ActivityPIP62 extends Fragment { }
    public static final class ActivityPIPPortrait62 extends Fragment { }
    public static final class ActivityPIPLandscape62 extends Fragment { }
    public static final class ActivityDialog62 extends Fragment { }
    public static final class ActivityDialogLandscape62 extends Fragment { }
    public static final class Service62 extends StubService { }
    public static final class ForegroundService62 extends StubService { }
    public static final class ContentProvider62 extends StubContentProvider { }
    /**
     * Slot 61 (97), fourth from the top. Each stub is final, so no class can extend it: class X
     * extends ComponentProxyStubs.Service61 fails to compile. New variants therefore have to be
     * added as new names here, not as subclasses elsewhere.
     */
    public static final class Activity61 extends Fragment { }
    public static final class ActivityPortrait61 extends Fragment { }
    public static final class ActivityLandscape61 extends Fragment { }
    public static final class ActivityPIP61 extends Fragment { }
    public static final class ActivityPIPPortrait61 extends Fragment { }
    public static final class ActivityPIPLandscape61 extends Fragment { }
    public static final class ActivityDialog61 extends Fragment { }
    public static final class ActivityDialogLandscape61 extends Fragment { }
    public static final class Service61 extends StubService { }
    public static final class ForegroundService61 extends StubService { }
    public static final class ContentProvider61 extends StubContentProvider { }
    /**
     * Slot 60 (96 = 6 × 16 + 0), fifth from the top. The trailing zero is a real digit, not
     * padding, so 60 and 06 name different slots, 96 and 6. Slots 60 through 64 are the only five
     * whose suffix begins with 6.
     */
    public static final class Activity60 extends Fragment { }
    public static final class ActivityPortrait60 extends Fragment { }
    public static final class ActivityLandscape60 extends Fragment { }
    public static final class ActivityPIP60 extends Fragment { }
    public static final class ActivityPIPPortrait60 extends Fragment { }
    public static final class ActivityPIPLandscape60 extends Fragment { }
    public static final class ActivityDialog60 extends Fragment { }
    public static final class ActivityDialogLandscape60 extends Fragment { }
    public static final class Service60 extends StubService { }
    public static final class ForegroundService60 extends StubService { }
    public static final class ContentProvider60 extends StubContentProvider { }
    /**
     * Slot 5f (95), sixth from the top and the first slot whose suffix holds a letter. Suffix
     * letters are lowercase throughout, and class names are case sensitive, so a name built with
     * uppercase digits, such as Activity5F, matches no class. String.format("%02x", 95) gives 5f,
     * while %02X gives 5F.
     */
    public static final class Activity5f extends Fragment { }
    public static final class ActivityPortrait5f extends Fragment { }
    public static final class ActivityLandscape5f extends Fragment { }
    public static final class ActivityPIP5f extends Fragment { }
    public static final class ActivityPIPPortrait5f extends Fragment { }
    public static final class ActivityPIPLandscape5f extends Fragment { }
    public static final class ActivityDialog5f extends Fragment { }
    public static final class ActivityDialogLandscape5f extends Fragment { }
    public static final class Service5f extends StubService { }
    public static final class ForegroundService5f extends StubService { }
    public static final class ContentProvider5f extends StubContentProvider { }
    /**
     * Slot 5e (94), seventh from the top. Integer.parseInt(suffix, 16) turns a suffix back into
     * its index: 5e gives 94. The leading zero in a suffix such as 0e is accepted, so that one
     * gives 14.
     */
    public static final class Activity5e extends Fragment { }
    public static final class ActivityPortrait5e extends Fragment { }
    public static final class ActivityLandscape5e extends Fragment { }
    public static final class ActivityPIP5e extends Fragment { }
    public static final class ActivityPIPPortrait5e extends Fragment { }
    public static final class ActivityPIPLandscape5e extends Fragment { }
    public static final class ActivityDialog5e extends Fragment { }
    public static final class ActivityDialogLandscape5e extends Fragment { }
    public static final class Service5e extends StubService { }
    public static final class ForegroundService5e extends StubService { }
    public static final class ContentProvider5e extends StubContentProvider { }
    /**
     * Slot 5d (93), eighth from the top. A slot's position from the top is 101 minus its value, so
     * 93 sits eighth and slot 1 sits hundredth and last.
     */
    public static final class Activity5d extends Fragment { }
    public static final class ActivityPortrait5d extends Fragment { }
    public static final class ActivityLandscape5d extends Fragment { }
    public static final class ActivityPIP5d extends Fragment { }
    public static final class ActivityPIPPortrait5d extends Fragment { }
    public static final class ActivityPIPLandscape5d extends Fragment { }
    public static final class ActivityDialog5d extends Fragment { }
    public static final class ActivityDialogLandscape5d extends Fragment { }
    public static final class Service5d extends StubService { }
    public static final class ForegroundService5d extends StubService { }
    public static final class ContentProvider5d extends StubContentProvider { }
    /**
     * Slot 5c (92), ninth from the top. javac writes each nested class to its own file named after
     * its binary name, such as ComponentProxyStubs$Activity5c.class. This source therefore yields
     * 1101 class files: 1100 stubs plus the outer class.
     */
    public static final class Activity5c extends Fragment { }
    public static final class ActivityPortrait5c extends Fragment { }
    public static final class ActivityLandscape5c extends Fragment { }
    public static final class ActivityPIP5c extends Fragment { }
    public static final class ActivityPIPPortrait5c extends Fragment { }
    public static final class ActivityPIPLandscape5c extends Fragment { }
    public static final class ActivityDialog5c extends Fragment { }
    public static final class ActivityDialogLandscape5c extends Fragment { }
    public static final class Service5c extends StubService { }
    public static final class ForegroundService5c extends StubService { }
    public static final class ContentProvider5c extends StubContentProvider { }
    /**
     * Slot 5b (91), tenth from the top. All eleven stubs here share the suffix 5b, and only the
     * prefix selects among them. A slot index plus one of the eleven prefixes is thus enough to
     * form any stub name.
     */
    public static final class Activity5b extends Fragment { }
    public static final class ActivityPortrait5b extends Fragment { }
    public static final class ActivityLandscape5b extends Fragment { }
    public static final class ActivityPIP5b extends Fragment { }
    public static final class ActivityPIPPortrait5b extends Fragment { }
    public static final class ActivityPIPLandscape5b extends Fragment { }
    public static final class ActivityDialog5b extends Fragment { }
    public static final class ActivityDialogLandscape5b extends Fragment { }
    public static final class Service5b extends StubService { }
    public static final class ForegroundService5b extends StubService { }
    public static final class ContentProvider5b extends StubContentProvider { }
    /**
     * Slot 5a (90 = 5 × 16 + 10), eleventh from the top. Integer.toHexString(90) returns 5a, which
     * matches only because 90 needs two digits. The same call on any value below 16 returns a
     * single digit, so it misses the padding these names use.
     */
    public static final class Activity5a extends Fragment { }
    public static final class ActivityPortrait5a extends Fragment { }
    public static final class ActivityLandscape5a extends Fragment { }
    public static final class ActivityPIP5a extends Fragment { }
    public static final class ActivityPIPPortrait5a extends Fragment { }
    public static final class ActivityPIPLandscape5a extends Fragment { }
    public static final class ActivityDialog5a extends Fragment { }
    public static final class ActivityDialogLandscape5a extends Fragment { }
    public static final class Service5a extends StubService { }
    public static final class ForegroundService5a extends StubService { }
    public static final class ContentProvider5a extends StubContentProvider { }
    /**
     * Slot 59 (89), twelfth from the top. The suffix looks like decimal fifty-nine but is
     * hexadecimal, so this is slot 89. Slot 59 is the one with suffix 3b.
     */
    public static final class Activity59 extends Fragment { }
    public static final class ActivityPortrait59 extends Fragment { }
    public static final class ActivityLandscape59 extends Fragment { }
    public static final class ActivityPIP59 extends Fragment { }
    public static final class ActivityPIPPortrait59 extends Fragment { }
    public static final class ActivityPIPLandscape59 extends Fragment { }
    public static final class ActivityDialog59 extends Fragment { }
    public static final class ActivityDialogLandscape59 extends Fragment { }
    public static final class Service59 extends StubService { }
    public static final class ForegroundService59 extends StubService { }
    public static final class ContentProvider59 extends StubContentProvider { }
    /**
     * Slot 58 (88), thirteenth from the top. It holds the same eleven prefixes in the same order
     * as every other slot, which keeps the offset of each kind within a slot fixed. Service is
     * always ninth and ContentProvider eleventh.
     */
    public static final class Activity58 extends Fragment { }
    public static final class ActivityPortrait58 extends Fragment { }
    public static final class ActivityLandscape58 extends Fragment { }
    public static final class ActivityPIP58 extends Fragment { }
    public static final class ActivityPIPPortrait58 extends Fragment { }
    public static final class ActivityPIPLandscape58 extends Fragment { }
    public static final class ActivityDialog58 extends Fragment { }
    public static final class ActivityDialogLandscape58 extends Fragment { }
    public static final class Service58 extends StubService { }
    public static final class ForegroundService58 extends StubService { }
    public static final class ContentProvider58 extends StubContentProvider { }
    /**
     * Slot 57 (87), fourteenth from the top. Removing a whole slot breaks the unbroken run from 01
     * to 64. A name formed for index 87 would then fail with ClassNotFoundException while 86 and
     * 88 still resolve, and stubLimit would still report 100.
     */
    public static final class Activity57 extends Fragment { }
    public static final class ActivityPortrait57 extends Fragment { }
    public static final class ActivityLandscape57 extends Fragment { }
    public static final class ActivityPIP57 extends Fragment { }
    public static final class ActivityPIPPortrait57 extends Fragment { }
    public static final class ActivityPIPLandscape57 extends Fragment { }
    public static final class ActivityDialog57 extends Fragment { }
    public static final class ActivityDialogLandscape57 extends Fragment { }
    public static final class Service57 extends StubService { }
    public static final class ForegroundService57 extends StubService { }
    public static final class ContentProvider57 extends StubContentProvider { }
    /**
     * Slot 56 (86), fifteenth from the top. Two nested classes with the same name are a compile
     * error, so an accidental duplicate cannot slip in. A typo in a suffix, however, compiles fine
     * and leaves one slot with ten names and another with twelve.
     */
    public static final class Activity56 extends Fragment { }
    public static final class ActivityPortrait56 extends Fragment { }
    public static final class ActivityLandscape56 extends Fragment { }
    public static final class ActivityPIP56 extends Fragment { }
    public static final class ActivityPIPPortrait56 extends Fragment { }
    public static final class ActivityPIPLandscape56 extends Fragment { }
    public static final class ActivityDialog56 extends Fragment { }
    public static final class ActivityDialogLandscape56 extends Fragment { }
    public static final class Service56 extends StubService { }
    public static final class ForegroundService56 extends StubService { }
    public static final class ContentProvider56 extends StubContentProvider { }
    /**
     * Slot 55 (85 = 5 × 16 + 5), sixteenth from the top. Reading the suffix as decimal 55 would
     * point at the slot whose suffix is 37 instead, since 55 is 3 × 16 + 7.
     */
    public static final class Activity55 extends Fragment { }
    public static final class ActivityPortrait55 extends Fragment { }
    public static final class ActivityLandscape55 extends Fragment { }
    public static final class ActivityPIP55 extends Fragment { }
    public static final class ActivityPIPPortrait55 extends Fragment { }
    public static final class ActivityPIPLandscape55 extends Fragment { }
    public static final class ActivityDialog55 extends Fragment { }
    public static final class ActivityDialogLandscape55 extends Fragment { }
    public static final class Service55 extends StubService { }
    public static final class ForegroundService55 extends StubService { }
    public static final class ContentProvider55 extends StubContentProvider { }
    /**
     * Slot 54 (84), seventeenth from the top. Class.forName with one argument initializes the
     * class it loads, which runs the static initializers of its superclass chain. The
     * three-argument form with false for initialize loads a stub without running them.
     */
    public static final class Activity54 extends Fragment { }
    public static final class ActivityPortrait54 extends Fragment { }
    public static final class ActivityLandscape54 extends Fragment { }
    public static final class ActivityPIP54 extends Fragment { }
    public static final class ActivityPIPPortrait54 extends Fragment { }
    public static final class ActivityPIPLandscape54 extends Fragment { }
    public static final class ActivityDialog54 extends Fragment { }
    public static final class ActivityDialogLandscape54 extends Fragment { }
    public static final class Service54 extends StubService { }
    public static final class ForegroundService54 extends StubService { }
    public static final class ContentProvider54 extends StubContentProvider { }
    /**
     * Slot 53 (83), eighteenth from the top. Its first eight stubs pass an instanceof Fragment
     * test and the last three do not. The two service stubs pass instanceof StubService, and only
     * the last passes instanceof StubContentProvider.
     */
    public static final class Activity53 extends Fragment { }
    public static final class ActivityPortrait53 extends Fragment { }
    public static final class ActivityLandscape53 extends Fragment { }
    public static final class ActivityPIP53 extends Fragment { }
    public static final class ActivityPIPPortrait53 extends Fragment { }
    public static final class ActivityPIPLandscape53 extends Fragment { }
    public static final class ActivityDialog53 extends Fragment { }
    public static final class ActivityDialogLandscape53 extends Fragment { }
    public static final class Service53 extends StubService { }
    public static final class ForegroundService53 extends StubService { }
    public static final class ContentProvider53 extends StubContentProvider { }
    /**
     * Slot 52 (82), nineteenth from the top. For every stub, getEnclosingClass and
     * getDeclaringClass return ComponentProxyStubs and isMemberClass returns true. Code that walks
     * up from a stub to this holder class can rely on that.
     */
    public static final class Activity52 extends Fragment { }
    public static final class ActivityPortrait52 extends Fragment { }
    public static final class ActivityLandscape52 extends Fragment { }
    public static final class ActivityPIP52 extends Fragment { }
    public static final class ActivityPIPPortrait52 extends Fragment { }
    public static final class ActivityPIPLandscape52 extends Fragment { }
    public static final class ActivityDialog52 extends Fragment { }
    public static final class ActivityDialogLandscape52 extends Fragment { }
    public static final class Service52 extends StubService { }
    public static final class ForegroundService52 extends StubService { }
    public static final class ContentProvider52 extends StubContentProvider { }
    /**
     * Slot 51 (81), twentieth from the top. Class.getModifiers on any stub reports public, static
     * and final together. A check such as Modifier.isFinal therefore holds for all 1100.
     */
    public static final class Activity51 extends Fragment { }
    public static final class ActivityPortrait51 extends Fragment { }
    public static final class ActivityLandscape51 extends Fragment { }
    public static final class ActivityPIP51 extends Fragment { }
    public static final class ActivityPIPPortrait51 extends Fragment { }
    public static final class ActivityPIPLandscape51 extends Fragment { }
    public static final class ActivityDialog51 extends Fragment { }
    public static final class ActivityDialogLandscape51 extends Fragment { }
    public static final class Service51 extends StubService { }
    public static final class ForegroundService51 extends StubService { }
    public static final class ContentProvider51 extends StubContentProvider { }
    /**
     * Slot 50 (80 = 5 × 16), twenty-first from the top. It closes the run of sixteen slots whose
     * suffix begins with 5, from 5f down to 50.
     */
    public static final class Activity50 extends Fragment { }
    public static final class ActivityPortrait50 extends Fragment { }
    public static final class ActivityLandscape50 extends Fragment { }
    public static final class ActivityPIP50 extends Fragment { }
    public static final class ActivityPIPPortrait50 extends Fragment { }
    public static final class ActivityPIPLandscape50 extends Fragment { }
    public static final class ActivityDialog50 extends Fragment { }
    public static final class ActivityDialogLandscape50 extends Fragment { }
    public static final class Service50 extends StubService { }
    public static final class ForegroundService50 extends StubService { }
    public static final class ContentProvider50 extends StubContentProvider { }
    /**
     * Slot 4f (79), twenty-second from the top. Its suffix is the highest one beginning with 4;
     * slots 40 through 4f form another full run of sixteen.
     */
    public static final class Activity4f extends Fragment { }
    public static final class ActivityPortrait4f extends Fragment { }
    public static final class ActivityLandscape4f extends Fragment { }
    public static final class ActivityPIP4f extends Fragment { }
    public static final class ActivityPIPPortrait4f extends Fragment { }
    public static final class ActivityPIPLandscape4f extends Fragment { }
    public static final class ActivityDialog4f extends Fragment { }
    public static final class ActivityDialogLandscape4f extends Fragment { }
    public static final class Service4f extends StubService { }
    public static final class ForegroundService4f extends StubService { }
    public static final class ContentProvider4f extends StubContentProvider { }
    /**
     * Slot 4e (78), twenty-third from the top. A stub can be imported by its nested name, as in
     * import com.calvitia.sdk.proxy.ComponentProxyStubs.Activity4e. After that it is usable as
     * Activity4e, though its binary name still carries the outer class.
     */
    public static final class Activity4e extends Fragment { }
    public static final class ActivityPortrait4e extends Fragment { }
    public static final class ActivityLandscape4e extends Fragment { }
    public static final class ActivityPIP4e extends Fragment { }
    public static final class ActivityPIPPortrait4e extends Fragment { }
    public static final class ActivityPIPLandscape4e extends Fragment { }
    public static final class ActivityDialog4e extends Fragment { }
    public static final class ActivityDialogLandscape4e extends Fragment { }
    public static final class Service4e extends StubService { }
    public static final class ForegroundService4e extends StubService { }
    public static final class ContentProvider4e extends StubContentProvider { }
    /**
     * Slot 4d (77), twenty-fourth from the top. Its eleven names differ from those of slot 4e only
     * in the last character, so one wrong digit silently selects a neighboring slot rather than
     * failing.
     */
    public static final class Activity4d extends Fragment { }
    public static final class ActivityPortrait4d extends Fragment { }
    public static final class ActivityLandscape4d extends Fragment { }
    public static final class ActivityPIP4d extends Fragment { }
    public static final class ActivityPIPPortrait4d extends Fragment { }
    public static final class ActivityPIPLandscape4d extends Fragment { }
    public static final class ActivityDialog4d extends Fragment { }
    public static final class ActivityDialogLandscape4d extends Fragment { }
    public static final class Service4d extends StubService { }
    public static final class ForegroundService4d extends StubService { }
    public static final class ContentProvider4d extends StubContentProvider { }
    /**
     * Slot 4c (76), twenty-fifth from the top. The outer class declares no constructor, so Java
     * gives it an implicit public one. new ComponentProxyStubs() therefore compiles even though
     * the object holds nothing and no stub needs it.
     */
    public static final class Activity4c extends Fragment { }
    public static final class ActivityPortrait4c extends Fragment { }
    public static final class ActivityLandscape4c extends Fragment { }
    public static final class ActivityPIP4c extends Fragment { }
    public static final class ActivityPIPPortrait4c extends Fragment { }
    public static final class ActivityPIPLandscape4c extends Fragment { }
    public static final class ActivityDialog4c extends Fragment { }
    public static final class ActivityDialogLandscape4c extends Fragment { }
    public static final class Service4c extends StubService { }
    public static final class ForegroundService4c extends StubService { }
    public static final class ContentProvider4c extends StubContentProvider { }
    /**
     * Slot 4b (75), twenty-sixth from the top. A slot index of 75 formatted as two lowercase hex
     * digits gives 4b, the suffix of every name in this block.
     */
    public static final class Activity4b extends Fragment { }
    public static final class ActivityPortrait4b extends Fragment { }
    public static final class ActivityLandscape4b extends Fragment { }
    public static final class ActivityPIP4b extends Fragment { }
    public static final class ActivityPIPPortrait4b extends Fragment { }
    public static final class ActivityPIPLandscape4b extends Fragment { }
    public static final class ActivityDialog4b extends Fragment { }
    public static final class ActivityDialogLandscape4b extends Fragment { }
    public static final class Service4b extends StubService { }
    public static final class ForegroundService4b extends StubService { }
    public static final class ContentProvider4b extends StubContentProvider { }
    /**
     * Slot 4a (74), twenty-seventh from the top. Integer.parseInt("4a", 16) returns 74, which lies
     * in the valid range of 1 through stubLimit.
     */
    public static final class Activity4a extends Fragment { }
    public static final class ActivityPortrait4a extends Fragment { }
    public static final class ActivityLandscape4a extends Fragment { }
    public static final class ActivityPIP4a extends Fragment { }
    public static final class ActivityPIPPortrait4a extends Fragment { }
    public static final class ActivityPIPLandscape4a extends Fragment { }
    public static final class ActivityDialog4a extends Fragment { }
    public static final class ActivityDialogLandscape4a extends Fragment { }
    public static final class Service4a extends StubService { }
    public static final class ForegroundService4a extends StubService { }
    public static final class ContentProvider4a extends StubContentProvider { }
    /**
     * Slot 49 (73), twenty-eighth from the top. Like slot 59, its suffix uses only decimal digits
     * and is still read in hexadecimal, so it is slot 73, not 49.
     */
    public static final class Activity49 extends Fragment { }
    public static final class ActivityPortrait49 extends Fragment { }
    public static final class ActivityLandscape49 extends Fragment { }
    public static final class ActivityPIP49 extends Fragment { }
    public static final class ActivityPIPPortrait49 extends Fragment { }
    public static final class ActivityPIPLandscape49 extends Fragment { }
    public static final class ActivityDialog49 extends Fragment { }
    public static final class ActivityDialogLandscape49 extends Fragment { }
    public static final class Service49 extends StubService { }
    public static final class ForegroundService49 extends StubService { }
    public static final class ContentProvider49 extends StubContentProvider { }
    /**
     * Slot 48 (72), twenty-ninth from the top. Like every slot, it adds one stub of each of the
     * eleven kinds. A pool sized by stubLimit therefore has 100 stubs of each kind.
     */
    public static final class Activity48 extends Fragment { }
    public static final class ActivityPortrait48 extends Fragment { }
    public static final class ActivityLandscape48 extends Fragment { }
    public static final class ActivityPIP48 extends Fragment { }
    public static final class ActivityPIPPortrait48 extends Fragment { }
    public static final class ActivityPIPLandscape48 extends Fragment { }
    public static final class ActivityDialog48 extends Fragment { }
    public static final class ActivityDialogLandscape48 extends Fragment { }
    public static final class Service48 extends StubService { }
    public static final class ForegroundService48 extends StubService { }
    public static final class ContentProvider48 extends StubContentProvider { }
    /**
     * Slot 47 (71), thirtieth from the top. Class objects for stubs are loaded lazily. Declaring
     * 1100 of them costs nothing at run time until a name is actually resolved, as with
     * Class.forName or a class literal.
     */
    public static final class Activity47 extends Fragment { }
    public static final class ActivityPortrait47 extends Fragment { }
    public static final class ActivityLandscape47 extends Fragment { }
    public static final class ActivityPIP47 extends Fragment { }
    public static final class ActivityPIPPortrait47 extends Fragment { }
    public static final class ActivityPIPLandscape47 extends Fragment { }
    public static final class ActivityDialog47 extends Fragment { }
    public static final class ActivityDialogLandscape47 extends Fragment { }
    public static final class Service47 extends StubService { }
    public static final class ForegroundService47 extends StubService { }
    public static final class ContentProvider47 extends StubContentProvider { }
    /**
     * Slot 46 (70), thirty-first from the top. Each of its stubs is a distinct Class object even
     * though the bodies match. A map keyed by Class, for example, holds eleven separate entries
     * for this slot.
     */
    public static final class Activity46 extends Fragment { }
    public static final class ActivityPortrait46 extends Fragment { }
    public static final class ActivityLandscape46 extends Fragment { }
    public static final class ActivityPIP46 extends Fragment { }
    public static final class ActivityPIPPortrait46 extends Fragment { }
    public static final class ActivityPIPLandscape46 extends Fragment { }
    public static final class ActivityDialog46 extends Fragment { }
    public static final class ActivityDialogLandscape46 extends Fragment { }
    public static final class Service46 extends StubService { }
    public static final class ForegroundService46 extends StubService { }
    public static final class ContentProvider46 extends StubContentProvider { }
    /**
     * Slot 45 (69), thirty-second from the top. Its decimal value, 69, is 4 × 16 + 5, the two
     * suffix digits taken as hexadecimal.
     */
    public static final class Activity45 extends Fragment { }
    public static final class ActivityPortrait45 extends Fragment { }
    public static final class ActivityLandscape45 extends Fragment { }
    public static final class ActivityPIP45 extends Fragment { }
    public static final class ActivityPIPPortrait45 extends Fragment { }
    public static final class ActivityPIPLandscape45 extends Fragment { }
    public static final class ActivityDialog45 extends Fragment { }
    public static final class ActivityDialogLandscape45 extends Fragment { }
    public static final class Service45 extends StubService { }
    public static final class ForegroundService45 extends StubService { }
    public static final class ContentProvider45 extends StubContentProvider { }
    /**
     * Slot 44 (68), thirty-third from the top. Adding a stub kind means writing a new declaration
     * in every slot, 100 in all, or the kind exists for only some indexes.
     */
    public static final class Activity44 extends Fragment { }
    public static final class ActivityPortrait44 extends Fragment { }
    public static final class ActivityLandscape44 extends Fragment { }
    public static final class ActivityPIP44 extends Fragment { }
    public static final class ActivityPIPPortrait44 extends Fragment { }
    public static final class ActivityPIPLandscape44 extends Fragment { }
    public static final class ActivityDialog44 extends Fragment { }
    public static final class ActivityDialogLandscape44 extends Fragment { }
    public static final class Service44 extends StubService { }
    public static final class ForegroundService44 extends StubService { }
    public static final class ContentProvider44 extends StubContentProvider { }
    /**
     * Slot 43 (67), thirty-fourth from the top. The same eleven prefixes appear here, so the
     * binary name of its landscape dialog stub is ComponentProxyStubs$ActivityDialogLandscape43.
     */
    public static final class Activity43 extends Fragment { }
    public static final class ActivityPortrait43 extends Fragment { }
    public static final class ActivityLandscape43 extends Fragment { }
    public static final class ActivityPIP43 extends Fragment { }
    public static final class ActivityPIPPortrait43 extends Fragment { }
    public static final class ActivityPIPLandscape43 extends Fragment { }
    public static final class ActivityDialog43 extends Fragment { }
    public static final class ActivityDialogLandscape43 extends Fragment { }
    public static final class Service43 extends StubService { }
    public static final class ForegroundService43 extends StubService { }
    public static final class ContentProvider43 extends StubContentProvider { }
    /**
     * Slot 42 (66), thirty-fifth from the top. A name formed for index 66 with
     * String.format("%02x", 66) gives 42. Looking up a class named Activity66 instead would fail,
     * because 66 as hex is 102, above the top slot.
     */
    public static final class Activity42 extends Fragment { }
    public static final class ActivityPortrait42 extends Fragment { }
    public static final class ActivityLandscape42 extends Fragment { }
    public static final class ActivityPIP42 extends Fragment { }
    public static final class ActivityPIPPortrait42 extends Fragment { }
    public static final class ActivityPIPLandscape42 extends Fragment { }
    public static final class ActivityDialog42 extends Fragment { }
    public static final class ActivityDialogLandscape42 extends Fragment { }
    public static final class Service42 extends StubService { }
    public static final class ForegroundService42 extends StubService { }
    public static final class ContentProvider42 extends StubContentProvider { }
    /**
     * Slot 41 (65), thirty-sixth from the top. The suffix 41 is 65 in decimal. Reading a suffix
     * that happens to be digits only as decimal is the error slot 59 also guards against.
     */
    public static final class Activity41 extends Fragment { }
    public static final class ActivityPortrait41 extends Fragment { }
    public static final class ActivityLandscape41 extends Fragment { }
    public static final class ActivityPIP41 extends Fragment { }
    public static final class ActivityPIPPortrait41 extends Fragment { }
    public static final class ActivityPIPLandscape41 extends Fragment { }
    public static final class ActivityDialog41 extends Fragment { }
    public static final class ActivityDialogLandscape41 extends Fragment { }
    public static final class Service41 extends StubService { }
    public static final class ForegroundService41 extends StubService { }
    public static final class ContentProvider41 extends StubContentProvider { }
    /**
     * Slot 40 (64), thirty-seventh from the top. It closes the run of sixteen slots beginning with
     * 4. Its value, 64, is 4 × 16 + 0.
     */
    public static final class Activity40 extends Fragment { }
    public static final class ActivityPortrait40 extends Fragment { }
    public static final class ActivityLandscape40 extends Fragment { }
    public static final class ActivityPIP40 extends Fragment { }
    public static final class ActivityPIPPortrait40 extends Fragment { }
    public static final class ActivityPIPLandscape40 extends Fragment { }
    public static final class ActivityDialog40 extends Fragment { }
    public static final class ActivityDialogLandscape40 extends Fragment { }
    public static final class Service40 extends StubService { }
    public static final class ForegroundService40 extends StubService { }
    public static final class ContentProvider40 extends StubContentProvider { }
    /**
     * Slot 3f (63), thirty-eighth from the top. A hexadecimal suffix always has a digit from 0 to
     * 9 first in this file, because the highest value is 64. So no name ever starts its suffix
     * with a letter.
     */
    public static final class Activity3f extends Fragment { }
    public static final class ActivityPortrait3f extends Fragment { }
    public static final class ActivityLandscape3f extends Fragment { }
    public static final class ActivityPIP3f extends Fragment { }
    public static final class ActivityPIPPortrait3f extends Fragment { }
    public static final class ActivityPIPLandscape3f extends Fragment { }
    public static final class ActivityDialog3f extends Fragment { }
    public static final class ActivityDialogLandscape3f extends Fragment { }
    public static final class Service3f extends StubService { }
    public static final class ForegroundService3f extends StubService { }
    public static final class ContentProvider3f extends StubContentProvider { }
    /**
     * Slot 3e (62), thirty-ninth from the top. The stubs' names end in two characters from 0-9 and
     * a-f, so a check for a valid suffix can test each character against that set before parsing.
     */
    public static final class Activity3e extends Fragment { }
    public static final class ActivityPortrait3e extends Fragment { }
    public static final class ActivityLandscape3e extends Fragment { }
    public static final class ActivityPIP3e extends Fragment { }
    public static final class ActivityPIPPortrait3e extends Fragment { }
    public static final class ActivityPIPLandscape3e extends Fragment { }
    public static final class ActivityDialog3e extends Fragment { }
    public static final class ActivityDialogLandscape3e extends Fragment { }
    public static final class Service3e extends StubService { }
    public static final class ForegroundService3e extends StubService { }
    public static final class ContentProvider3e extends StubContentProvider { }
    /**
     * Slot 3d (61), fortieth from the top. Integer.parseInt("3d", 16) returns 61.
     * Integer.parseInt("3d") without a radix throws NumberFormatException instead.
     */
    public static final class Activity3d extends Fragment { }
    public static final class ActivityPortrait3d extends Fragment { }
    public static final class ActivityLandscape3d extends Fragment { }
    public static final class ActivityPIP3d extends Fragment { }
    public static final class ActivityPIPPortrait3d extends Fragment { }
    public static final class ActivityPIPLandscape3d extends Fragment { }
    public static final class ActivityDialog3d extends Fragment { }
    public static final class ActivityDialogLandscape3d extends Fragment { }
    public static final class Service3d extends StubService { }
    public static final class ForegroundService3d extends StubService { }
    public static final class ContentProvider3d extends StubContentProvider { }
    /**
     * Slot 3c (60), forty-first from the top. Its value is 3 × 16 + 12.
     */
    public static final class Activity3c extends Fragment { }
    public static final class ActivityPortrait3c extends Fragment { }
    public static final class ActivityLandscape3c extends Fragment { }
    public static final class ActivityPIP3c extends Fragment { }
    public static final class ActivityPIPPortrait3c extends Fragment { }
    public static final class ActivityPIPLandscape3c extends Fragment { }
    public static final class ActivityDialog3c extends Fragment { }
    public static final class ActivityDialogLandscape3c extends Fragment { }
    public static final class Service3c extends StubService { }
    public static final class ForegroundService3c extends StubService { }
    public static final class ContentProvider3c extends StubContentProvider { }
    /**
     * Slot 3b (59), forty-second from the top. This is the slot numbered 59, which shows again why
     * a digits-only suffix such as 59 must not be taken as decimal.
     */
    public static final class Activity3b extends Fragment { }
    public static final class ActivityPortrait3b extends Fragment { }
    public static final class ActivityLandscape3b extends Fragment { }
    public static final class ActivityPIP3b extends Fragment { }
    public static final class ActivityPIPPortrait3b extends Fragment { }
    public static final class ActivityPIPLandscape3b extends Fragment { }
    public static final class ActivityDialog3b extends Fragment { }
    public static final class ActivityDialogLandscape3b extends Fragment { }
    public static final class Service3b extends StubService { }
    public static final class ForegroundService3b extends StubService { }
    public static final class ContentProvider3b extends StubContentProvider { }
    /**
     * Slot 3a (58), forty-third from the top. All eight Fragment stubs here, from Activity3a
     * through ActivityDialogLandscape3a, share one superclass, so code holding any of them as a
     * Fragment cannot tell them apart by behavior.
     */
    public static final class Activity3a extends Fragment { }
    public static final class ActivityPortrait3a extends Fragment { }
    public static final class ActivityLandscape3a extends Fragment { }
    public static final class ActivityPIP3a extends Fragment { }
    public static final class ActivityPIPPortrait3a extends Fragment { }
    public static final class ActivityPIPLandscape3a extends Fragment { }
    public static final class ActivityDialog3a extends Fragment { }
    public static final class ActivityDialogLandscape3a extends Fragment { }
    public static final class Service3a extends StubService { }
    public static final class ForegroundService3a extends StubService { }
    public static final class ContentProvider3a extends StubContentProvider { }
    /**
     * Slot 39 (57), forty-fourth from the top. The value comes from 3 × 16 + 9.
     */
    public static final class Activity39 extends Fragment { }
    public static final class ActivityPortrait39 extends Fragment { }
    public static final class ActivityLandscape39 extends Fragment { }
    public static final class ActivityPIP39 extends Fragment { }
    public static final class ActivityPIPPortrait39 extends Fragment { }
    public static final class ActivityPIPLandscape39 extends Fragment { }
    public static final class ActivityDialog39 extends Fragment { }
    public static final class ActivityDialogLandscape39 extends Fragment { }
    public static final class Service39 extends StubService { }
    public static final class ForegroundService39 extends StubService { }
    public static final class ContentProvider39 extends StubContentProvider { }
    /**
     * Slot 38 (56), forty-fifth from the top. Its ForegroundService38 and Service38 stubs, like
     * every slot's pair, subclass StubService directly rather than one another.
     */
    public static final class Activity38 extends Fragment { }
    public static final class ActivityPortrait38 extends Fragment { }
    public static final class ActivityLandscape38 extends Fragment { }
    public static final class ActivityPIP38 extends Fragment { }
    public static final class ActivityPIPPortrait38 extends Fragment { }
    public static final class ActivityPIPLandscape38 extends Fragment { }
    public static final class ActivityDialog38 extends Fragment { }
    public static final class ActivityDialogLandscape38 extends Fragment { }
    public static final class Service38 extends StubService { }
    public static final class ForegroundService38 extends StubService { }
    public static final class ContentProvider38 extends StubContentProvider { }
    /**
     * Slot 37 (55), forty-sixth from the top. Reading the suffix 55 as decimal would lead here,
     * which is why slot 55 (85) notes the risk.
     */
    public static final class Activity37 extends Fragment { }
    public static final class ActivityPortrait37 extends Fragment { }
    public static final class ActivityLandscape37 extends Fragment { }
    public static final class ActivityPIP37 extends Fragment { }
    public static final class ActivityPIPPortrait37 extends Fragment { }
    public static final class ActivityPIPLandscape37 extends Fragment { }
    public static final class ActivityDialog37 extends Fragment { }
    public static final class ActivityDialogLandscape37 extends Fragment { }
    public static final class Service37 extends StubService { }
    public static final class ForegroundService37 extends StubService { }
    public static final class ContentProvider37 extends StubContentProvider { }
    /**
     * Slot 36 (54), forty-seventh from the top. A lookup for index 54 formats it as 36 and appends
     * that to the chosen prefix, for example Service36.
     */
    public static final class Activity36 extends Fragment { }
    public static final class ActivityPortrait36 extends Fragment { }
    public static final class ActivityLandscape36 extends Fragment { }
    public static final class ActivityPIP36 extends Fragment { }
    public static final class ActivityPIPPortrait36 extends Fragment { }
    public static final class ActivityPIPLandscape36 extends Fragment { }
    public static final class ActivityDialog36 extends Fragment { }
    public static final class ActivityDialogLandscape36 extends Fragment { }
    public static final class Service36 extends StubService { }
    public static final class ForegroundService36 extends StubService { }
    public static final class ContentProvider36 extends StubContentProvider { }
    /**
     * Slot 35 (53), forty-eighth from the top. It is one of the eleven slots whose suffix uses
     * only the digits 3 and 0 through 9, from 30 to 39. That run and the letter run 3a through 3f
     * make up the sixteen slots beginning with 3.
     */
    public static final class Activity35 extends Fragment { }
    public static final class ActivityPortrait35 extends Fragment { }
    public static final class ActivityLandscape35 extends Fragment { }
    public static final class ActivityPIP35 extends Fragment { }
    public static final class ActivityPIPPortrait35 extends Fragment { }
    public static final class ActivityPIPLandscape35 extends Fragment { }
    public static final class ActivityDialog35 extends Fragment { }
    public static final class ActivityDialogLandscape35 extends Fragment { }
    public static final class Service35 extends StubService { }
    public static final class ForegroundService35 extends StubService { }
    public static final class ContentProvider35 extends StubContentProvider { }
    /**
     * Slot 34 (52), forty-ninth from the top. Its value, 3 × 16 + 4, is 52.
     */
    public static final class Activity34 extends Fragment { }
    public static final class ActivityPortrait34 extends Fragment { }
    public static final class ActivityLandscape34 extends Fragment { }
    public static final class ActivityPIP34 extends Fragment { }
    public static final class ActivityPIPPortrait34 extends Fragment { }
    public static final class ActivityPIPLandscape34 extends Fragment { }
    public static final class ActivityDialog34 extends Fragment { }
    public static final class ActivityDialogLandscape34 extends Fragment { }
    public static final class Service34 extends StubService { }
    public static final class ForegroundService34 extends StubService { }
    public static final class ContentProvider34 extends StubContentProvider { }
    /**
     * Slot 33 (51), fiftieth from the top and the last slot of the upper half. Slots 64 through 33
     * come before it, and slots 32 through 01 after.
     */
    public static final class Activity33 extends Fragment { }
    public static final class ActivityPortrait33 extends Fragment { }
    public static final class ActivityLandscape33 extends Fragment { }
    public static final class ActivityPIP33 extends Fragment { }
    public static final class ActivityPIPPortrait33 extends Fragment { }
    public static final class ActivityPIPLandscape33 extends Fragment { }
    public static final class ActivityDialog33 extends Fragment { }
    public static final class ActivityDialogLandscape33 extends Fragment { }
    public static final class Service33 extends StubService { }
    public static final class ForegroundService33 extends StubService { }
    public static final class ContentProvider33 extends StubContentProvider { }
    /**
     * Slot 32 (50), fifty-first from the top and the first of the lower half of the pool. Its
     * value is 3 × 16 + 2.
     */
    public static final class Activity32 extends Fragment { }
    public static final class ActivityPortrait32 extends Fragment { }
    public static final class ActivityLandscape32 extends Fragment { }
    public static final class ActivityPIP32 extends Fragment { }
    public static final class ActivityPIPPortrait32 extends Fragment { }
    public static final class ActivityPIPLandscape32 extends Fragment { }
    public static final class ActivityDialog32 extends Fragment { }
    public static final class ActivityDialogLandscape32 extends Fragment { }
    public static final class Service32 extends StubService { }
    public static final class ForegroundService32 extends StubService { }
    public static final class ContentProvider32 extends StubContentProvider { }
    /**
     * Slot 31 (49), fifty-second from the top. Integer.parseInt("31", 16) gives 49, inside the
     * range 1 through stubLimit.
     */
    public static final class Activity31 extends Fragment { }
    public static final class ActivityPortrait31 extends Fragment { }
    public static final class ActivityLandscape31 extends Fragment { }
    public static final class ActivityPIP31 extends Fragment { }
    public static final class ActivityPIPPortrait31 extends Fragment { }
    public static final class ActivityPIPLandscape31 extends Fragment { }
    public static final class ActivityDialog31 extends Fragment { }
    public static final class ActivityDialogLandscape31 extends Fragment { }
    public static final class Service31 extends StubService { }
    public static final class ForegroundService31 extends StubService { }
    public static final class ContentProvider31 extends StubContentProvider { }
    /**
     * Slot 30 (48 = 3 × 16), fifty-third from the top. It ends the run of sixteen slots beginning
     * with 3.
     */
    public static final class Activity30 extends Fragment { }
    public static final class ActivityPortrait30 extends Fragment { }
    public static final class ActivityLandscape30 extends Fragment { }
    public static final class ActivityPIP30 extends Fragment { }
    public static final class ActivityPIPPortrait30 extends Fragment { }
    public static final class ActivityPIPLandscape30 extends Fragment { }
    public static final class ActivityDialog30 extends Fragment { }
    public static final class ActivityDialogLandscape30 extends Fragment { }
    public static final class Service30 extends StubService { }
    public static final class ForegroundService30 extends StubService { }
    public static final class ContentProvider30 extends StubContentProvider { }
    /**
     * Slot 2f (47), fifty-fourth from the top. It starts the run of sixteen slots beginning with
     * 2, from 2f down to 20.
     */
    public static final class Activity2f extends Fragment { }
    public static final class ActivityPortrait2f extends Fragment { }
    public static final class ActivityLandscape2f extends Fragment { }
    public static final class ActivityPIP2f extends Fragment { }
    public static final class ActivityPIPPortrait2f extends Fragment { }
    public static final class ActivityPIPLandscape2f extends Fragment { }
    public static final class ActivityDialog2f extends Fragment { }
    public static final class ActivityDialogLandscape2f extends Fragment { }
    public static final class Service2f extends StubService { }
    public static final class ForegroundService2f extends StubService { }
    public static final class ContentProvider2f extends StubContentProvider { }
    /**
     * Slot 2e (46), fifty-fifth from the top. Its ContentProvider2e is, like each slot's last
     * stub, the only StubContentProvider subclass carrying this suffix.
     */
    public static final class Activity2e extends Fragment { }
    public static final class ActivityPortrait2e extends Fragment { }
    public static final class ActivityLandscape2e extends Fragment { }
    public static final class ActivityPIP2e extends Fragment { }
    public static final class ActivityPIPPortrait2e extends Fragment { }
    public static final class ActivityPIPLandscape2e extends Fragment { }
    public static final class ActivityDialog2e extends Fragment { }
    public static final class ActivityDialogLandscape2e extends Fragment { }
    public static final class Service2e extends StubService { }
    public static final class ForegroundService2e extends StubService { }
    public static final class ContentProvider2e extends StubContentProvider { }
    /**
     * Slot 2d (45), fifty-sixth from the top. The value is 2 × 16 + 13, since d stands for 13 in
     * hexadecimal.
     */
    public static final class Activity2d extends Fragment { }
    public static final class ActivityPortrait2d extends Fragment { }
    public static final class ActivityLandscape2d extends Fragment { }
    public static final class ActivityPIP2d extends Fragment { }
    public static final class ActivityPIPPortrait2d extends Fragment { }
    public static final class ActivityPIPLandscape2d extends Fragment { }
    public static final class ActivityDialog2d extends Fragment { }
    public static final class ActivityDialogLandscape2d extends Fragment { }
    public static final class Service2d extends StubService { }
    public static final class ForegroundService2d extends StubService { }
    public static final class ContentProvider2d extends StubContentProvider { }
    /**
     * Slot 2c (44), fifty-seventh from the top. A name such as ActivityPIPPortrait2c carries its
     * slot only in the last two characters, so the prefix part never contains slot information.
     */
    public static final class Activity2c extends Fragment { }
    public static final class ActivityPortrait2c extends Fragment { }
    public static final class ActivityLandscape2c extends Fragment { }
    public static final class ActivityPIP2c extends Fragment { }
    public static final class ActivityPIPPortrait2c extends Fragment { }
    public static final class ActivityPIPLandscape2c extends Fragment { }
    public static final class ActivityDialog2c extends Fragment { }
    public static final class ActivityDialogLandscape2c extends Fragment { }
    public static final class Service2c extends StubService { }
    public static final class ForegroundService2c extends StubService { }
    public static final class ContentProvider2c extends StubContentProvider { }
    /**
     * Slot 2b (43), fifty-eighth from the top. Its value comes from 2 × 16 + 11.
     */
    public static final class Activity2b extends Fragment { }
    public static final class ActivityPortrait2b extends Fragment { }
    public static final class ActivityLandscape2b extends Fragment { }
    public static final class ActivityPIP2b extends Fragment { }
    public static final class ActivityPIPPortrait2b extends Fragment { }
    public static final class ActivityPIPLandscape2b extends Fragment { }
    public static final class ActivityDialog2b extends Fragment { }
    public static final class ActivityDialogLandscape2b extends Fragment { }
    public static final class Service2b extends StubService { }
    public static final class ForegroundService2b extends StubService { }
    public static final class ContentProvider2b extends StubContentProvider { }
    /**
     * Slot 2a (42), fifty-ninth from the top. Integer.toHexString(42) returns 2a. Since 42 is at
     * least 16, no padding is needed here.
     */
    public static final class Activity2a extends Fragment { }
    public static final class ActivityPortrait2a extends Fragment { }
    public static final class ActivityLandscape2a extends Fragment { }
    public static final class ActivityPIP2a extends Fragment { }
    public static final class ActivityPIPPortrait2a extends Fragment { }
    public static final class ActivityPIPLandscape2a extends Fragment { }
    public static final class ActivityDialog2a extends Fragment { }
    public static final class ActivityDialogLandscape2a extends Fragment { }
    public static final class Service2a extends StubService { }
    public static final class ForegroundService2a extends StubService { }
    public static final class ContentProvider2a extends StubContentProvider { }
    /**
     * Slot 29 (41), sixtieth from the top. It is another digits-only suffix to be read as
     * hexadecimal: 2 × 16 + 9.
     */
    public static final class Activity29 extends Fragment { }
    public static final class ActivityPortrait29 extends Fragment { }
    public static final class ActivityLandscape29 extends Fragment { }
    public static final class ActivityPIP29 extends Fragment { }
    public static final class ActivityPIPPortrait29 extends Fragment { }
    public static final class ActivityPIPLandscape29 extends Fragment { }
    public static final class ActivityDialog29 extends Fragment { }
    public static final class ActivityDialogLandscape29 extends Fragment { }
    public static final class Service29 extends StubService { }
    public static final class ForegroundService29 extends StubService { }
    public static final class ContentProvider29 extends StubContentProvider { }
    /**
     * Slot 28 (40), sixty-first from the top. Its value is 2 × 16 + 8.
     */
    public static final class Activity28 extends Fragment { }
    public static final class ActivityPortrait28 extends Fragment { }
    public static final class ActivityLandscape28 extends Fragment { }
    public static final class ActivityPIP28 extends Fragment { }
    public static final class ActivityPIPPortrait28 extends Fragment { }
    public static final class ActivityPIPLandscape28 extends Fragment { }
    public static final class ActivityDialog28 extends Fragment { }
    public static final class ActivityDialogLandscape28 extends Fragment { }
    public static final class Service28 extends StubService { }
    public static final class ForegroundService28 extends StubService { }
    public static final class ContentProvider28 extends StubContentProvider { }
    /**
     * Slot 27 (39), sixty-second from the top. Its value is 2 × 16 + 7.
     */
    public static final class Activity27 extends Fragment { }
    public static final class ActivityPortrait27 extends Fragment { }
    public static final class ActivityLandscape27 extends Fragment { }
    public static final class ActivityPIP27 extends Fragment { }
    public static final class ActivityPIPPortrait27 extends Fragment { }
    public static final class ActivityPIPLandscape27 extends Fragment { }
    public static final class ActivityDialog27 extends Fragment { }
    public static final class ActivityDialogLandscape27 extends Fragment { }
    public static final class Service27 extends StubService { }
    public static final class ForegroundService27 extends StubService { }
    public static final class ContentProvider27 extends StubContentProvider { }
    /**
     * Slot 26 (38), sixty-third from the top. Like all other slots it declares exactly eleven
     * stubs, keeping the 100 × 11 = 1100 total.
     */
    public static final class Activity26 extends Fragment { }
    public static final class ActivityPortrait26 extends Fragment { }
    public static final class ActivityLandscape26 extends Fragment { }
    public static final class ActivityPIP26 extends Fragment { }
    public static final class ActivityPIPPortrait26 extends Fragment { }
    public static final class ActivityPIPLandscape26 extends Fragment { }
    public static final class ActivityDialog26 extends Fragment { }
    public static final class ActivityDialogLandscape26 extends Fragment { }
    public static final class Service26 extends StubService { }
    public static final class ForegroundService26 extends StubService { }
    public static final class ContentProvider26 extends StubContentProvider { }
    /**
     * Slot 25 (37), sixty-fourth from the top. Its value is 2 × 16 + 5.
     */
    public static final class Activity25 extends Fragment { }
    public static final class ActivityPortrait25 extends Fragment { }
    public static final class ActivityLandscape25 extends Fragment { }
    public static final class ActivityPIP25 extends Fragment { }
    public static final class ActivityPIPPortrait25 extends Fragment { }
    public static final class ActivityPIPLandscape25 extends Fragment { }
    public static final class ActivityDialog25 extends Fragment { }
    public static final class ActivityDialogLandscape25 extends Fragment { }
    public static final class Service25 extends StubService { }
    public static final class ForegroundService25 extends StubService { }
    public static final class ContentProvider25 extends StubContentProvider { }
    /**
     * Slot 24 (36), sixty-fifth from the top. Its value is 2 × 16 + 4.
     */
    public static final class Activity24 extends Fragment { }
    public static final class ActivityPortrait24 extends Fragment { }
    public static final class ActivityLandscape24 extends Fragment { }
    public static final class ActivityPIP24 extends Fragment { }
    public static final class ActivityPIPPortrait24 extends Fragment { }
    public static final class ActivityPIPLandscape24 extends Fragment { }
    public static final class ActivityDialog24 extends Fragment { }
    public static final class ActivityDialogLandscape24 extends Fragment { }
    public static final class Service24 extends StubService { }
    public static final class ForegroundService24 extends StubService { }
    public static final class ContentProvider24 extends StubContentProvider { }
    /**
     * Slot 23 (35), sixty-sixth from the top. Its value is 2 × 16 + 3.
     */
    public static final class Activity23 extends Fragment { }
    public static final class ActivityPortrait23 extends Fragment { }
    public static final class ActivityLandscape23 extends Fragment { }
    public static final class ActivityPIP23 extends Fragment { }
    public static final class ActivityPIPPortrait23 extends Fragment { }
    public static final class ActivityPIPLandscape23 extends Fragment { }
    public static final class ActivityDialog23 extends Fragment { }
    public static final class ActivityDialogLandscape23 extends Fragment { }
    public static final class Service23 extends StubService { }
    public static final class ForegroundService23 extends StubService { }
    public static final class ContentProvider23 extends StubContentProvider { }
    /**
     * Slot 22 (34), sixty-seventh from the top. Its value is 2 × 16 + 2.
     */
    public static final class Activity22 extends Fragment { }
    public static final class ActivityPortrait22 extends Fragment { }
    public static final class ActivityLandscape22 extends Fragment { }
    public static final class ActivityPIP22 extends Fragment { }
    public static final class ActivityPIPPortrait22 extends Fragment { }
    public static final class ActivityPIPLandscape22 extends Fragment { }
    public static final class ActivityDialog22 extends Fragment { }
    public static final class ActivityDialogLandscape22 extends Fragment { }
    public static final class Service22 extends StubService { }
    public static final class ForegroundService22 extends StubService { }
    public static final class ContentProvider22 extends StubContentProvider { }
    /**
     * Slot 21 (33), sixty-eighth from the top. Its value is 2 × 16 + 1.
     */
    public static final class Activity21 extends Fragment { }
    public static final class ActivityPortrait21 extends Fragment { }
    public static final class ActivityLandscape21 extends Fragment { }
    public static final class ActivityPIP21 extends Fragment { }
    public static final class ActivityPIPPortrait21 extends Fragment { }
    public static final class ActivityPIPLandscape21 extends Fragment { }
    public static final class ActivityDialog21 extends Fragment { }
    public static final class ActivityDialogLandscape21 extends Fragment { }
    public static final class Service21 extends StubService { }
    public static final class ForegroundService21 extends StubService { }
    public static final class ContentProvider21 extends StubContentProvider { }
    /**
     * Slot 20 (32 = 2 × 16), sixty-ninth from the top. It closes the run beginning with 2.
     */
    public static final class Activity20 extends Fragment { }
    public static final class ActivityPortrait20 extends Fragment { }
    public static final class ActivityLandscape20 extends Fragment { }
    public static final class ActivityPIP20 extends Fragment { }
    public static final class ActivityPIPPortrait20 extends Fragment { }
    public static final class ActivityPIPLandscape20 extends Fragment { }
    public static final class ActivityDialog20 extends Fragment { }
    public static final class ActivityDialogLandscape20 extends Fragment { }
    public static final class Service20 extends StubService { }
    public static final class ForegroundService20 extends StubService { }
    public static final class ContentProvider20 extends StubContentProvider { }
    /**
     * Slot 1f (31), seventieth from the top. It starts the last run of sixteen two-digit suffixes,
     * 1f down to 10. Below that, the single-digit values take a padding zero.
     */
    public static final class Activity1f extends Fragment { }
    public static final class ActivityPortrait1f extends Fragment { }
    public static final class ActivityLandscape1f extends Fragment { }
    public static final class ActivityPIP1f extends Fragment { }
    public static final class ActivityPIPPortrait1f extends Fragment { }
    public static final class ActivityPIPLandscape1f extends Fragment { }
    public static final class ActivityDialog1f extends Fragment { }
    public static final class ActivityDialogLandscape1f extends Fragment { }
    public static final class Service1f extends StubService { }
    public static final class ForegroundService1f extends StubService { }
    public static final class ContentProvider1f extends StubContentProvider { }
    /**
     * Slot 1e (30), seventy-first from the top. Its value is 16 + 14.
     */
    public static final class Activity1e extends Fragment { }
    public static final class ActivityPortrait1e extends Fragment { }
    public static final class ActivityLandscape1e extends Fragment { }
    public static final class ActivityPIP1e extends Fragment { }
    public static final class ActivityPIPPortrait1e extends Fragment { }
    public static final class ActivityPIPLandscape1e extends Fragment { }
    public static final class ActivityDialog1e extends Fragment { }
    public static final class ActivityDialogLandscape1e extends Fragment { }
    public static final class Service1e extends StubService { }
    public static final class ForegroundService1e extends StubService { }
    public static final class ContentProvider1e extends StubContentProvider { }
    /**
     * Slot 1d (29), seventy-second from the top. Its value is 16 + 13.
     */
    public static final class Activity1d extends Fragment { }
    public static final class ActivityPortrait1d extends Fragment { }
    public static final class ActivityLandscape1d extends Fragment { }
    public static final class ActivityPIP1d extends Fragment { }
    public static final class ActivityPIPPortrait1d extends Fragment { }
    public static final class ActivityPIPLandscape1d extends Fragment { }
    public static final class ActivityDialog1d extends Fragment { }
    public static final class ActivityDialogLandscape1d extends Fragment { }
    public static final class Service1d extends StubService { }
    public static final class ForegroundService1d extends StubService { }
    public static final class ContentProvider1d extends StubContentProvider { }
    /**
     * Slot 1c (28), seventy-third from the top. Its value is 16 + 12.
     */
    public static final class Activity1c extends Fragment { }
    public static final class ActivityPortrait1c extends Fragment { }
    public static final class ActivityLandscape1c extends Fragment { }
    public static final class ActivityPIP1c extends Fragment { }
    public static final class ActivityPIPPortrait1c extends Fragment { }
    public static final class ActivityPIPLandscape1c extends Fragment { }
    public static final class ActivityDialog1c extends Fragment { }
    public static final class ActivityDialogLandscape1c extends Fragment { }
    public static final class Service1c extends StubService { }
    public static final class ForegroundService1c extends StubService { }
    public static final class ContentProvider1c extends StubContentProvider { }
    /**
     * Slot 1b (27), seventy-fourth from the top. Its value is 16 + 11.
     */
    public static final class Activity1b extends Fragment { }
    public static final class ActivityPortrait1b extends Fragment { }
    public static final class ActivityLandscape1b extends Fragment { }
    public static final class ActivityPIP1b extends Fragment { }
    public static final class ActivityPIPPortrait1b extends Fragment { }
    public static final class ActivityPIPLandscape1b extends Fragment { }
    public static final class ActivityDialog1b extends Fragment { }
    public static final class ActivityDialogLandscape1b extends Fragment { }
    public static final class Service1b extends StubService { }
    public static final class ForegroundService1b extends StubService { }
    public static final class ContentProvider1b extends StubContentProvider { }
    /**
     * Slot 1a (26), seventy-fifth from the top. Its value is 16 + 10.
     */
    public static final class Activity1a extends Fragment { }
    public static final class ActivityPortrait1a extends Fragment { }
    public static final class ActivityLandscape1a extends Fragment { }
    public static final class ActivityPIP1a extends Fragment { }
    public static final class ActivityPIPPortrait1a extends Fragment { }
    public static final class ActivityPIPLandscape1a extends Fragment { }
    public static final class ActivityDialog1a extends Fragment { }
    public static final class ActivityDialogLandscape1a extends Fragment { }
    public static final class Service1a extends StubService { }
    public static final class ForegroundService1a extends StubService { }
    public static final class ContentProvider1a extends StubContentProvider { }
    /**
     * Slot 19 (25), seventy-sixth from the top. Its digits-only suffix reads as 16 + 9, not
     * nineteen.
     */
    public static final class Activity19 extends Fragment { }
    public static final class ActivityPortrait19 extends Fragment { }
    public static final class ActivityLandscape19 extends Fragment { }
    public static final class ActivityPIP19 extends Fragment { }
    public static final class ActivityPIPPortrait19 extends Fragment { }
    public static final class ActivityPIPLandscape19 extends Fragment { }
    public static final class ActivityDialog19 extends Fragment { }
    public static final class ActivityDialogLandscape19 extends Fragment { }
    public static final class Service19 extends StubService { }
    public static final class ForegroundService19 extends StubService { }
    public static final class ContentProvider19 extends StubContentProvider { }
    /**
     * Slot 18 (24), seventy-seventh from the top. Its value is 16 + 8.
     */
    public static final class Activity18 extends Fragment { }
    public static final class ActivityPortrait18 extends Fragment { }
    public static final class ActivityLandscape18 extends Fragment { }
    public static final class ActivityPIP18 extends Fragment { }
    public static final class ActivityPIPPortrait18 extends Fragment { }
    public static final class ActivityPIPLandscape18 extends Fragment { }
    public static final class ActivityDialog18 extends Fragment { }
    public static final class ActivityDialogLandscape18 extends Fragment { }
    public static final class Service18 extends StubService { }
    public static final class ForegroundService18 extends StubService { }
    public static final class ContentProvider18 extends StubContentProvider { }
    /**
     * Slot 17 (23), seventy-eighth from the top. Its value is 16 + 7.
     */
    public static final class Activity17 extends Fragment { }
    public static final class ActivityPortrait17 extends Fragment { }
    public static final class ActivityLandscape17 extends Fragment { }
    public static final class ActivityPIP17 extends Fragment { }
    public static final class ActivityPIPPortrait17 extends Fragment { }
    public static final class ActivityPIPLandscape17 extends Fragment { }
    public static final class ActivityDialog17 extends Fragment { }
    public static final class ActivityDialogLandscape17 extends Fragment { }
    public static final class Service17 extends StubService { }
    public static final class ForegroundService17 extends StubService { }
    public static final class ContentProvider17 extends StubContentProvider { }
    /**
     * Slot 16 (22), seventy-ninth from the top. Its value is 16 + 6.
     */
    public static final class Activity16 extends Fragment { }
    public static final class ActivityPortrait16 extends Fragment { }
    public static final class ActivityLandscape16 extends Fragment { }
    public static final class ActivityPIP16 extends Fragment { }
    public static final class ActivityPIPPortrait16 extends Fragment { }
    public static final class ActivityPIPLandscape16 extends Fragment { }
    public static final class ActivityDialog16 extends Fragment { }
    public static final class ActivityDialogLandscape16 extends Fragment { }
    public static final class Service16 extends StubService { }
    public static final class ForegroundService16 extends StubService { }
    public static final class ContentProvider16 extends StubContentProvider { }
    /**
     * Slot 15 (21), eightieth from the top. Its value is 16 + 5.
     */
    public static final class Activity15 extends Fragment { }
    public static final class ActivityPortrait15 extends Fragment { }
    public static final class ActivityLandscape15 extends Fragment { }
    public static final class ActivityPIP15 extends Fragment { }
    public static final class ActivityPIPPortrait15 extends Fragment { }
    public static final class ActivityPIPLandscape15 extends Fragment { }
    public static final class ActivityDialog15 extends Fragment { }
    public static final class ActivityDialogLandscape15 extends Fragment { }
    public static final class Service15 extends StubService { }
    public static final class ForegroundService15 extends StubService { }
    public static final class ContentProvider15 extends StubContentProvider { }
    /**
     * Slot 14 (20), eighty-first from the top. Its value is 16 + 4.
     */
    public static final class Activity14 extends Fragment { }
    public static final class ActivityPortrait14 extends Fragment { }
    public static final class ActivityLandscape14 extends Fragment { }
    public static final class ActivityPIP14 extends Fragment { }
    public static final class ActivityPIPPortrait14 extends Fragment { }
    public static final class ActivityPIPLandscape14 extends Fragment { }
    public static final class ActivityDialog14 extends Fragment { }
    public static final class ActivityDialogLandscape14 extends Fragment { }
    public static final class Service14 extends StubService { }
    public static final class ForegroundService14 extends StubService { }
    public static final class ContentProvider14 extends StubContentProvider { }
    /**
     * Slot 13 (19), eighty-second from the top. Its value is 16 + 3.
     */
    public static final class Activity13 extends Fragment { }
    public static final class ActivityPortrait13 extends Fragment { }
    public static final class ActivityLandscape13 extends Fragment { }
    public static final class ActivityPIP13 extends Fragment { }
    public static final class ActivityPIPPortrait13 extends Fragment { }
    public static final class ActivityPIPLandscape13 extends Fragment { }
    public static final class ActivityDialog13 extends Fragment { }
    public static final class ActivityDialogLandscape13 extends Fragment { }
    public static final class Service13 extends StubService { }
    public static final class ForegroundService13 extends StubService { }
    public static final class ContentProvider13 extends StubContentProvider { }
    /**
     * Slot 12 (18), eighty-third from the top. Its value is 16 + 2.
     */
    public static final class Activity12 extends Fragment { }
    public static final class ActivityPortrait12 extends Fragment { }
    public static final class ActivityLandscape12 extends Fragment { }
    public static final class ActivityPIP12 extends Fragment { }
    public static final class ActivityPIPPortrait12 extends Fragment { }
    public static final class ActivityPIPLandscape12 extends Fragment { }
    public static final class ActivityDialog12 extends Fragment { }
    public static final class ActivityDialogLandscape12 extends Fragment { }
    public static final class Service12 extends StubService { }
    public static final class ForegroundService12 extends StubService { }
    public static final class ContentProvider12 extends StubContentProvider { }
    /**
     * Slot 11 (17), eighty-fourth from the top. Its value is 16 + 1.
     */
    public static final class Activity11 extends Fragment { }
    public static final class ActivityPortrait11 extends Fragment { }
    public static final class ActivityLandscape11 extends Fragment { }
    public static final class ActivityPIP11 extends Fragment { }
    public static final class ActivityPIPPortrait11 extends Fragment { }
    public static final class ActivityPIPLandscape11 extends Fragment { }
    public static final class ActivityDialog11 extends Fragment { }
    public static final class ActivityDialogLandscape11 extends Fragment { }
    public static final class Service11 extends StubService { }
    public static final class ForegroundService11 extends StubService { }
    public static final class ContentProvider11 extends StubContentProvider { }
    /**
     * Slot 10 (16), eighty-fifth from the top. It is the lowest slot whose hexadecimal form needs
     * two digits without padding.
     */
    public static final class Activity10 extends Fragment { }
    public static final class ActivityPortrait10 extends Fragment { }
    public static final class ActivityLandscape10 extends Fragment { }
    public static final class ActivityPIP10 extends Fragment { }
    public static final class ActivityPIPPortrait10 extends Fragment { }
    public static final class ActivityPIPLandscape10 extends Fragment { }
    public static final class ActivityDialog10 extends Fragment { }
    public static final class ActivityDialogLandscape10 extends Fragment { }
    public static final class Service10 extends StubService { }
    public static final class ForegroundService10 extends StubService { }
    public static final class ContentProvider10 extends StubContentProvider { }
    /**
     * Slot 0f (15), eighty-sixth from the top and the first padded suffix. Integer.toHexString(15)
     * returns f, so a name built with it, such as Activityf, matches no class.
     * String.format("%02x", 15) returns 0f, which does match.
     */
    public static final class Activity0f extends Fragment { }
    public static final class ActivityPortrait0f extends Fragment { }
    public static final class ActivityLandscape0f extends Fragment { }
    public static final class ActivityPIP0f extends Fragment { }
    public static final class ActivityPIPPortrait0f extends Fragment { }
    public static final class ActivityPIPLandscape0f extends Fragment { }
    public static final class ActivityDialog0f extends Fragment { }
    public static final class ActivityDialogLandscape0f extends Fragment { }
    public static final class Service0f extends StubService { }
    public static final class ForegroundService0f extends StubService { }
    public static final class ContentProvider0f extends StubContentProvider { }
    /**
     * Slot 0e (14), eighty-seventh from the top. Its suffix keeps the padding zero, so a lookup
     * must produce 0e, not e.
     */
    public static final class Activity0e extends Fragment { }
    public static final class ActivityPortrait0e extends Fragment { }
    public static final class ActivityLandscape0e extends Fragment { }
    public static final class ActivityPIP0e extends Fragment { }
    public static final class ActivityPIPPortrait0e extends Fragment { }
    public static final class ActivityPIPLandscape0e extends Fragment { }
    public static final class ActivityDialog0e extends Fragment { }
    public static final class ActivityDialogLandscape0e extends Fragment { }
    public static final class Service0e extends StubService { }
    public static final class ForegroundService0e extends StubService { }
    public static final class ContentProvider0e extends StubContentProvider { }
    /**
     * Slot 0d (13), eighty-eighth from the top. Integer.parseInt("0d", 16) returns 13; the leading
     * zero does not affect parsing.
     */
    public static final class Activity0d extends Fragment { }
    public static final class ActivityPortrait0d extends Fragment { }
    public static final class ActivityLandscape0d extends Fragment { }
    public static final class ActivityPIP0d extends Fragment { }
    public static final class ActivityPIPPortrait0d extends Fragment { }
    public static final class ActivityPIPLandscape0d extends Fragment { }
    public static final class ActivityDialog0d extends Fragment { }
    public static final class ActivityDialogLandscape0d extends Fragment { }
    public static final class Service0d extends StubService { }
    public static final class ForegroundService0d extends StubService { }
    public static final class ContentProvider0d extends StubContentProvider { }
    /**
     * Slot 0c (12), eighty-ninth from the top. Its padded suffix is 0c.
     */
    public static final class Activity0c extends Fragment { }
    public static final class ActivityPortrait0c extends Fragment { }
    public static final class ActivityLandscape0c extends Fragment { }
    public static final class ActivityPIP0c extends Fragment { }
    public static final class ActivityPIPPortrait0c extends Fragment { }
    public static final class ActivityPIPLandscape0c extends Fragment { }
    public static final class ActivityDialog0c extends Fragment { }
    public static final class ActivityDialogLandscape0c extends Fragment { }
    public static final class Service0c extends StubService { }
    public static final class ForegroundService0c extends StubService { }
    public static final class ContentProvider0c extends StubContentProvider { }
    /**
     * Slot 0b (11), ninetieth from the top. Its padded suffix is 0b.
     */
    public static final class Activity0b extends Fragment { }
    public static final class ActivityPortrait0b extends Fragment { }
    public static final class ActivityLandscape0b extends Fragment { }
    public static final class ActivityPIP0b extends Fragment { }
    public static final class ActivityPIPPortrait0b extends Fragment { }
    public static final class ActivityPIPLandscape0b extends Fragment { }
    public static final class ActivityDialog0b extends Fragment { }
    public static final class ActivityDialogLandscape0b extends Fragment { }
    public static final class Service0b extends StubService { }
    public static final class ForegroundService0b extends StubService { }
    public static final class ContentProvider0b extends StubContentProvider { }
    /**
     * Slot 0a (10), ninety-first from the top and the last suffix holding a letter.
     * String.format("%02x", 10) gives 0a, the form used in names such as ContentProvider0a.
     */
    public static final class Activity0a extends Fragment { }
    public static final class ActivityPortrait0a extends Fragment { }
    public static final class ActivityLandscape0a extends Fragment { }
    public static final class ActivityPIP0a extends Fragment { }
    public static final class ActivityPIPPortrait0a extends Fragment { }
    public static final class ActivityPIPLandscape0a extends Fragment { }
    public static final class ActivityDialog0a extends Fragment { }
    public static final class ActivityDialogLandscape0a extends Fragment { }
    public static final class Service0a extends StubService { }
    public static final class ForegroundService0a extends StubService { }
    public static final class ContentProvider0a extends StubContentProvider { }
    /**
     * Slot 09 (9), ninety-second from the top. Here the hexadecimal and decimal readings agree,
     * since every slot from 09 down to 01 is below 10.
     */
    public static final class Activity09 extends Fragment { }
    public static final class ActivityPortrait09 extends Fragment { }
    public static final class ActivityLandscape09 extends Fragment { }
    public static final class ActivityPIP09 extends Fragment { }
    public static final class ActivityPIPPortrait09 extends Fragment { }
    public static final class ActivityPIPLandscape09 extends Fragment { }
    public static final class ActivityDialog09 extends Fragment { }
    public static final class ActivityDialogLandscape09 extends Fragment { }
    public static final class Service09 extends StubService { }
    public static final class ForegroundService09 extends StubService { }
    public static final class ContentProvider09 extends StubContentProvider { }
    /**
     * Slot 08 (8), ninety-third from the top. Its suffix keeps the leading zero.
     */
    public static final class Activity08 extends Fragment { }
    public static final class ActivityPortrait08 extends Fragment { }
    public static final class ActivityLandscape08 extends Fragment { }
    public static final class ActivityPIP08 extends Fragment { }
    public static final class ActivityPIPPortrait08 extends Fragment { }
    public static final class ActivityPIPLandscape08 extends Fragment { }
    public static final class ActivityDialog08 extends Fragment { }
    public static final class ActivityDialogLandscape08 extends Fragment { }
    public static final class Service08 extends StubService { }
    public static final class ForegroundService08 extends StubService { }
    public static final class ContentProvider08 extends StubContentProvider { }
    /**
     * Slot 07 (7), ninety-fourth from the top. Its suffix keeps the leading zero.
     */
    public static final class Activity07 extends Fragment { }
    public static final class ActivityPortrait07 extends Fragment { }
    public static final class ActivityLandscape07 extends Fragment { }
    public static final class ActivityPIP07 extends Fragment { }
    public static final class ActivityPIPPortrait07 extends Fragment { }
    public static final class ActivityPIPLandscape07 extends Fragment { }
    public static final class ActivityDialog07 extends Fragment { }
    public static final class ActivityDialogLandscape07 extends Fragment { }
    public static final class Service07 extends StubService { }
    public static final class ForegroundService07 extends StubService { }
    public static final class ContentProvider07 extends StubContentProvider { }
    /**
     * Slot 06 (6), ninety-fifth from the top. It is not the same slot as 60, which is 96.
     */
    public static final class Activity06 extends Fragment { }
    public static final class ActivityPortrait06 extends Fragment { }
    public static final class ActivityLandscape06 extends Fragment { }
    public static final class ActivityPIP06 extends Fragment { }
    public static final class ActivityPIPPortrait06 extends Fragment { }
    public static final class ActivityPIPLandscape06 extends Fragment { }
    public static final class ActivityDialog06 extends Fragment { }
    public static final class ActivityDialogLandscape06 extends Fragment { }
    public static final class Service06 extends StubService { }
    public static final class ForegroundService06 extends StubService { }
    public static final class ContentProvider06 extends StubContentProvider { }
    /**
     * Slot 05 (5), ninety-sixth from the top. Its suffix keeps the leading zero.
     */
    public static final class Activity05 extends Fragment { }
    public static final class ActivityPortrait05 extends Fragment { }
    public static final class ActivityLandscape05 extends Fragment { }
    public static final class ActivityPIP05 extends Fragment { }
    public static final class ActivityPIPPortrait05 extends Fragment { }
    public static final class ActivityPIPLandscape05 extends Fragment { }
    public static final class ActivityDialog05 extends Fragment { }
    public static final class ActivityDialogLandscape05 extends Fragment { }
    public static final class Service05 extends StubService { }
    public static final class ForegroundService05 extends StubService { }
    public static final class ContentProvider05 extends StubContentProvider { }
    /**
     * Slot 04 (4), ninety-seventh from the top. Its suffix keeps the leading zero.
     */
    public static final class Activity04 extends Fragment { }
    public static final class ActivityPortrait04 extends Fragment { }
    public static final class ActivityLandscape04 extends Fragment { }
    public static final class ActivityPIP04 extends Fragment { }
    public static final class ActivityPIPPortrait04 extends Fragment { }
    public static final class ActivityPIPLandscape04 extends Fragment { }
    public static final class ActivityDialog04 extends Fragment { }
    public static final class ActivityDialogLandscape04 extends Fragment { }
    public static final class Service04 extends StubService { }
    public static final class ForegroundService04 extends StubService { }
    public static final class ContentProvider04 extends StubContentProvider { }
    /**
     * Slot 03 (3), ninety-eighth from the top. Its suffix keeps the leading zero.
     */
    public static final class Activity03 extends Fragment { }
    public static final class ActivityPortrait03 extends Fragment { }
    public static final class ActivityLandscape03 extends Fragment { }
    public static final class ActivityPIP03 extends Fragment { }
    public static final class ActivityPIPPortrait03 extends Fragment { }
    public static final class ActivityPIPLandscape03 extends Fragment { }
    public static final class ActivityDialog03 extends Fragment { }
    public static final class ActivityDialogLandscape03 extends Fragment { }
    public static final class Service03 extends StubService { }
    public static final class ForegroundService03 extends StubService { }
    public static final class ContentProvider03 extends StubContentProvider { }
    /**
     * Slot 02 (2), ninety-ninth from the top. Its suffix keeps the leading zero.
     */
    public static final class Activity02 extends Fragment { }
    public static final class ActivityPortrait02 extends Fragment { }
    public static final class ActivityLandscape02 extends Fragment { }
    public static final class ActivityPIP02 extends Fragment { }
    public static final class ActivityPIPPortrait02 extends Fragment { }
    public static final class ActivityPIPLandscape02 extends Fragment { }
    public static final class ActivityDialog02 extends Fragment { }
    public static final class ActivityDialogLandscape02 extends Fragment { }
    public static final class Service02 extends StubService { }
    public static final class ForegroundService02 extends StubService { }
    public static final class ContentProvider02 extends StubContentProvider { }
    /**
     * Slot 01 (1) is the lowest and last slot; no 00 slot is declared. So any index at or below
     * zero, like any index above stubLimit, forms a name that matches no class here.
     */
    public static final class Activity01 extends Fragment { }
    public static final class ActivityPortrait01 extends Fragment { }
    public static final class ActivityLandscape01 extends Fragment { }
    public static final class ActivityPIP01 extends Fragment { }
    public static final class ActivityPIPPortrait01 extends Fragment { }
    public static final class ActivityPIPLandscape01 extends Fragment { }
    public static final class ActivityDialog01 extends Fragment { }
    public static final class ActivityDialogLandscape01 extends Fragment { }
    /**
     * Service01 and ForegroundService01 are the last StubService pair, bringing that total to 200.
     */
    public static final class Service01 extends StubService { }
    public static final class ForegroundService01 extends StubService { }
    /**
     * ContentProvider01 is the hundredth and final StubContentProvider subclass, and the last of
     * the 1100 stubs declared in this holder.
     */
    public static final class ContentProvider01 extends StubContentProvider { }

}
