package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for Toasty (not served by any registry): toasts drawn on a rounded plate in the colour
 * of their kind (error, info, success, warning, normal), with a round mark before the text when
 * an icon is asked for.
 */
public class Toasty {

    public static class Config {
        private static final Config INSTANCE = new Config();
        int errorColor = Color.parseColor("#D50000");
        int infoColor = Color.parseColor("#3F51B5");
        int successColor = Color.parseColor("#388E3C");
        int warningColor = Color.parseColor("#FFA900");
        int normalColor = Color.parseColor("#353A3E");

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setErrorColor(int color) {
            errorColor = color;
            return this;
        }

        public Config setInfoColor(int color) {
            infoColor = color;
            return this;
        }

        public Config setSuccessColor(int color) {
            successColor = color;
            return this;
        }

        public Config setWarningColor(int color) {
            warningColor = color;
            return this;
        }
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? mark(context) : null, Config.INSTANCE.errorColor, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? mark(context) : null, Config.INSTANCE.infoColor, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? mark(context) : null, Config.INSTANCE.successColor, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? mark(context) : null, Config.INSTANCE.warningColor, duration);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, Config.INSTANCE.normalColor, duration);
    }

    public static Toast normal(Context context, CharSequence message, Drawable icon) {
        return custom(context, message, icon, Config.INSTANCE.normalColor, Toast.LENGTH_SHORT);
    }

    private static Drawable mark(Context context) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        return dot;
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, CharSequence message, Drawable icon, int color, int duration) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable plate = new GradientDrawable();
        plate.setColor(color);
        plate.setCornerRadius(24 * density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setBackground(plate);
        int padding = (int) (12 * density);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        if (icon != null) {
            if (icon.getBounds().isEmpty()) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            text.setCompoundDrawables(icon, null, null, null);
            text.setCompoundDrawablePadding(padding);
        }
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
