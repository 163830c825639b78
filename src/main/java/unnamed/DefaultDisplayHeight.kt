package unnamed

import android.content.Context
import com.fennono.easyfloat.interfaces.OnDisplayHeight
import com.fennono.easyfloat.utils.DisplayUtils

class DefaultDisplayHeight : OnDisplayHeight {
    override fun a(context: Context): Int {
        // The value comes wholly from DisplayUtils for this context and is returned without
        // adjustment.
        return DisplayUtils.a.q(context)
    }
}
