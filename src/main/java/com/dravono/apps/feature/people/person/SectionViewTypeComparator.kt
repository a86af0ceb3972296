/*
 * Orders person cards by ascending view type, so 0 comes before 11.
 */
package com.dravono.apps.feature.people.person

class SectionViewTypeComparator : Comparator<PersonCard> {

    override fun compare(o1: PersonCard, o2: PersonCard): Int =
        compareValues(o1.viewType, o2.viewType)
}
