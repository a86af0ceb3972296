package app.resources

/**
 * Gives the title its caller shows.
 */
interface TitleProvider {
    val title: String
}
