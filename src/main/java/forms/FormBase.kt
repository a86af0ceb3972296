/*
 * Forms rebuild themselves from a FormInfo; withLoading passes current metadata with a new loading
 * flag to withInfo.
 */
package forms

sealed class FormBase : ModelBase(), FormData {
    fun withLoading(isLoading: Boolean): FormBase = withInfo(
        FormInfo(
            id, createdAt, startTime, endTime, isAllowedToManage, canVote,
            title, votersCount, isLoading
        )
    )

    abstract fun withInfo(info: FormInfo): FormBase
}
