package forms

/**
 * A checkable form paired with its results; the form data is delegated to [form].
 */
data class CheckableFormResults(val form: ItemsForm, val results: List<CheckableResult>) :
    FormBase() {
    /**
     * Every FormData field reads through form, so swapping form changes them all.
     */
    override val isLoading get() = form.isLoading
    override val canVote get() = form.canVote

    override val id get() = form.id
    override val title get() = form.title
    /**
     * Updates the wrapped form and keeps results unchanged; copy's first parameter is form.
     */
    override fun withInfo(info: FormInfo): CheckableFormResults = copy(form.withInfoAsItemsForm(info))
    override val isAllowedToManage get() = form.isAllowedToManage
    override val startTime get() = form.startTime
    override val endTime get() = form.endTime
    override val votersCount get() = form.votersCount
    override val createdAt get() = form.createdAt
}
