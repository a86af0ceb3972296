package util

/** A list holding this item [times] times. */
fun <T> T.repeat(times: Int): List<T> = List(times) { this }
