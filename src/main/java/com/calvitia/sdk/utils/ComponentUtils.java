/*
 * Rewrites intents and URIs so that apps running under a virtual user can be launched and
 * addressed through stub components of the main package. toProxyIntent uses the keys from
 * formatComponentKey: it replaces an explicit target with an action named by that key and records
 * the original intent through Application. wrapPendingIntent aims a copy of a target at a
 * pending-activity, pending-service or pending-receiver stub, and carries the target in a selector
 * intent. packLaunchExtras nests an intent's extras under "_calvitia_fill_in_", and
 * restoreFillInExtras later unnests them with a class loader. convertIntentUris and convertUri
 * rewrite file and content URIs for a given user.
 */
package com.calvitia.sdk.utils;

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

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.Application;
import com.calvitia.sdk.context.AssistContent;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.MainPackageEnvironment;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.content.Ref_Intent;
import com.calvitia.sdk.manager.PackageManagerClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ComponentUtils {

    public static String buildComponentKey(ComponentName cn) {
        return formatComponentKey(cn.getPackageName(), cn.getClassName());
    }
    public static String buildActivityKey(ActivityInfo activityInfo){
        return formatComponentKey(activityInfo.packageName, activityInfo.name);
    }
    /**
     * The key layout is "_calvitia_<getHostPackageName2(pkg)>_<pkg>_<class>". For pkg "com.a", class
     * "com.a.Main" and host name "h" it gives "_calvitia_h_com.a_com.a.Main". Names may contain
     * underscores, so a key cannot be split back into its parts reliably.
     */
    public static String formatComponentKey(String pkgName, String className) {
        // The literal prefix written here is "_vlite_". For pkg "com.a", class "com.a.Main" and
        // host name "h", the result is "_vlite_h_com.a_com.a.Main". The host name is looked up in
        // PackageManagerClient on every call.
        return String.format("_vlite_%s_%s_%s", PackageManagerClient.getInstance().getHostPackageName2(pkgName), pkgName, className);
    }


    /**
     * Returns null for flag 3. For flag 2 it returns a copy aimed at the activity stub, for 4 and
     * 5 at the service stub, and for every other value at the receiver stub.
     */
    public static Intent wrapPendingIntent(int userId, int flag, String hostPackageName, Intent target, int originFlags) {
        if (flag == 3) {
            AppLogger.error("not supported type ->3");
            return null;
        }
        // cloneFilter keeps action, data, type, package, component and categories, but drops
        // extras and flags. Bounds, clip data and the URI grant bits are therefore copied by hand
        // below.
        Intent proxyIntent = target.cloneFilter();
        proxyIntent.setSourceBounds(target.getSourceBounds());
        if(Build.VERSION.SDK_INT >= 16) {
            proxyIntent.setClipData(target.getClipData());
        }
        // Only the grant bits come from the target's flags; the caller's flags are stored
        // separately as originFlags.
        proxyIntent.addFlags(target.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        if(Build.VERSION.SDK_INT >= 19) {
            proxyIntent.addFlags(target.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        if(Build.VERSION.SDK_INT >= 21) {
            proxyIntent.addFlags(target.getFlags() & Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        }

        // realType joins the original type, the host package and the flattened component with ":".
        // For example, type "image/png", host "com.a" and component com.a/com.a.Main give
        // "image/png:com.a:com.a/com.a.Main". With no type and no component it is just "com.a".
        String type = proxyIntent.getType();
        ComponentName cn = proxyIntent.getComponent();
        String realType;
        if (type == null) {
            realType = hostPackageName;
        }else {
            realType = type + ":" + hostPackageName;
        }
        if(cn != null) {
            realType += ":" + cn.flattenToString();
        }
        // Intent.filterEquals compares the type, so wrapped intents for different targets or hosts
        // stay distinct from one another.
        proxyIntent.setDataAndType(proxyIntent.getData(), realType);
        if (flag == 2) {
            proxyIntent.setComponent(
                    new ComponentName(MainPackageEnvironment.getMainPackageName(), "com.calvitia.sdk.proxy.PendingActivityProxyStub")
            );
        }else if (flag == 4 || flag == 5) {
            proxyIntent.setComponent(
                    new ComponentName(MainPackageEnvironment.getMainPackageName(), "com.calvitia.sdk.proxy.PendingServiceProxyStub")
            );
        } else {
            proxyIntent.setComponent(
                    new ComponentName(MainPackageEnvironment.getMainPackageName(), "com.calvitia.sdk.proxy.PendingReceiverProxyStub")
            );
        }
        // the original target and its metadata travel in the selector intent
        Intent ProxyIntent = new Intent();
        ProxyIntent.putExtra("_calvitia_type_", realType);
        ProxyIntent.putExtra("_calvitia_original_type_", type);
        ProxyIntent.putExtra("_calvitia_intent_", target);
        ProxyIntent.putExtra("_calvitia_target_pkg_", hostPackageName);
        ProxyIntent.putExtra("_calvitia_user_id_", userId);
        ProxyIntent.putExtra("_calvitia_original_flags_", originFlags);
        // Clearing the package leaves the stub component as the only addressing field of the
        // returned intent.
        proxyIntent.setPackage(null);
        proxyIntent.setSelector(ProxyIntent);
        return proxyIntent;
    }

    /**
     * Moves any existing extras under "_calvitia_fill_in_", then adds the options, the caller token,
     * the request code and the data as extras.
     */
    public static void packLaunchExtras(Intent proxyIntent, IBinder token, int resultCode, Bundle options) {
        // The old extras are cleared before they are nested, so the top level holds only the
        // wrapper keys added below.
        Bundle src = proxyIntent.getExtras();
        if (src != null) {
            proxyIntent.replaceExtras((Bundle) null);
            proxyIntent.putExtra("_calvitia_fill_in_", src);
        }
        if (options != null) {
            proxyIntent.putExtra("_calvitia_options_", options);
        }
        // Intent.putExtra with an IBinder is not part of the public SDK, so the call goes through
        // the Ref_Intent reflection handle. The request code is stored only when a token is
        // present.
        if (token != null) {
            Ref_Intent.putExtra.invoke(proxyIntent, "_calvitia_caller_act_", token);
            proxyIntent.putExtra("_calvitia_request_code_", resultCode);
        }
        if (proxyIntent.getData() != null) {
            proxyIntent.putExtra("_calvitia_data_", proxyIntent.getData());
        }
    }

    /**
     * Converts, in place, the data URI, the clip data and the "output" and EXTRA_STREAM extras
     * through convertUri, then returns the same target. Intents nested in clip items are converted
     * recursively, except an item that holds target itself.
     */
    public static Intent convertIntentUris(int userId, Intent target, ComponentName componentName) {
        Uri data = target.getData();
        // instanceof is false for null, so an intent without data keeps its data and type.
        // setDataAndType passes the current type back in so that replacing the URI keeps it.
        if(data instanceof Uri)
            target.setDataAndType(convertUri(userId, data, componentName), target.getType());
        if(Build.VERSION.SDK_INT >= 16) {
            if(target.getClipData() != null) {
                ClipData _clipData = target.getClipData();
                if(_clipData.getItemCount() >= 0) {
                    ClipData.Item _item = _clipData.getItemAt(0);
                    if(_item.getIntent() != null && _item.getIntent() != target) {
                        convertIntentUris(userId, _item.getIntent(), componentName);
                    }
                    Uri _uri = _item.getUri();
                    if(_uri != null) {
                        Uri _result = convertUri(userId, _uri, componentName);
                        // The clip data is rebuilt only when the first item's URI comes back as a
                        // different object. Only then are the later items walked: their nested
                        // intents are converted in place and their converted URIs go into the
                        // copy.
                        if(_result != _uri) {
                            ClipData _clipDataCopy = new ClipData(
                                    _clipData.getDescription(),
                                    new ClipData.Item(
                                            _item.getText(), _item.getHtmlText(), _item.getIntent(), _result
                                    )
                            );
                            int i=1;
                            while (i < _clipData.getItemCount()) {
                                _item = _clipData.getItemAt(i);
                                if(_item.getIntent() != null && _item.getIntent() != target) {
                                    convertIntentUris(userId, _item.getIntent(), componentName);
                                }
                                Uri _uri2 = _item.getUri();
                                if(_uri2 != null) {
                                    _uri2 = convertUri(userId, _uri2, componentName);
                                }
                                _clipDataCopy.addItem(
                                        new ClipData.Item(
                                                _item.getText(), _item.getHtmlText(), _item.getIntent(), _uri2
                                        )
                                );
                                i++;
                            }
                            target.setClipData(_clipDataCopy);
                        }
                    }
                }
            }
        }

        // The "output" extra may hold one Uri or a list of them. For a list, conversion stops at
        // the first element that is not a Uri, and only the converted leading elements are written
        // back. If the first element is not a Uri, nothing is written.
        if (target.hasExtra("output")) {
            Object outputs = target.getExtras().get("output");
            if (outputs instanceof Uri) {
                Uri _fUri = (Uri) outputs;
                Uri _convertUri = convertUri(userId, _fUri, componentName);
                target.putExtra("output", _convertUri);
            }else if (outputs instanceof ArrayList) {
                List<?> list = (List<?>) outputs;
                ArrayList<Uri> uris = new ArrayList<>();
                for (Object uri : list) {
                    if (!(uri instanceof Uri)) {
                        break;
                    }
                    uris.add(convertUri(userId, (Uri) uri, componentName));
                }
                if (!uris.isEmpty()) {
                    target.putParcelableArrayListExtra("output", uris);
                }
            }
        }
        // EXTRA_STREAM follows the same single-or-list rule as "output".
        if (target.hasExtra(Intent.EXTRA_STREAM)) {
            Object stream = target.getExtras().get(Intent.EXTRA_STREAM);
            if (stream instanceof Uri) {
                Uri _fUri = (Uri) stream;
                Uri _convertUri = convertUri(userId, _fUri, componentName);
                target.putExtra(Intent.EXTRA_STREAM, _convertUri);
            }else if (stream instanceof ArrayList) {
                ArrayList<?> list = (ArrayList<?>) stream;
                ArrayList<Uri> uris = new ArrayList<>();
                for (Object obj : list) {
                    if (!(obj instanceof Uri)) {
                        break;
                    }
                    uris.add(convertUri(userId, (Uri) obj, componentName));
                }
                if (!uris.isEmpty()) {
                    target.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
            }
        }
        return target;
    }

    /**
     * data must not be null. A file URI has its path passed through Native.resolveReRedirect. A
     * content URI stays unchanged when it has no authority, uses a listed authority, or is unknown
     * to PackageManagerClient but resolved by the host package manager. Other schemes pass through
     * unchanged.
     */
    public static Uri convertUri(int userId, Uri data, ComponentName componentName){
        if(TextUtils.equals(data.getScheme(), "file")){
            String _path = data.getPath();
            return Uri.fromFile(new File(Native.resolveReRedirect(_path)));
        } else if (TextUtils.equals(data.getScheme(), "content")) {
            String authority = data.getAuthority();
            if (authority == null){
                return data;
            }
            if (authority.equals("media") ||
                    authority.equals("telephony") ||
                    authority.equals("com.android.providers.media.documents")||
                    authority.equals(HostContext.getPackageName()+".cp_proxy")||
                    authority.equals("com.android.contacts")
            ){
                return data;
            }
            ProviderInfo providerInfo = PackageManagerClient.getInstance().resolveContentProvider2(authority, 0);
            if (providerInfo == null) {
                providerInfo = HostPackageManager.getInstance().resolveProvider(authority, 0);
                if (providerInfo != null) {
                    return data;
                }
            }
            // A provider known to PackageManagerClient is rewritten unless the component belongs
            // to the virtual client package. A null component always gets the rewrite. For
            // example, authority "a.b" for user 0 becomes a cp_proxy URI with path /0/a.b/ and the
            // encoded original.
            if (providerInfo != null){
                if (componentName != null) {
                    if (componentName.getPackageName() == null || !componentName.getPackageName().equals(VirtualClient.getInst().getVirtualClientPkgName())){
                        data = ContentProviderProxyUtils.buildProviderProxyUri(userId, authority, data);
                    }
                }else {
                    data = ContentProviderProxyUtils.buildProviderProxyUri(userId, authority, data);
                }
            }
        }
        return data;
    }

    /**
     * Intents whose action AssistContent supports, or whose action starts with its prefix, come
     * back as they are. Otherwise a new intent gets the same data, type and categories. An
     * explicit component becomes a buildComponentKey action, and an implicit action goes through
     * AssistContent.mapAction. The original intent, the user id and the package, falling back to
     * the component's package, are then written in by Application.writeToIntent.
     */
    public static Intent toProxyIntent(Intent intent, int userId){
        if(intent.getAction() != null && AssistContent.isSupportedAction(intent.getAction())){
            return intent;
        }
        if(intent.getAction() != null && intent.getAction().startsWith(AssistContent.getPrefix())){
            return intent;
        }
        Intent intent2 = new Intent();
        intent2.setDataAndType(intent.getData(), intent.getType());

        Set<String> categroyList = intent.getCategories();
        if(categroyList != null){
            for(String categroyItem : categroyList){
                intent2.addCategory(categroyItem);
            }
        }

        ComponentName componentName = intent.getComponent();
        String packageName = intent.getPackage();
        if (componentName != null){
            intent2.setAction(buildComponentKey(componentName));
            if(packageName == null){
                packageName = componentName.getPackageName();
            }
            // setData(null) also clears the type set above, so a component-addressed proxy carries
            // neither data nor type.
            intent2.setData(null);
        }else{
            intent2.setAction(AssistContent.mapAction(intent.getAction()));
        }
        Application wrap_info = new Application(userId, intent, packageName);
        wrap_info.writeToIntent(intent2);
        return intent2;
    }


    /**
     * The class loader is set before getExtras so the bundles unparcel with it. When both
     * "_calvitia_fill_in_" and "_calvitia_base_" exist, base values win on duplicate keys. The result
     * replaces all extras, dropping the wrapper keys. Any failure is only printed.
     */
    public static void restoreFillInExtras(Intent intent, ClassLoader cl){
        intent.setExtrasClassLoader(cl);
        try{
            Bundle extra = intent.getExtras();
            if(extra != null){
                Bundle fillIntentExtras = extra.getBundle("_calvitia_fill_in_");
                Bundle baseIntentExtras = extra.getBundle("_calvitia_base_");
                if(fillIntentExtras != null || baseIntentExtras != null){
                    if(fillIntentExtras != null){
                        fillIntentExtras.setClassLoader(cl);
                    }
                    if(baseIntentExtras != null){
                        baseIntentExtras.setClassLoader(cl);
                    }
                    if(fillIntentExtras != null && baseIntentExtras != null){
                        fillIntentExtras.putAll(baseIntentExtras);
                    }
                    // Without a fill-in bundle the base bundle alone becomes the extras; with
                    // neither key present, the extras are left as they were.
                    intent.replaceExtras(fillIntentExtras != null ? fillIntentExtras : baseIntentExtras);
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
}
