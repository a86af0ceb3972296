package util

import uf.e_2
import uf.q_2
import uf.t_2

class ProtoDefaults {

    fun defaultInstanceT(): t_2 {
        // Each call asks the type for its default instance.
        return t_2.W()
    }

    fun defaultInstanceE(): e_2 {
        return e_2.z()
    }

    fun defaultInstanceQ(): q_2 {
        return q_2.v()
    }
}
