/*
 * Builds one row for each account that the chat list's view model reports as visible, once, when
 * the view is created. Each row shows the account's name, its unread count and whether it is
 * current. A tap hands the account back through the shared view model and closes the dialog.
 */
package com.dravono.apps.feature.chat.list.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseDialogFragment
import com.dravono.apps.feature.chat.list.ChatListViewModel

/**
 * The accounts the user chats for (the own one, exhibitors'), with their unread messages: the one
 * tapped becomes the chat list's account. Shown over the chat list, whose view model it shares.
 */
class AccountPickerDialog : BaseDialogFragment() {

    /**
     * Uses the parent fragment as the view model owner, so it gets the chat list's own instance.
     * The dialog must therefore be shown as a child of the chat list, and requireParentFragment
     * throws if there is no parent.
     */
    private val chatList: ChatListViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory)[ChatListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_account_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = view.findViewById<LinearLayout>(R.id.accountList)
        chatList.getVisibleAccounts().forEach { account ->
            val row = layoutInflater.inflate(R.layout.item_account, rows, false)
            row.findViewById<TextView>(R.id.name).text = account.participant.name
            row.findViewById<TextView>(R.id.unreadCount).text =
                if (account.unreadMessagesCount > 0) account.unreadMessagesCount.toString() else ""
            row.isSelected = account.isCurrent
            row.setOnClickListener {
                chatList.selectAccount(account)
                dismiss()
            }
            rows.addView(row)
        }
    }
}
