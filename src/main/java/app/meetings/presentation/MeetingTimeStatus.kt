/*
 * Three phases of a meeting relative to now: before, during, after.
 */
package app.meetings.presentation

enum class MeetingTimeStatus {
    PRIOR,
    IN_PROGRESS,
    FINISHED
}
