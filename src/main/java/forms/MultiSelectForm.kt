/*
 * Multi-select form that reads each FormData property from formInfo; metadata updates return a
 * copy with new formInfo and the same items.
 */
package forms

data class MultiSelectForm(val formInfo: FormInfo, override val items: List<Checkable>) :
    ItemsForm() {
    override val isLoading get() = formInfo.isLoading
    override val canVote get() = formInfo.canVote
    override fun withInfo(info: FormInfo): MultiSelectForm = copy(formInfo = info)
    override val id get() = formInfo.id
    override val title get() = formInfo.title
    override val isAllowedToManage get() = formInfo.isAllowedToManage
    override val startTime get() = formInfo.startTime
    override val endTime get() = formInfo.endTime
    /**
     * Used by CheckableFormResults.withInfo so the wrapped form stays an ItemsForm.
     */
    override fun withInfoAsItemsForm(formInfo: FormInfo): ItemsForm = withInfo(formInfo)
    override val votersCount get() = formInfo.votersCount
    override val createdAt get() = formInfo.createdAt
}
