/*
 * Tells a DiffUtil-based list how ContactsSection rows changed: rows are matched by contact or
 * group id, and count as unchanged when the shown name is equal.
 */
package com.telbelia.faxgo.contacts

import androidx.recyclerview.widget.DiffUtil

class DiffContactsSectionCallback : DiffUtil.ItemCallback<ContactsSection>() {
    override fun areItemsTheSame(oldItem: ContactsSection, newItem: ContactsSection): Boolean {
        // Chosen by the old item's category alone. ASTERISK and OTHER rows never match, so they
        // are always treated as new.
        return when (oldItem.category) {
            ContactsSection.Category.CONTACTS -> oldItem.faxContacts?.id == newItem.faxContacts?.id
            ContactsSection.Category.GROUP -> oldItem.faxGroup?.id == newItem.faxGroup?.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ContactsSection, newItem: ContactsSection): Boolean {
        return when (oldItem.category) {
            // Only names are compared, so changes to other fields do not refresh a row.
            ContactsSection.Category.CONTACTS -> oldItem.faxContacts?.name == newItem.faxContacts?.name
            ContactsSection.Category.GROUP -> oldItem.faxGroup?.groupName == newItem.faxGroup?.groupName
            else -> false
        }
    }

}
