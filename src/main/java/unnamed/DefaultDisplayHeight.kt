/*
 * Implements OnDisplayHeight by returning whatever DisplayUtils.getScreenHeight reports for the
 * given context.
 */
package unnamed

import android.content.Context
import com.fennono.easyfloat.interfaces.OnDisplayHeight
import com.fennono.easyfloat.utils.DisplayUtils

class DefaultDisplayHeight : OnDisplayHeight {
    override fun getDisplayHeight(context: Context): Int {
        return DisplayUtils.getScreenHeight(context)
    }
}
