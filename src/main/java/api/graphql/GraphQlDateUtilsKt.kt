/*
 * Helpers that parse server date strings and turn Apollo calls into RxJava streams. Each stream
 * maps every response through unwrapResponse, so GraphQL errors or missing data reach subscribers
 * as a GraphQlException error signal rather than as data.
 */
package api.graphql

import com.apollographql.apollo.ApolloMutationCall
import com.apollographql.apollo.ApolloQueryCall
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import org.threeten.bp.ZonedDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun String.parseDate(format: String): Date {
    // A new formatter on each call means no SimpleDateFormat instance is shared between threads,
    // since it is not thread-safe.
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    // Throws ParseException when the text does not match the pattern.
    return formatter.parse(this)
}

internal fun String.parseServerDate(): Date = parseDate("yyyy-MM-dd'T'HH:mm:ssZ")

/**
 * Errors are checked before data, so a response with partial data plus errors still throws. A
 * response with neither throws with an empty error list.
 */
internal fun <T> Response<T>.unwrapResponse(): T {
    val errors = errors()
    if (!errors.isNullOrEmpty()) {
        throw GraphQlException(errors)
    }

    return data() ?: throw GraphQlException(emptyList())
}

/**
 * Every subscription event is unwrapped, and the first failing event ends the Flowable.
 */
internal fun <T : Any> ApolloSubscriptionCall<T>.toSingleData(): Flowable<T> {
    return Rx3Apollo.from(this)
        .map { response -> response.unwrapResponse() }
}

internal fun <T : Any> ApolloMutationCall<T>.toObservableData(): Observable<T> {
    return Rx3Apollo.from(this)
        .map { response -> response.unwrapResponse() }
}

internal fun <T : Any> ApolloQueryCall<T>.toObservableItems(): Observable<T> {
    return Rx3Apollo.from(this)
        .map { response -> response.unwrapResponse() }
}

/**
 * Throws DateTimeParseException on text that is not ISO-8601.
 */
internal fun String.parseOffsetDateTime() = ZonedDateTime.parse(this)
