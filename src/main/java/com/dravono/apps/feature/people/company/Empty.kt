/*
 * A CompanyItem singleton with no data; every use refers to the same instance.
 */
package com.dravono.apps.feature.people.company

object Empty : CompanyItem()
