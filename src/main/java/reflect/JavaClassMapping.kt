/*
 * Bridges Kotlin and Java class objects: javaObjectType swaps primitive classes for their
 * wrappers, and the kotlin extension turns a Class back into a KClass.
 */
package reflect

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Returns the wrapper class for a primitive [KClass], or its plain Java class otherwise.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> javaObjectType(kClass: KClass<T>): Class<T> {
    val javaClass = kClass.java
    if (javaClass.isPrimitive) {
        // Matches on the primitive's Java name, e.g. Int::class.java is int, so java.lang.Integer
        // is returned.
        return when (javaClass.name) {
            "boolean" -> java.lang.Boolean::class.java as Class<T>
            "char" -> java.lang.Character::class.java as Class<T>
            "byte" -> java.lang.Byte::class.java as Class<T>
            "short" -> java.lang.Short::class.java as Class<T>
            "int" -> java.lang.Integer::class.java as Class<T>
            "float" -> java.lang.Float::class.java as Class<T>
            "long" -> java.lang.Long::class.java as Class<T>
            "double" -> java.lang.Double::class.java as Class<T>
            "void" -> Void::class.java as Class<T>
            else -> javaClass
        }
    }
    return javaClass
}

/**
 * Reflection returns an untyped KClass, so it is cast to the receiver's type parameter.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlin: KClass<T> get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
