package rx

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

/**
 * The relay's values as a plain Observable, so holders of it cannot push into the relay.
 */
fun <T : Any> Relay<T>.asObservable(): Observable<T> = hide()
