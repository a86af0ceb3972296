/*
 * Hosts ConversationListFragment under a toolbar, using the event name, title, color and view id
 * from the launching intent. createIntent writes the four extras under the same keys that onCreate
 * and openConversationFragment read back. onCreate sets up the toolbar with an up arrow, colors
 * and sets the title, then adds the list fragment unless one is already in the container.
 */
package com.dravono.apps.android.ui.conversation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseActivity

class ConversationsActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context, eventName: String, title: String, color: Int, viewId: String): Intent =
            Intent(context, ConversationsActivity::class.java).apply {
                putExtra("event_name", eventName)
                putExtra("title", title)
                putExtra("color", color)
                putExtra("view_id", viewId)
            }
    }

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbarView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_toolbar)
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // When the intent has no extras, the title color falls back to 0.
        setTitleColor(intent.extras?.getInt("color") ?: 0)

        supportActionBar?.title = intent.extras?.getString("title")

        openConversationFragment()
    }

    private fun openConversationFragment() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so this check keeps it instead of replacing it with a fresh one.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)

        // Check if the fragment is already there
        if (currentFragment is ConversationListFragment) return

        // A missing event name or title, or missing extras, ends with IllegalArgumentException.
        // The view id is read with !!, so its absence raises a NullPointerException instead.
        val eventName = intent.extras?.getString("event_name")
            ?: throw IllegalArgumentException("Event name not passed to the activity!")

        val title = intent.extras?.getString("title")
            ?: throw IllegalArgumentException("Title not passed to the activity!")

        val color = intent.extras?.getInt("color")
            ?: throw IllegalArgumentException("Color not passed to the activity!")

        val viewId = intent.extras!!.getString("view_id")!!
        val fragment = ConversationListFragment.newInstance(eventName, title, color, viewId)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
