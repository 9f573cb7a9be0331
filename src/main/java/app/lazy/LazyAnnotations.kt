package app.lazy

import k9.c_2
import k9.e_2
import app.concurrent.l_2

/**
 * 构造自定义LazyAnnotations
 */
open class LazyAnnotations(storageManager: l_2, computation: () -> List<c_2>) : e_2 {
    /**
     * isEmpty and iterator both read the list produced through storageManager.f.
     */
    private val annotations by storageManager.f(computation)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override fun iterator(): Iterator<c_2> = annotations.iterator()
}
