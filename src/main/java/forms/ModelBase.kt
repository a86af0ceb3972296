/*
 * Sealed root grouping forms and the Placeholder object.
 */
package forms

sealed class ModelBase
