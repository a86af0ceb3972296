/*
 * Orders person cards by ascending view type, in the same order as SectionViewTypeComparator.
 */
package com.dravono.apps.feature.people.person

class ViewTypeComparator : Comparator<PersonCard> {

    override fun compare(o1: PersonCard, o2: PersonCard): Int =
        compareValues(o1.viewType, o2.viewType)
}
