/*
 * Inflates a RemoteViews layout off screen from its own package's resources, replays its actions,
 * lays it out at a fixed pixel size and draws it into a bitmap. renderBitmap calls inflateView and
 * draws the result onto a canvas. Any failure during inflation makes both methods return null.
 */
package com.calvitia.sdk.client.receiver;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

public class TaskDescription {

    public static View inflateView(Context context, RemoteViews remoteViews, int widthSpec, int heightSpec)  {
        FrameLayout contentView = new FrameLayout(context);
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(remoteViews.getPackage());
            XmlResourceParser parser = resources.getLayout(remoteViews.getLayoutId());

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            try {
                // With attachToRoot false, the FrameLayout only supplies layout params while the
                // XML is parsed, and the view is not added to it.
                view = inflater.inflate(parser, contentView, false);
            } finally {
                parser.close();
            }
            // Applies the actions stored in remoteViews to the freshly inflated tree, so the
            // bitmap shows the content those actions set rather than the bare layout.
            remoteViews.reapply(context, view);

            view.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, heightSpec));

            // widthSpec and heightSpec hold pixel sizes, not measure specs. EXACTLY forces the
            // measured size to them, so 1000 gives a measured width of 1000 whatever the children
            // request.
            int w = View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.EXACTLY);
            int h = View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);

            view.measure(w, h);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            return view;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap renderBitmap(Context context, RemoteViews remoteViews, int widthSpec, int heightSpec){
        View view = inflateView(context, remoteViews, widthSpec, heightSpec);
        if (view != null) {
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }
        return null;
    }
}
