/*
 * Builds an AppWidgetProviderInfo for a widget provider by reading the XML resource named by its
 * meta-data key. The parser is drained to the root element, which must be appwidget-provider, and
 * its attributes are read through the styleable arrays reached by Ref_R, while
 * Ref_AppWidgetProviderInfo sets the provider's ActivityInfo. Fields from newer releases are read
 * only when AndroidVersionCompat reports those releases. Each failure path logs under the
 * AppWidgetManager tag and returns null.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.appwidget.Ref_AppWidgetProviderInfo;
import com.calvitia.sdk.reflect.com.android.internal.Ref_R;

import org.xmlpull.v1.XmlPullParser;

public class AccessibilityNodeInfo {
    public static final String APP_WIDGET_PREVIEW = "appWidgetPreview";
    private static final String TAG = "AppWidgetManager";

    /**
     * ai supplies the package, class, label and icon, and key selects which meta-data entry holds
     * the XML. The result is null when that entry is absent, the root tag is wrong, or any
     * exception occurs.
     */
    public static AppWidgetProviderInfo readAppWidgetProviderInfo(
            Context context, ActivityInfo ai, String key) {
        ComponentName componentName = new ComponentName(ai.packageName, ai.name);
        PackageManager pm = context.getPackageManager();
        // The try-with-resources closes the parser on each exit once it has been opened, the early
        // null returns included.
        try (XmlResourceParser parser = ai.loadXmlMetaData(pm, key)) {
            if (parser == null) {
                AppLogger.warnTagged(TAG, "No " + key + " meta-data for AppWidget provider '"
                        + componentName + '\'');
                return null;
            }

            AttributeSet attrs = Xml.asAttributeSet(parser);

            int type;
            // Skips everything before the first start tag; a document with none stops at
            // END_DOCUMENT, getName then yields null, and the root check below rejects it.
            while ((type = parser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
                // Drain preamble.
            }

            String nodeName = parser.getName();
            if (!"appwidget-provider".equals(nodeName)) {
                AppLogger.warnTagged(TAG, "Meta-data does not start with appwidget-provider"
                        + " tag for AppWidget provider " + componentName);
                return null;
            }

            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = componentName;
            // The ActivityInfo field is set through Ref_AppWidgetProviderInfo instead of a direct
            // assignment.
            Ref_AppWidgetProviderInfo.providerInfo.set(info, ai);

            Resources res = context.getResources();
            TypedArray sa = res.obtainAttributes(attrs, Ref_R.styleable.AppWidgetProviderInfo.get());

            // Sizes keep the attribute's raw TypedValue data word with no conversion here; an
            // absent min size becomes 0.
            TypedValue value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minWidth.get());
            info.minWidth = value != null ? value.data : 0;
            value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minHeight.get());
            info.minHeight = value != null ? value.data : 0;
            value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minResizeWidth.get());
            // Resize minimums fall back to the matching min size, so minWidth data 110 with no
            // minResizeWidth gives minResizeWidth 110, which is why the min sizes are read first.
            info.minResizeWidth = value != null ? value.data : info.minWidth;
            value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minResizeHeight.get());
            info.minResizeHeight = value != null ? value.data : info.minHeight;
            // Max resize sizes and target cells keep their defaults unless isAboveAndroid11()
            // holds; absent values there read as 0.
            if (AndroidVersionCompat.isAboveAndroid11()) {
                value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_maxResizeWidth.get());
                info.maxResizeWidth = value != null ? value.data : 0;
                value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_maxResizeHeight.get());
                info.maxResizeHeight = value != null ? value.data : 0;
                info.targetCellWidth = sa.getInt(Ref_R.styleable.AppWidgetProviderInfo_targetCellWidth.get(), 0);
                info.targetCellHeight = sa.getInt(Ref_R.styleable.AppWidgetProviderInfo_targetCellHeight.get(), 0);
            }
            info.updatePeriodMillis = sa.getInt(Ref_R.styleable.AppWidgetProviderInfo_updatePeriodMillis.get(), 0);
            info.initialLayout = sa.getResourceId(Ref_R.styleable.AppWidgetProviderInfo_initialLayout.get(), 0);
            info.initialKeyguardLayout =
                    sa.getResourceId(Ref_R.styleable.AppWidgetProviderInfo_initialKeyguardLayout.get(), 0);

            // configure is set only when the attribute is present, and it is built from
            // componentName's package and the declared class name.
            String className = sa.getString(Ref_R.styleable.AppWidgetProviderInfo_configure.get());
            if (className != null) {
                info.configure = new ComponentName(componentName.getPackageName(), className);
            }
            info.label = ai.loadLabel(pm).toString();
            info.icon = ai.getIconResource();
            info.previewImage = sa.getResourceId(Ref_R.styleable.AppWidgetProviderInfo_previewImage.get(), 0);
            if (AndroidVersionCompat.isAboveAndroid11()) {
                info.previewLayout = sa.getResourceId(Ref_R.styleable.AppWidgetProviderInfo_previewLayout.get(), 0);
            }
            // Defaults when an attribute is missing: autoAdvanceViewId -1, resizeMode RESIZE_NONE,
            // widgetCategory WIDGET_CATEGORY_HOME_SCREEN.
            info.autoAdvanceViewId =
                    sa.getResourceId(Ref_R.styleable.AppWidgetProviderInfo_autoAdvanceViewId.get(), -1);
            info.resizeMode = sa.getInt(Ref_R.styleable.AppWidgetProviderInfo_resizeMode.get(),
                    AppWidgetProviderInfo.RESIZE_NONE);
            info.widgetCategory = sa.getInt(Ref_R.styleable.AppWidgetProviderInfo_widgetCategory.get(),
                    AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN);
            // widgetFeatures and descriptionRes are read only when isAboveOreoMr1() holds.
            if (AndroidVersionCompat.isAboveOreoMr1()) {
                info.widgetFeatures = sa.getInt(Ref_R.styleable.AppWidgetProviderInfo_widgetFeatures.get(), 0);
                info.descriptionRes = sa.getResourceId(Ref_R.styleable.AppWidgetProviderInfo_description.get(), 0);
            }
            // The TypedArray must not be read after this recycle, so any new attribute read
            // belongs above it.
            sa.recycle();
            return info;
        } catch (Exception e) {
            AppLogger.warnTagged(TAG, "XML parsing failed for AppWidget provider "
                    + componentName, e);
            return null;
        }
    }
}
