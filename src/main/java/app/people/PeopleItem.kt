/*
 * Marks people-list entries as identifiable, giving them Identifiable's id property.
 */
package app.people

import com.dravono.apps.core.ui.base.Identifiable

interface PeopleItem : Identifiable
