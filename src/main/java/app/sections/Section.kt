package app.sections

/**
 * A card of an exhibitor's screen.
 */
abstract class Section
