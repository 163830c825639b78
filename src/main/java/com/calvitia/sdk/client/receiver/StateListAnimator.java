/*
 * Renders an app-widget layout off screen and shows the result in this package's widgets, then
 * relays every broadcast it receives. For update or enable broadcasts that carry widget ids,
 * updateWidgets loads the desktop_appwidget layout of com.calvitia.unittest. It draws that layout
 * to a bitmap through TaskDescription.renderBitmap and sets the bitmap into a proxy layout for all
 * the given ids. Whatever the action, onReceive ends by passing the intent to forwardIntent.
 */
package com.calvitia.sdk.client.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.calvitia.sdk.R;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostAppWidgetManager;
import com.calvitia.sdk.reflect.android.widget.Ref_RemoteViews;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;
import com.calvitia.sdk.utils.PrintUtils;

public class StateListAnimator extends BroadcastReceiver {

    public static final String TAG = "AppWidgetProxyProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive intent: " + PrintUtils.toDebugString((Object) intent));
        String action = intent.getAction();
        // Only these two actions cause a redraw. Other widget actions, such as deleted or
        // disabled, go straight to forwarding.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) ||
            AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                int[] widgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                if (widgetIds != null && widgetIds.length > 0) {
                    HostAppWidgetManager appWidgetManager = HostAppWidgetManager.getInstance();
                    updateWidgets(context, appWidgetManager, widgetIds);
                }
            }
        }

        // This runs for every action and after any redraw, so the broadcast is relayed even when
        // the redraw was skipped or failed.
        forwardIntent(context, intent);
    }

    public void updateWidgets(Context context, HostAppWidgetManager appWidgetManager, int[] widgetIds)  {
        try {
            PackageManagerClient vcp = PackageManagerClient.getInstance();
            ApplicationInfo appInfo = vcp.getApplicationInfo4("com.calvitia.unittest", 0);
            if (appInfo != null) {
                Resources resources = context.getPackageManager().getResourcesForApplication(appInfo);
                // getIdentifier returns 0 when no such layout exists. inflateView then fails in
                // getLayout, catches the error, and renderBitmap returns null.
                int layoutId = resources.getIdentifier("desktop_appwidget", "layout", appInfo.packageName);
                RemoteViews remoteViews = Ref_RemoteViews.ctor.newInstance(appInfo, Integer.valueOf(layoutId));
                // Both sizes are exact pixel sizes, so the bitmap is 1000 by 200 in ARGB_8888,
                // which is 4 bytes a pixel or 800,000 bytes.
                Bitmap bitmap = TaskDescription.renderBitmap(context, remoteViews, 1000, 200);

                RemoteViews representative = new RemoteViews(HostContext.getPackageName(),
                        R.layout.app_widget_content_proxy);
                representative.setImageViewBitmap(R.id.widget_content, bitmap);

                appWidgetManager.updateAppWidget(widgetIds, representative);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Passes a copy of the received broadcast on to the virtual side.
    private void forwardIntent(Context context, Intent intent){
        Intent temp = new Intent(intent);

        Log.d(TAG, "onReceive temp intent:" + PrintUtils.toDebugString((Object) temp));

        WindowInsets.getInstance().sendBroadcastToApp2(temp);
    }
}
