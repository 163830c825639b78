/*
 * Any holder of a default factory gets an extension that returns the shared CreationExtras.Empty
 * instance and ignores the receiver.
 */
package fennono.lifecycle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

// 默认的 CreationExtras，始终为空
fun HasDefaultViewModelProviderFactory.createEmptyExtras(): CreationExtras {
    return CreationExtras.Empty
}
