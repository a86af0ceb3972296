/*
 * A stateless singleton ModelBase entry carrying no form data.
 */
package forms

object Placeholder: ModelBase()
