/*
 * Lists the contacts for one tag, taken from the navigation arguments, using a PeopleListAdapter
 * in a vertical RecyclerView. When the fragment attaches, the view model is given the tag and
 * starts loading. Each rendered paging state replaces the adapter's items. Choosing a person opens
 * the people carousel at that person's position in the list.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts2.Person
import app.people.PeopleListAdapter
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.people.PeopleCarouselActivity
import kotlinx.android.synthetic.main.fragment_tag_contacts.*

class TagContactsFragment :
    BaseStateFragment<SimplePagingState<Person>, TagContactsViewModel>(),
    ToolbarProvider,
    PeopleListAdapter.ListCallbacks {

    private val adapter = PeopleListAdapter(this)

    // Passes the whole list and the index, so the carousel starts at the chosen person and can
    // page through the others.
    override fun onPersonPositioned(person: Person, people: List<Person>, index: Int) {
        startActivity(PeopleCarouselActivity.createIntentForUsers(requireContext(), people, index))
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbarView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // requireArguments throws if the fragment was opened without arguments. The tag must be
        // set before load is called.
        viewModel.tag = TagContactsFragmentArgs.fromBundle(requireArguments()).tag
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tag_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler_view_search.adapter = adapter
        recycler_view_search.layoutManager = LinearLayoutManager(view.context)
    }

    override fun createViewModel(): TagContactsViewModel {
        return ViewModelProvider(this, viewModelFactory)[TagContactsViewModel::class.java]
    }

    override fun renderContent(state: SimplePagingState<Person>) {
        adapter.setItems(state.items)
    }
}
