/*
 * Sealed root of the row kinds a company list can hold.
 */
package com.dravono.apps.feature.people.company

sealed class CompanyItem
