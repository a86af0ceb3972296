package util

import android.net.Uri
import android.util.Patterns
import java.net.URLEncoder

/**
 * Ignores the value it's given, and returns [Unit].
 */
fun consumeUnit(t: Any?) {
}

/**
 * Returns true if this string is a valid email address, false otherwise.
 */
fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * If the given [CharSequence] contains only whitespace characters or it is not initialized, this function
 * returns null, otherwise returns the [CharSequence] itself.
 */
fun <T : CharSequence> T?.nullIfBlank(): T? {
    // Null stays null; only a non-null blank value is turned into null.
    return if (this != null && isBlank()) null else this
}

/**
 * If the given [CharSequence] is empty or it is not initialized, this function
 * returns null, otherwise returns the [CharSequence] itself.
 */
fun <T : CharSequence> T?.nullIfEmpty(): T? {
    return if (this != null && isEmpty()) null else this
}

/**
 * Returns null if this collection is empty, otherwise the collection itself.
 */
fun <T, C : Collection<T>> C.nullIfEmptyCollection(): C? {
    return if (this.isEmpty()) null else this
}

/**
 * Any text starting with "http" is kept, so "https" is already covered and "httpfoo" passes
 * unchanged.
 */
fun String.ensureHttp() =
        if (startsWith("http") || startsWith("https")) this else "http://$this"

fun String.ensureHttps(): String {
    if(startsWith("https")) return this
    else if(startsWith("http")) return replaceFirst("http", "https")
    return "https://$this"
}

fun String.urlEncode(encoding: String = "UTF-8"): String = URLEncoder.encode(this, encoding)

/**
 * Widens the 32-bit hash, so at most 2^32 distinct values result.
 */
fun String.hashCodeAsLong() = hashCode().toLong()

fun String.toUri(): Uri = Uri.parse(this)

/**
 * True when any item is non-null; no items gives false.
 */
inline fun anyNotNull(vararg items: Any?): Boolean = items.any { it != null }
