/*
 * Rewrites intents that pass between apps running in a virtual user space and the host.
 * redirectUri maps file URIs through a native path redirect and sends content URIs of virtual
 * providers to a proxy URI. redirectIntentUris applies that to an intent's data, clip items and
 * the "output" and "android.intent.extra.STREAM" extras. toProxyIntent swaps an intent for one
 * addressed by a proxy action built by getProxyAction and buildProxyAction, while getTaskKey
 * chooses a task grouping key for an activity. packIntentExtras moves extras and options into
 * reserved keys, and restoreExtras merges them back into one bundle on the receiving side; every
 * method reads or updates the two static counters.
 */
package com.calvitia.sdk.proxy;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvitia.sdk.context.AssistContent;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.reflect.android.content.Ref_Intent;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.utils.ContentProviderProxyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class IntentProxyUtils {

    // Shared counters; their parity decides which branches throw.
    private static int flowState;
    private static int flowCounter = 1;


    /**
     * Hands back the very same uri object in every pass-through case, which matters because
     * redirectIntentUris tests for a change with reference inequality (newUri != uri2). File URIs
     * get their path resolved by Native.resolveReRedirect and are rebuilt with Uri.fromFile;
     * content URIs may be rewritten; any other scheme comes back unchanged.
     */
    public static Uri redirectUri(int userId, Uri uri, ComponentName callingActivity) {
        int currentState = flowCounter + 59;
        flowState = currentState % 128;
        if (currentState % 2 == 0) {
            if (TextUtils.equals(uri.getScheme(), "file")) {
                return Uri.fromFile(new java.io.File(Native.resolveReRedirect(uri.getPath())));
            }
            if (TextUtils.equals(uri.getScheme(), "content")) {
                String auth = uri.getAuthority();
                // A content URI with no authority cannot be matched to a provider, so it stays as
                // it is.
                if (auth == null) {
                    return uri;
                }
                // System media, telephony, media documents and contacts authorities pass through
                // untouched, as does the host's own package name plus ".cp_proxy", so a URI
                // already addressed to that authority is never wrapped again.
                if (auth.equals("media") || auth.equals("telephony") || auth.equals("com.android.providers.media.documents") || auth.equals(HostContext.getPackageName() + ".cp_proxy") || auth.equals("com.android.contacts")) {
                    return uri;
                }
                // The virtual package manager for this userId is asked first; the host package
                // manager is consulted only when no virtual provider claims the authority.
                ProviderInfo info = VirtualPackageManagerService.getDefault().resolveContentProvider(auth, 0, userId);
                if (info == null) {
                    // Providers of the host itself are left untouched
                    info = HostPackageManager.getInstance().resolveProvider(auth, 0);
                    if (info != null) {
                        return uri;
                    }
                }
                // Reached when neither package manager knows the authority, and the URI is left as
                // it is.
                if (info == null) {
                    return uri;
                }
                // Both branches build the same proxy URI from userId, the authority and the
                // original uri; callingActivity only decides which counter check runs before the
                // build.
                Uri proxyUri;
                if (callingActivity == null) {
                    proxyUri = ContentProviderProxyUtils.buildProviderProxyUri(userId, auth, uri);
                } else {
                    int newState = flowCounter + 93;
                    flowState = newState % 128;
                    if (newState % 2 != 0) {
                        ContentProviderProxyUtils.buildProviderProxyUri(userId, auth, uri);
                        throw null;
                    }
                    proxyUri = ContentProviderProxyUtils.buildProviderProxyUri(userId, auth, uri);
                }
                return proxyUri;
            }
            int thirdState = flowCounter + 81;
            flowState = thirdState % 128;
            if (thirdState % 2 == 0) {
                return uri;
            }
            throw null;
        }
        TextUtils.equals(uri.getScheme(), "file");
        throw null;
    }

    /**
     * Compares action, data, type, effective package, component and categories in that order using
     * null-safe equality, stopping at the first difference. A null me counts as a match, and so
     * does a null other, which skips every comparison. Action, data, component or category
     * differences return false.
     */
    public static boolean intentsMatch(Intent me, Intent other) {
        int comparisonState = flowCounter + 29;
        flowState = comparisonState % 128;
        if (comparisonState % 2 != 0) {
            int trap = 14 / 0;
            if (me == null) {
                return true;
            }
        } else if (me == null) {
            return true;
        }
        if (other != null) {
            if (!com.calvitia.sdk.compat.PendingIntent.equalsNullSafe(me.getAction(), other.getAction())) {
                return false;
            }
            if (!com.calvitia.sdk.compat.PendingIntent.equalsNullSafe(me.getData(), other.getData())) {
                return false;
            }
            if (!com.calvitia.sdk.compat.PendingIntent.equalsNullSafe(me.getType(), other.getType())) {
                int stateAfterType = flowCounter + 37;
                flowState = stateAfterType % 128;
                return stateAfterType % 2 != 0;
            }
            // The effective package is the explicit package, or the component's package when none
            // is set. For example, package null with component com.a/com.a.X equals package
            // "com.a" with no component.
            String mePkg = me.getPackage();
            if (mePkg == null && me.getComponent() != null) {
                mePkg = me.getComponent().getPackageName();
            }
            String otherPkg = other.getPackage();
            if (otherPkg == null && other.getComponent() != null) {
                otherPkg = other.getComponent().getPackageName();
            }
            if (!com.calvitia.sdk.compat.PendingIntent.equalsNullSafe(mePkg, otherPkg)) {
                int stateAfterPkg = flowCounter + 125;
                flowState = stateAfterPkg % 128;
                return stateAfterPkg % 2 != 0;
            }
            if (!com.calvitia.sdk.compat.PendingIntent.equalsNullSafe(me.getComponent(), other.getComponent())) {
                int stateAfterComponent = flowCounter + 59;
                flowState = stateAfterComponent % 128;
                int componentSignal = stateAfterComponent % 2;
                return false;
            }
            if (!com.calvitia.sdk.compat.PendingIntent.equalsNullSafe(me.getCategories(), other.getCategories())) {
                int stateAfterCategories = flowCounter + 65;
                flowState = stateAfterCategories % 128;
                int categoriesSignal = stateAfterCategories % 2;
                return false;
            }
        }
        return true;
    }

    /**
     * Launch mode 3 is single instance, so the key is unique per activity. For example, package
     * com.a with name com.a.Main gives "-OnlyOneInst-com.a/com.a.Main".
     */
    public static String getTaskKey(ActivityInfo info) {
        if (info.launchMode == 3) {
            return "-OnlyOneInst-" + info.packageName + "/" + info.name;
        }
        // For other modes the activity's own affinity is used first, then the application's
        // affinity, and the package name only when both are null.
        String taskAffinity = info.taskAffinity;
        if (taskAffinity == null) {
            int affinityCheck = flowCounter + 47;
            flowState = affinityCheck % 128;
            int affinitySignal = affinityCheck % 2;
            if (info.applicationInfo.taskAffinity == null) {
                int alternateCheck = flowCounter + 77;
                flowState = alternateCheck % 128;
                if (alternateCheck % 2 == 0) {
                    return info.packageName;
                }
                throw null;
            }
        }
        return taskAffinity != null ? taskAffinity : info.applicationInfo.taskAffinity;
    }

    /**
     * Mutates the given intent in place and returns that same object, with each URI-bearing slot
     * passed through redirectUri.
     */
    public static Intent redirectIntentUris(int userId, Intent intent, ComponentName callingActivity) {
        Uri data = intent.getData();
        if (data != null) {
            int evenOdd = flowCounter + 1;
            flowState = evenOdd % 128;
            if (evenOdd % 2 != 0) {
                // setDataAndType is used because setData alone clears the type, and the type has
                // to survive the rewrite.
                intent.setDataAndType(redirectUri(userId, data, callingActivity), intent.getType());
                int trap = 40 / 0;
            } else {
                intent.setDataAndType(redirectUri(userId, data, callingActivity), intent.getType());
            }
        }
        // getClipData exists only from API 16, so older platforms skip clip handling.
        if (Build.VERSION.SDK_INT >= 16 && intent.getClipData() != null) {
            int clipCheck = flowState + 25;
            flowCounter = clipCheck % 128;
            if (clipCheck % 2 == 0) {
                intent.getClipData().getItemCount();
                throw null;
            }
            ClipData clipData = intent.getClipData();
            if (clipData.getItemCount() >= 0) {
                ClipData.Item item = clipData.getItemAt(0);
                Uri uri2 = item.getUri();
                if (uri2 != null) {
                    Uri newUri = redirectUri(userId, uri2, callingActivity);
                    // A new ClipData is built only if the first item's URI actually changes; after
                    // that, all later items are copied with their URIs redirected. If the first
                    // URI is null or unchanged, later items are left as they are.
                    if (newUri != uri2) {
                        // The rebuilt first item keeps its text, HTML text and intent, and the
                        // original description is reused.
                        ClipData clipData2 = new ClipData(clipData.getDescription(), new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), newUri));
                        int i = 1;
                        while (i < clipData.getItemCount()) {
                            int loopState = flowState + 125;
                            flowCounter = loopState % 128;
                            if (loopState % 2 == 0) {
                                clipData.getItemAt(i).getUri();
                                throw null;
                            }
                            ClipData.Item currentItem = clipData.getItemAt(i);
                            Uri currentUri = currentItem.getUri();
                            if (currentUri != null) {
                                currentUri = redirectUri(userId, currentUri, callingActivity);
                            }
                            // Items whose URI is null are still copied, so the new clip has the
                            // same item count as the old one.
                            clipData2.addItem(new ClipData.Item(currentItem.getText(), currentItem.getHtmlText(), currentItem.getIntent(), currentUri));
                            i++;
                        }
                        intent.setClipData(clipData2);
                    }
                }
            }
        }
        // "output" is the MediaStore capture target key, and it may hold a single Uri or a list of
        // them.
        if (intent.hasExtra("output")) {
            int outputState = flowState + 41;
            flowCounter = outputState % 128;
            if (outputState % 2 == 0) {
                boolean instanceOfUri = intent.getExtras().get("output") instanceof Uri;
                throw null;
            }
            Object outputCheck = intent.getExtras().get("output");
            if (outputCheck instanceof Uri) {
                Uri outputUri = redirectUri(userId, (Uri) outputCheck, callingActivity);
                intent.putExtra("output", outputUri);
            } else if (outputCheck instanceof ArrayList) {
                List<?> list = (List<?>) outputCheck;
                ArrayList<Uri> redirectedUris = new ArrayList<>();
                Iterator<?> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Redirection stops at the first element that is not a Uri, and only the Uris
                    // before it are kept. For example, [u1, "x", u2] becomes a list holding just
                    // the redirected u1, which replaces the original extra.
                    if (!(next instanceof Uri)) break;
                    redirectedUris.add(redirectUri(userId, (Uri) next, callingActivity));
                    int iterState = flowCounter + 69;
                    flowState = iterState % 128;
                    int iterSignal = iterState % 2;
                }
                // An empty result, such as a list that starts with a non-Uri, leaves the extra
                // untouched.
                if (!redirectedUris.isEmpty()) {
                    intent.putParcelableArrayListExtra("output", redirectedUris);
                }
            }
        }
        // The shared-stream extra gets the same single-or-list treatment as "output".
        if (intent.hasExtra("android.intent.extra.STREAM")) {
            Object streamObj = intent.getExtras().get("android.intent.extra.STREAM");
            if (streamObj instanceof Uri) {
                int streamState = flowState + 9;
                flowCounter = streamState % 128;
                if (streamState % 2 == 0) {
                    Uri streamUri = redirectUri(userId, (Uri) streamObj, callingActivity);
                    intent.putExtra("android.intent.extra.STREAM", streamUri);
                    int trap = 22 / 0;
                } else {
                    Uri streamUri2 = redirectUri(userId, (Uri) streamObj, callingActivity);
                    intent.putExtra("android.intent.extra.STREAM", streamUri2);
                }
            } else if (streamObj instanceof ArrayList) {
                List<?> list2 = (List<?>) streamObj;
                ArrayList<Uri> newList = new ArrayList<>();
                Iterator<?> iterator2 = list2.iterator();
                while (true) {
                    if (!iterator2.hasNext()) break;
                    Object next2 = iterator2.next();
                    if (!(next2 instanceof Uri)) break;
                    newList.add(redirectUri(userId, (Uri) next2, callingActivity));
                    int listState = flowCounter + 121;
                    flowState = listState % 128;
                    int listSignal = listState % 2;
                }
                if (!newList.isEmpty()) {
                    int newListState = flowCounter + 29;
                    flowState = newListState % 128;
                    boolean checkAfterList = newListState % 2 == 0;
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", newList);
                    if (!checkAfterList) {
                        throw null;
                    }
                }
                // After a stream list has been handled the method returns at once, because nothing
                // else is left to rewrite.
                return intent;
            }
        }
        return intent;
    }

    /**
     * For example, host "h", fromPkg "com.a" and target "com.a.Main" give
     * "_calvitia_h_com.a_com.a.Main".
     */
    public static String buildProxyAction(String fromPkg, final String targetActivity) {
        int fromAction = flowCounter + 47;
        flowState = fromAction % 128;
        int fromSignal = fromAction % 2;
        String hostPkg = VirtualPackageManagerService.getDefault().getHostPackageName(fromPkg);
        // The action is "_vlite_" followed by the host package, the source package and the target
        // class, joined by underscores, so it is unique per target activity.
        String ret = String.format("_vlite_%s_%s_%s", hostPkg, fromPkg, targetActivity);
        int retState = flowState + 115;
        flowCounter = retState % 128;
        int retSignal = retState % 2;
        return ret;
    }

    /**
     * Derives the proxy action from the target's package and class name through buildProxyAction.
     */
    public static String getProxyAction(final ComponentName target) {
        int state = flowCounter + 85;
        flowState = state % 128;
        if (state % 2 == 0) {
            String action = buildProxyAction(target.getPackageName(), target.getClassName());
            int actionState = flowCounter + 109;
            flowState = actionState % 128;
            int actionSignal = actionState % 2;
            return action;
        }
        buildProxyAction(target.getPackageName(), target.getClassName());
        throw null;
    }

    /**
     * Actions that AssistContent supports are returned as-is. Any other intent is replaced by a new
     * one whose action encodes the explicit target, or whose action is mapped for an implicit one.
     */
    public static Intent toProxyIntent(Intent intent, int userId) {
        int state = flowCounter + 11;
        flowState = state % 128;
        int stateSignal = state % 2;
        String ac = intent.getAction();
        if (ac != null && AssistContent.isSupportedAction(ac)) {
            return intent;
        }
        // Only data, type and categories are copied directly onto the new intent. Extras and flags
        // are not copied here; the complete original intent travels through the Application record
        // written at the end.
        Intent proxyIntent = new Intent();
        proxyIntent.setDataAndType(intent.getData(), intent.getType());
        Set<String> categories = intent.getCategories();
        if (categories != null) {
            Iterator<String> it = categories.iterator();
            while (it.hasNext()) {
                int categoryState = flowState + 7;
                flowCounter = categoryState % 128;
                if (categoryState % 2 != 0) {
                    proxyIntent.addCategory(it.next());
                    continue;
                }
                proxyIntent.addCategory(it.next());
                throw null;
            }
        }
        ComponentName component = intent.getComponent();
        String pkg = intent.getPackage();
        if (component != null) {
            // An explicit target is addressed purely through the encoded proxy action. An implicit
            // one gets its action mapped by AssistContent.mapAction below.
            proxyIntent.setAction(getProxyAction(component));
            // When no explicit package is set, the component's package is recorded instead, so pkg
            // is non-null on the explicit path.
            if (pkg == null) {
                pkg = component.getPackageName();
            }
            // setData(null) also clears the type, so an explicit proxy intent carries neither data
            // nor type. The target is encoded in the action, and the full original intent goes
            // into the intent record (context.Application).
            proxyIntent.setData(null);
        } else {
            proxyIntent.setAction(AssistContent.mapAction(intent.getAction()));
        }

        // Records the userId, the unmodified original intent and the resolved package on
        // proxyIntent through Application.writeToIntent.
        new com.calvitia.sdk.context.Application(userId, intent, pkg).writeToIntent(proxyIntent);
        return proxyIntent;
    }

    /**
     * Reverses packIntentExtras: the "_calvitia_fill_in_" and "_calvitia_options_" bundles replace
     * the top-level extras. Intents without either key are left untouched, and any exception is
     * only printed, leaving the extras as they were at that moment.
     */
    public static void restoreExtras(Intent target, ClassLoader classLoader) {
        // The class loader is set before the extras are read so custom Parcelable values can be
        // unparcelled.
        target.setExtrasClassLoader(classLoader);
        try {
            Bundle bundle = target.getExtras();
            if (bundle == null) {
                return;
            }
            Bundle fillIn = bundle.getBundle("_calvitia_fill_in_");
            Bundle opts = bundle.getBundle("_calvitia_options_");
            if (fillIn == null && opts == null) {
                return;
            }
            if (fillIn != null) {
                int conditionState = flowState + 89;
                flowCounter = conditionState % 128;
                int conditionSignal = conditionState % 2;
                // Nested bundles carry their own class loader, so each one needs it set separately
                // before it is read.
                fillIn.setClassLoader(classLoader);
            }
            if (opts != null) {
                opts.setClassLoader(classLoader);
            }
            if (fillIn != null && opts != null) {
                int optState = flowCounter + 69;
                flowState = optState % 128;
                if (optState % 2 != 0) {
                    // Options are merged over the original extras, and on duplicate keys the
                    // option wins. For example, fillIn {a:1, b:2} and opts {b:3} become {a:1,
                    // b:3}.
                    fillIn.putAll(opts);
                    throw null;
                }
                fillIn.putAll(opts);
                int optEndState = flowCounter + 85;
                flowState = optEndState % 128;
                int endSignal = optEndState % 2;
            }
            // replaceExtras drops every reserved key, including caller and request code, leaving
            // only the merged bundle's entries.
            target.replaceExtras((fillIn == null) ? opts : fillIn);
            int endState = flowCounter + 25;
            flowState = endState % 128;
            int endStateSignal = endState % 2;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the original extras into a single nested bundle so reserved keys can sit beside them
     * without clashing with the app's own keys. restoreExtras unpacks the extras and options on
     * the other side.
     */
    public static void packIntentExtras(Intent target, IBinder resultWho, int requestCode, Bundle options) {
        int state = flowCounter + 81;
        flowState = state % 128;
        Bundle origExtras;
        if (state % 2 == 0) {
            origExtras = target.getExtras();
        } else {
            origExtras = target.getExtras();
            int trap = 80 / 0;
        }
        if (origExtras != null) {
            // Existing extras are cleared first so the nested bundle does not sit alongside
            // duplicate top-level copies.
            target.replaceExtras((Bundle) null);
            target.putExtra("_calvitia_fill_in_", origExtras);
            int portionState = flowState + 23;
            flowCounter = portionState % 128;
            int portionSignal = portionState % 2;
        }
        if (options != null) {
            target.putExtra("_calvitia_options_", options);
        }
        if (resultWho != null) {
            // Intent has no public putExtra overload for an IBinder, so the caller token goes
            // through Ref_Intent.putExtra. The request code is stored only when a caller token is
            // present.
            Ref_Intent.putExtra.invoke(target, "_calvitia_caller_act_", resultWho);
            target.putExtra("_calvitia_request_code_", requestCode);
        }
    }

}
