package app.home.items

/**
 * One of the event's views shown as a button on the event home: its id, name, colour and icon.
 */
sealed class ViewItem {
    abstract val viewId: String
    abstract val name: String
    abstract val color: Int
    abstract val iconUrl: String?
}
