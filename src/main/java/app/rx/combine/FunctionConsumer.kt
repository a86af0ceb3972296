/*
 * Adapts a Kotlin (Any) -> Unit function to an RxJava Consumer.
 */
package app.rx.combine

internal class FunctionConsumer(private val function: Function1<Any, Unit>) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
