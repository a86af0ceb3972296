package api.graphql

import uf.t_2

class DateParser {

    /**
     * Expects a full ISO offset date-time string, e.g. 2017-02-10T09:30+01:00.
     */
    fun parseDateTime(dateAndTimeAsIsoString: String): t_2 {
        return t_2.f0(dateAndTimeAsIsoString)
    }
}
