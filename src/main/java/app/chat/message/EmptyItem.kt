package app.chat.message

import app.program.ProgramCard

/**
 * The section holding the card of the programs linked to a chat room.
 */
data class EmptyItem(val card: ProgramCard) : Section()
