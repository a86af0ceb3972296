/*
 * Shows a dialog of sort rows for a people list. create stores the selected sort and the list's
 * default sort in the arguments. onViewCreated builds the rows from them for SortAdapter, and taps
 * return to onSortSelected, which only forwards the choice to the parent fragment.
 */
package app.people.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.base.BaseDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.people.databinding.FragmentSortTypeBinding
import app.resources.StyleIds as Styles

/**
 * Dialog listing the sort choices, shown by the screen that owns the list (its parent fragment);
 * the sorts come from its arguments, so the system can create it again.
 */
class SortTypeFragment : BaseDialogFragment(), SortAdapter.SortClickListener {
    /**
     * Looked up on every use. Throws if there is no parent fragment or if the parent does not
     * implement SortCallbacks.
     */
    private val callbacks get() = requireParentFragment() as SortCallbacks
    /**
     * Read lazily from the arguments set by create. A missing key yields null, and the cast then
     * throws.
     */
    private val selectedSort by lazy { requireArguments().getSerializable(KEY_SELECTED_SORT) as PeopleSortType }
    private val defaultSort by lazy { requireArguments().getSerializable(KEY_DEFAULT_SORT) as PeopleSortType }
    /**
     * Created with the fragment rather than the view, so its items are set again in each
     * onViewCreated.
     */
    private val adapter: SortAdapter = SortAdapter(this)
    private var binding: FragmentSortTypeBinding by viewBinding()

    override fun getTheme(): Int {
        return Styles.dialogTheme
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentSortTypeBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.list.layoutManager = LinearLayoutManager(requireContext())
        this.binding.list.adapter = this.adapter
        // Rows appear in the order DEFAULT, LAST_NAME, CREATED_AT, and each is active when it
        // equals selectedSort. Example: defaultSort LAST_NAME with selectedSort CREATED_AT gives
        // DEFAULT inactive and CREATED_AT active.
        val items = ArrayList<ItemSort>()
        items.add(
            ItemSort(
                PeopleSortType.DEFAULT,
                PeopleSortType.DEFAULT == this.selectedSort
            )
        )
        // The default sort of the list is already represented by the DEFAULT entry
        if (this.defaultSort != PeopleSortType.LAST_NAME)
            items.add(
                ItemSort(
                    PeopleSortType.LAST_NAME,
                    PeopleSortType.LAST_NAME == this.selectedSort
                )
            )
        // When defaultSort is DEFAULT or TYPE, all three rows appear.
        if (this.defaultSort != PeopleSortType.CREATED_AT)
            items.add(
                ItemSort(
                    PeopleSortType.CREATED_AT,
                    PeopleSortType.CREATED_AT == this.selectedSort
                )
            )
        this.adapter.setItems(items)
    }

    override fun onSortSelected(
        sort: PeopleSortType
    ) {
        // Both explicit sorts are reported with ascending set to false. TYPE has no row here and
        // is treated like DEFAULT.
        when (sort) {
            PeopleSortType.CREATED_AT -> {
                this.callbacks.onCreatedSort(false)
                return
            }
            PeopleSortType.LAST_NAME -> {
                this.callbacks.onNameSort(false)
                return
            }
            PeopleSortType.DEFAULT -> {
                this.callbacks.onDefaultSort()
                return
            }
            PeopleSortType.TYPE -> {
                this.callbacks.onDefaultSort()
                return
            }
        }
    }

    interface SortCallbacks {
        fun onDefaultSort()

        fun onNameSort(ascending: Boolean)

        fun onCreatedSort(ascending: Boolean)
    }

    companion object {
        private const val KEY_SELECTED_SORT = "selected_sort"
        private const val KEY_DEFAULT_SORT = "default_sort"

        /**
         * Puts both sorts in the arguments, which the lazy fields read and which are kept when the
         * system recreates the dialog.
         */
        fun create(
            selectedSort: PeopleSortType,
            defaultSort: PeopleSortType
        ): SortTypeFragment {
            return SortTypeFragment().apply {
                arguments = bundleOf(KEY_SELECTED_SORT to selectedSort, KEY_DEFAULT_SORT to defaultSort)
            }
        }
    }
}
