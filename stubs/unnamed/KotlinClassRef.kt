// Stands in for kotlin.reflect.KClass under a renamed name: a KClass handing on to the real one.
package unnamed

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class KotlinClassRef(private val kclass: KClass<*>) : KClass<Any> by (kclass as KClass<Any>) {
    override fun equals(other: Any?): Boolean = kclass == (if (other is KotlinClassRef) other.kclass else other)

    override fun hashCode(): Int = kclass.hashCode()

    override fun toString(): String = kclass.toString()
}
