/*
 * Reads a title and a list of editable items from the launching intent and shows them through
 * EditAdapter. The edited list goes back to the caller as the activity result. createIntent fills
 * the extras "title" and "data", and saveResult writes "data" back from the adapter's items, which
 * the row holders update in place. The result is set on both back and up navigation, before the
 * base call ends the screen.
 */
package com.dravono.apps.android.ui.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseActivity
import com.dravono.apps.core.ui.utils.UserTagType as TagsHintSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.contacts2.SealedAddressBase as Editable
import app.errors.ViewIds
import theme.ColorScheme

class GenericEditActivity : BaseActivity() {

    @Inject
    lateinit var userRepository: ContactRepository

    private val title: String? by lazy { intent.getStringExtra("title") }

    /**
     * This is lazy, so the intent is read only when onCreate first uses it. The unchecked cast
     * expects the List that createIntent stored under "data".
     */
    private val editables: List<Editable> by lazy { intent.getSerializableExtra("data") as List<Editable> }

    private val adapter = EditAdapter()

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbarView)

    /**
     * Pushes theme changes to the adapter so that rows bound afterwards use the new colors.
     */
    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
    }

    override fun onSupportNavigateUp(): Boolean {
        // This runs before the base call so the result is in place before the activity finishes.
        saveResult()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        saveResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_edit)
        setSupportActionBar(getToolbar())
        supportActionBar?.apply {
            title = this@GenericEditActivity.title
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(applicationContext)

        adapter.setItems(editables)
        // It is safe to assign this after setItems, because tag rows read hintProvider only when
        // they ask for suggestions.
        adapter.hintProvider = this::prepareHintSuggestions
    }

    private fun prepareHintSuggestions(text: String, source: TagsHintSource): Observable<List<String>> {
        // The when covers TagsHintSource with a single branch, so a new source type needs its own
        // search here.
        return when (source) {
            TagsHintSource.USER_TAGS -> userRepository.searchTagNames(text)
        }
    }

    private fun saveResult() {
        Intent().apply {
            // Puts the adapter's current items, edits included, under the same "data" key the
            // activity was opened with.
            this.putExtras(bundleOf("data" to adapter.items))
            setResult(Activity.RESULT_OK, this)
        }
    }

    companion object {
        fun createIntent(context: Context, title: String, editables: List<Editable>): Intent {
            return Intent(context, GenericEditActivity::class.java).apply {
                this.putExtras(bundleOf("title" to title, "data" to editables))
            }
        }
    }
}
