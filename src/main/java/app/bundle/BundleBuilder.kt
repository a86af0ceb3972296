/*
 * Builds an Android Bundle from key and value pairs, choosing the typed put method for each value
 * by its runtime type. Checks run in a fixed order, so a value that matches several types goes to
 * the first one. For example, a Bundle is caught before Parcelable, and primitives and arrays
 * before Serializable. A value of an unsupported type, or an array with an unsupported component
 * type, raises IllegalArgumentException naming the key.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // Presizes the Bundle to one entry per pair; a repeated key keeps only the value written last.
    val b = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when (value) {
            // A null value is stored as a null String entry, so the key is present with a null
            // value.
            null -> b.putString(key, null)
            is Boolean -> b.putBoolean(key, value)
            is Byte -> b.putByte(key, value)
            is Char -> b.putChar(key, value)
            is Double -> b.putDouble(key, value)
            is Float -> b.putFloat(key, value)
            is Int -> b.putInt(key, value)
            is Long -> b.putLong(key, value)
            is Short -> b.putShort(key, value)
            is Bundle -> b.putBundle(key, value)
            is CharSequence -> b.putCharSequence(key, value)
            is Parcelable -> b.putParcelable(key, value)

            is BooleanArray -> b.putBooleanArray(key, value)
            is ByteArray -> b.putByteArray(key, value)
            is CharArray -> b.putCharArray(key, value)
            is DoubleArray -> b.putDoubleArray(key, value)
            is FloatArray -> b.putFloatArray(key, value)
            is IntArray -> b.putIntArray(key, value)
            is LongArray -> b.putLongArray(key, value)
            is ShortArray -> b.putShortArray(key, value)

            is Array<*> -> {
                // Uses the array's runtime component type, not its elements: arrayOf("a") has
                // component String and goes to putStringArray, while arrayOf<Any>("a") has
                // component Object and throws.
                val valueType = value.javaClass.componentType
                if (Parcelable::class.java.isAssignableFrom(valueType)) {
                    @Suppress("UNCHECKED_CAST")
                    b.putParcelableArray(key, value as Array<Parcelable>)
                } else if (String::class.java.isAssignableFrom(valueType)) {
                    @Suppress("UNCHECKED_CAST")
                    b.putStringArray(key, value as Array<String>)
                } else if (CharSequence::class.java.isAssignableFrom(valueType)) {
                    @Suppress("UNCHECKED_CAST")
                    b.putCharSequenceArray(key, value as Array<CharSequence>)
                } else if (Serializable::class.java.isAssignableFrom(valueType)) {
                    // Arrays with other Serializable component types, such as Integer from
                    // Array<Int>, are stored whole as one Serializable, since Java arrays are
                    // Serializable.
                    b.putSerializable(key, value as Serializable)
                } else {
                    throw IllegalArgumentException(
                            "Illegal value array type " + valueType.canonicalName
                                    + " for key \"" + key + "\"")
                }
            }

            is Serializable -> {
                // Only Serializable values that no earlier branch caught get here; arrays are
                // handled above because every array is Serializable too.
                b.putSerializable(key, value)
            }

            else -> when {
                // putBinder exists from API 18 and putSize and putSizeF from API 21, so on older
                // devices these types fall through to the exception.
                Build.VERSION.SDK_INT >= 18 && value is IBinder -> {
                    b.putBinder(key, value)
                }
                Build.VERSION.SDK_INT >= 21 && value is Size -> {
                    b.putSize(key, value)
                }
                Build.VERSION.SDK_INT >= 21 && value is SizeF -> {
                    b.putSizeF(key, value)
                }
                else -> throw IllegalArgumentException("Illegal value type " +
                        value.javaClass.canonicalName + " for key \"" + key + "\"")
            }
        }
    }
    return b
}
