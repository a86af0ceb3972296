/*
 * Wraps a ProgramCard as view type 7 and lets one updated Program be swapped into its list.
 */
package com.dravono.apps.feature.people.person

import app.program.Program
import app.program.ProgramCard

data class ProgramCardWrapper(val wrapped: ProgramCard) : PersonCard() {

    override val id: String
        get() = wrapped.header.toString()

    override val viewType: Int
        get() = 7

    fun hasProgram(programId: String): Boolean {
        return wrapped.program.any { it is Program && it.id == programId }
    }

    fun withProgram(program: Program): ProgramCardWrapper {
        // Without a matching entry the same instance comes back unchanged.
        if (!hasProgram(program.id)) {
            return this
        }
        // Replaces every entry whose id matches; non-Program entries pass through unchanged.
        val list = wrapped.program.map { if (it is Program && it.id == program.id) program else it }
        return ProgramCardWrapper(wrapped.copy(program = list))
    }
}
