package events

import uf.t_2

class EventRecord(
    val id: Long = 0L,
    val eventBody: String,
    val timestamp: Long = t_2.W().B().K(),
)
