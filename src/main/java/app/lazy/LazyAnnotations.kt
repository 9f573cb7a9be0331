/*
 * Supplies an Annotations container whose list of AnnotationDescriptor is computed lazily through
 * the given StorageManager. The computation runs only when a caller first checks emptiness,
 * iterates or looks up an annotation. findAnnotation and hasAnnotation forward to the library's
 * default implementations, which work over this same list.
 */
package app.lazy

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageKt
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * 构造自定义LazyAnnotations
 */
open class LazyAnnotations(storageManager: StorageManager, computation: () -> List<AnnotationDescriptor>) : Annotations {
    /**
     * isEmpty and iterator both read the list produced through storageManager.createLazyValue.
     */
    private val annotations by storageManager.createLazyValue(computation)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    /**
     * The list's iterator is returned through a cast to MutableIterator, and final stops
     * subclasses from replacing it.
     */
    final override fun iterator(): MutableIterator<AnnotationDescriptor> = annotations.iterator() as MutableIterator<AnnotationDescriptor>

    // kotlin-reflect's own defaults, which Kotlin sees as abstract in the shaded jar.
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = Annotations.DefaultImpls.findAnnotation(this, fqName)

    override fun hasAnnotation(fqName: FqName): Boolean = Annotations.DefaultImpls.hasAnnotation(this, fqName)
}

/**
 * Lets the by-delegation above read a NotNullLazyValue as a property by forwarding to the storage
 * library's getValue.
 */
private operator fun <T> NotNullLazyValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = StorageKt.getValue(this, thisRef, property)
