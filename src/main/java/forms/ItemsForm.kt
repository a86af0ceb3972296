package forms

sealed class ItemsForm : FormBase(), ItemizedForm {
    /**
     * Like withInfo, but typed ItemsForm so wrappers can hold the result.
     */
    abstract fun withInfo2(formInfo: FormInfo): ItemsForm
}
