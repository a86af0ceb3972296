/*
 * Holds an optionally titled row of programs for horizontal display, with a flag for AI
 * recommendation that defaults to true. Equality and hashing cover all three fields, but
 * distinctBy is the same for every group.
 */
package app.program

class HorizontalProgramGroup(
    val title: String?,
    val program: List<Program>,
    val isAiRecommendation: Boolean = true
) : ProgramItem() {

    /**
     * Every instance returns the class name here, whatever its title or programs.
     */
    override val distinctBy: String = HorizontalProgramGroup::class.java.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalProgramGroup) return false
        if (title != other.title) return false
        if (program != other.program) return false
        return isAiRecommendation == other.isAiRecommendation
    }

    override fun hashCode(): Int {
        // title is nullable; Kotlin's Any?.hashCode() gives 0 for null, so a group without a title
        // still hashes.
        val result = title.hashCode()
        val result1 = 31 * result + program.hashCode()
        return 31 * result1 + (if (isAiRecommendation) 1 else 0)
    }

    override fun toString(): String {
        return "HorizontalProgramGroup(title=$title, program=$program, isAiRecommendation=$isAiRecommendation)"
    }

}
