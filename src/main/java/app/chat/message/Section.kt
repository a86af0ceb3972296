/*
 * Sealed root of sections; DescriptionSection extends it here.
 */
package app.chat.message

sealed class Section
