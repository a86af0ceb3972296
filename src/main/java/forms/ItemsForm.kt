/*
 * Forms with options; withInfoAsItemsForm keeps the ItemsForm type when replacing metadata.
 */
package forms

sealed class ItemsForm : FormBase(), ItemizedForm {
    abstract fun withInfoAsItemsForm(formInfo: FormInfo): ItemsForm
}
