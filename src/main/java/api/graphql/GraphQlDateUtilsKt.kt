package api.graphql

import b3.c_2
import b3.d_2
import b3.f_2
import c3.p_2
import ed.o
import uf.t_2
import y3.a_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses with the device's default locale, so month or day names in the input must match that
 * locale; SimpleDateFormat is built per call.
 */
internal fun String.parseDate(format: String): Date {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    return formatter.parse(this)
}

internal fun String.parseServerDate(): Date = parseDate("yyyy-MM-dd'T'HH:mm:ssZ")

/**
 * Errors take priority over data: any non-empty error list throws even if data is present, and
 * missing data throws with an empty error list.
 */
internal fun <T> p_2<T>.unwrapResponse(): T {
    val errors = c()
    if (!errors.isNullOrEmpty()) {
        throw GraphQlException(errors)
    }

    return b() ?: throw GraphQlException(emptyList())
}

/**
 * Each emitted response is unwrapped, so GraphQL errors surface as a GraphQlException in the
 * stream.
 */
internal fun <T> f_2<T>.toSingleData(): ed.f_2<T> {
    return a_2.e(this)
        .K { response -> response.unwrapResponse() }
}

internal fun <T> c_2<T>.toObservableData(): o<T> {
    return a_2.g(this)
        .Y { response -> response.unwrapResponse() }
}

internal fun <T> d_2<T>.toObservableItems(): o<T> {
    return a_2.g(this)
        .Y { response -> response.unwrapResponse() }
}

internal fun String.parseOffsetDateTime() = t_2.f0(this)
