/*
 * Sets accessibility text on a support menu item, either its content description or its tooltip,
 * and returns what the item's setter returns so calls can chain.
 */
package fennono.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDescriptions {

    @NonNull
    public static MenuItem setItemContentDescription(SupportMenuItem menuItem, @Nullable CharSequence description) {
        // The nullable description is passed through unchanged to the item.
        return menuItem.setContentDescription(description);
    }

    @NonNull
    public static MenuItem setItemTooltip(SupportMenuItem menuItem, @Nullable CharSequence tooltip) {
        return menuItem.setTooltipText(tooltip);
    }
}
