/*
 * Adapts a Kotlin lambda to an RxJava Action, discarding whatever it returns.
 */
package app.rx.combine

internal class ProviderRunnable(private val provider: () -> Any) : io.reactivex.functions.Action {
    override fun run() {
        provider.invoke()
    }

}
