package api.graphql

import c3.c_2
import c3.d_2
import uf.t_2

class OffsetDateTimeAdapter : c_2<t_2> {

    override fun b(value: d_2<*>): t_2 {
        // The raw value is turned into a string before parsing, so any value type with an ISO
        // offset date-time text form is accepted.
        return "${value.a}".parseOffsetDateTime()
    }

    override fun a(value: t_2): d_2<*> {
        return d_2.g_2(value.q0().toString())
    }
}
