/*
 * Shows a horizontal pager of my-visits pages, one for each tab type in the launching Intent's
 * MyVisitsConfig, under a tab row whose icons are tinted with the app's primary color.
 * createIntent packs the event id, name, config, default tab and an optional title color into
 * extras, and lazy properties read them back on first use. onCreate connects the adapter and tab
 * row, and adds a page callback that cross-fades icon alpha during swipes. It then selects the
 * default tab. A color scheme change re-tints the indicator and icons, and the toolbar menu opens
 * the export dialog.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import theme.ColorScheme
import app.datetime.attachTabLayout as setupTabLayout
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseActivity
import com.dravono.apps.feature.myvisits.databinding.ActivityMyVisitsBinding
import com.dravono.apps.feature.myvisits.export.ExportVisitsDialogFragment

class MyVisitsActivity : BaseActivity() {

    /**
     * Each extra is read lazily on first access. A missing event id, name, config or default tab
     * throws at the !!, so the Intent has to come from createIntent.
     */
    private val eventIdProvider = lazy { intent.extras?.getString(EVENT_ID_KEY)!! }
    private val eventId: String
        get() = eventIdProvider.value

    private val eventNameProvider = lazy { intent.extras?.getString(EVENT_NAME_KEY)!! }
    private val eventName: String
        get() = eventNameProvider.value

    private val visitsConfigProvider =
        lazy { intent.extras?.getSerializable(VISITS_CONFIG_KEY)!! as MyVisitsConfig }
    private val visitsConfig: MyVisitsConfig
        get() = visitsConfigProvider.value

    private val defaultTabProvider = lazy { intent.extras?.getSerializable(DEFAULT_TAB_KEY)!! as MyVisitTabType }
    private val defaultTab: MyVisitTabType
        get() = defaultTabProvider.value

    /**
     * This is null only when the Intent has no extras at all. A missing key reads as 0.
     */
    private val colorProvider = lazy { intent.extras?.getInt(COLOR_KEY) }
    private val color: Int?
        get() = colorProvider.value

    private val binding: ActivityMyVisitsBinding by ActivityViewBindingDelegate(this, ActivityMyVisitsBinding::inflate)

    /**
     * Built on first use, in onCreate or onColoringChanged. Its page order is visitsConfig.tabs,
     * and setupTabIcons indexes that same list by position.
     */
    private val pagerAdapterProvider = lazy {
        MyVisitsPagerAdapter(
            this,
            supportFragmentManager,
            lifecycle,
            eventId,
            eventName,
            visitsConfig.tabs
        )
    }
    private val pagerAdapter: MyVisitsPagerAdapter
        get() = pagerAdapterProvider.value

    /**
     * SRC_IN replaces the icon's opaque pixels with the filter color and keeps the icon's shape.
     */
    private val tabIndicatorMode = PorterDuff.Mode.SRC_IN

    override fun getToolbar(): Toolbar
        = binding.toolbarView

    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        // Only fragments the adapter creates after this point receive the new color.
        pagerAdapter.coloring = coloring
        binding.tabLayout.setSelectedTabIndicatorColor(coloring.primaryColor)
        setupTabIcons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.f_my_visits)

        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.itinerary)

        binding.viewPager.run {
            adapter = pagerAdapter
            // Keeps up to four pages on each side of the current one alive instead of recreating
            // them.
            offscreenPageLimit = 4
        }

        binding.tabLayout.setupTabLayout(binding.viewPager)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // When a swipe settles, every icon is reset from the fractional alphas set by
                // onPageScrolled to the exact 255 or 75.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    updateTabAlphas()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                val nextPosition = position + 1
                // On the last page there is no next tab to fade in.
                if (nextPosition > pagerAdapter.itemCount - 1) return // Stop updating past end of last tab
                val currentTab = binding.tabLayout.getTabAt(position)
                // The cross-fade spans 180 alpha steps. At positionOffset 0.5, the current icon
                // gets 255 - 90 = 165 and the next gets 90 + 75 = 165. At 1.0 they reach 75 and
                // 255, the values updateTabAlphas uses.
                currentTab?.icon?.alpha = 255 - ((150 + 30) * positionOffset).toInt()

                val nextTab = binding.tabLayout.getTabAt(nextPosition)
                nextTab?.icon?.alpha = ((150 + 30) * positionOffset).toInt() + 75
            }
        })

        // Jumps without animation. indexOfTab returns -1 when defaultTab is not among the
        // configured tabs.
        binding.viewPager.setCurrentItem(pagerAdapter.indexOfTab(defaultTab), false)
        // Runs after the tab layout is linked to the pager, because it walks the tabs the layout
        // holds at that moment.
        setupTabIcons()

        // The default color 0 equals Color.TRANSPARENT, so the title keeps its theme color. Any
        // other passed color is applied.
        if (color == null || color != Color.TRANSPARENT) {
            setTitleColor(color ?: 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.m_my_visits, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the export item by opening the export dialog for this event. Any other item
        // goes to the base class.
        if (item.itemId == R.id.mi_export_my_visits && baseContext != null) {
            ExportVisitsDialogFragment.newInstance(
                eventId = eventId,
                eventName = eventName
            ).show(supportFragmentManager, null)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupTabIcons() {
        // Tab i gets the icon of visitsConfig.tabs[i], so the layout must not hold more tabs than
        // the config lists.
        val tabs = visitsConfig.tabs
        val iconsCount = binding.tabLayout.tabCount
        if (iconsCount > 0) {
            for (i in 0 until iconsCount) {
                val tabType = tabs[i]
                val tab = binding.tabLayout.getTabAt(i)
                tab?.icon = getTabIcon(tabType)
            }
        }
        updateTabAlphas()
    }

    private fun getTabIcon(type: MyVisitTabType) = when (type) {
        MyVisitTabType.PEOPLE -> R.drawable.ic_tab_people
        MyVisitTabType.BRAVANO -> R.drawable.ic_tab_stand
        MyVisitTabType.MEETINGS -> R.drawable.ic_tab_meeting
        MyVisitTabType.SCHEDULE -> R.drawable.ic_tab_schedule
        MyVisitTabType.PRODUCTS -> R.drawable.ic_tab_product
        MyVisitTabType.MY_VIDEOS -> R.drawable.ic_tab_video
    }
        .let { ContextCompat.getDrawable(applicationContext, it) }?.apply {
            // The tint comes from appColoringManager at call time, so calling this again after a
            // scheme change re-tints the icons.
            this.setColorFilter(appColoringManager.getColoring().primaryColor, tabIndicatorMode)

        }

    private fun updateTabAlphas() {
        val iconsCount = binding.tabLayout.tabCount
        if (iconsCount > 0) {
            for (i in 0 until iconsCount) {
                // The icon of the current page is fully opaque (255), and every other icon dims to
                // 75.
                val tab = binding.tabLayout.getTabAt(i)
                tab?.let {
                    if (tab.position != binding.viewPager.currentItem) {
                        tab.icon?.alpha = 75
                    } else {
                        tab.icon?.alpha = 255
                    }
                }
            }
        }
    }

    companion object {
        private const val EVENT_ID_KEY = "event_id"
        private const val EVENT_NAME_KEY = "event_name"
        private const val VISITS_CONFIG_KEY = "visits_config"
        private const val DEFAULT_TAB_KEY = "default_tab"
        private const val COLOR_KEY = "color"

        /**
         * The default color 0 leaves the title color unchanged. visitsConfig and defaultTab are
         * stored as Serializable extras to match the getSerializable reads above.
         */
        fun createIntent(
            context: Context,
            eventId: String,
            eventName: String,
            visitsConfig: MyVisitsConfig,
            defaultTab: MyVisitTabType,
            @ColorInt
            color: Int = 0
        ): Intent = bundleOf(
            EVENT_ID_KEY to eventId,
            EVENT_NAME_KEY to eventName,
            VISITS_CONFIG_KEY to visitsConfig,
            DEFAULT_TAB_KEY to defaultTab,
            COLOR_KEY to color
        ).let { bundle ->
            val intent = Intent(context, MyVisitsActivity::class.java)
            intent.putExtras(bundle)
            return@let intent
        }
    }

}
