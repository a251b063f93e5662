/*
 * setupNavigation creates or reuses one host per graph id, tagged "bottomNavigation#index", and
 * shows only the host whose start destination matches the selected item. It then wires three
 * listeners that share the mutable selectedTag and isOnFirstTab captured here: selection swaps
 * hosts through a back-stack entry named after the first tab's tag, reselection resets a tab, and
 * back-stack changes re-sync the bar. It returns a LiveData of the visible tab's controller plus
 * every host.
 */
package co.belrario.play.format

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import co.belrario.play.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One NavHostFragment per bottom-navigation tab, each with its own graph and back stack: the
 * selected tab's host is attached and made primary, the others are detached, so switching tabs
 * keeps each tab's stack. A menu item's id is its graph's start destination. The launching
 * intent's deep link is left to the caller, which routes it to the graph that holds it.
 */
object NavigationSetupHelper {

    fun setupNavigation(
        bottomNavigationView: BottomNavigationView,
        navGraphIds: List<Int>,
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent
    ): Pair<LiveData<NavController>, List<NavHostFragment>> {
        // With an empty menu no item could match a start destination, so the home menu is
        // inflated; a menu already set is kept.
        if (bottomNavigationView.menu.size() == 0) bottomNavigationView.inflateMenu(R.menu.home_bottom_navigation)
        val itemIdToTag = SparseArray<String>()
        val selectedNavController = MutableLiveData<NavController>()
        val navHosts = ArrayList<NavHostFragment>()
        // Start destination of the first graph; stays 0 when navGraphIds is empty.
        var firstItemId = 0

        navGraphIds.forEachIndexed { index, navGraphId ->
            val tag = "bottomNavigation#$index"
            // A host already found under the tag is reused, so after recreation the restored hosts
            // keep their stacks instead of being added twice.
            val navHost = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
            navHosts += navHost
            val itemId = navHost.navController.graph.startDestination
            if (index == 0) firstItemId = itemId
            itemIdToTag.put(itemId, tag)
            if (bottomNavigationView.selectedItemId == itemId) {
                selectedNavController.value = navHost.navController
                // Only the first graph's host is made primary here, so a restored non-first
                // selection is attached without becoming primary.
                attach(fragmentManager, navHost, index == 0)
            } else {
                detach(fragmentManager, navHost)
            }
        }

        // selectedTag is null when the selected item matches no graph.
        var selectedTag = itemIdToTag[bottomNavigationView.selectedItemId]
        val firstTag = itemIdToTag[firstItemId]
        var isOnFirstTab = selectedTag == firstTag

        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            if (fragmentManager.isStateSaved) return@setOnNavigationItemSelectedListener false
            val newTag = itemIdToTag[item.itemId] ?: return@setOnNavigationItemSelectedListener false
            if (selectedTag != newTag) {
                // Popping the firstTag entry inclusively undoes the previous non-first switch,
                // which reattaches the first host.
                fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
                // Choosing the first tab needs no transaction: the pop above has already restored
                // it.
                if (firstTag != newTag) {
                    fragmentManager.beginTransaction()
                        .attach(selected)
                        .setPrimaryNavigationFragment(selected)
                        .apply {
                            for (i in 0 until itemIdToTag.size()) {
                                val tag = itemIdToTag.valueAt(i)
                                // Every other host, the first included, is detached so that
                                // popping this entry brings the first host back; the !! throws if
                                // a tagged host is gone.
                                if (tag != newTag) detach(fragmentManager.findFragmentByTag(tag)!!)
                            }
                        }
                        .addToBackStack(firstTag)
                        .setReorderingAllowed(true)
                        .commit()
                }
                selectedTag = newTag
                isOnFirstTab = selectedTag == firstTag
                selectedNavController.value = selected.navController
            }
            // Returning true lets the bar mark the item as selected.
            true
        }

        // Reselecting a tab pops its stack back to the start destination.
        bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            val navController = (fragmentManager.findFragmentByTag(itemIdToTag[item.itemId]) as NavHostFragment).navController
            navController.popBackStack(navController.graph.startDestination, false)
        }

        // Back on the first tab's host after the others were popped: select the first item again.
        fragmentManager.addOnBackStackChangedListener {
            // When back pops the firstTag entry while a non-first tab shows, the bar is moved to
            // the first item; that runs the selection listener, which pops nothing, commits
            // nothing and sets isOnFirstTab true.
            if (!isOnFirstTab && !isOnBackStack(fragmentManager, firstTag)) {
                bottomNavigationView.selectedItemId = firstItemId
            }
        }
        return Pair(selectedNavController, navHosts)
    }

    /**
     * commitNow adds the host at once, so its navController and graph can be read right after
     * return.
     */
    private fun obtainNavHostFragment(fragmentManager: FragmentManager, tag: String, navGraphId: Int, containerId: Int): NavHostFragment {
        val existing = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
        existing?.let { return it }
        val navHost = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction().add(containerId, navHost, tag).commitNow()
        return navHost
    }

    private fun attach(fragmentManager: FragmentManager, navHost: NavHostFragment, isPrimary: Boolean) {
        fragmentManager.beginTransaction().attach(navHost)
            .apply { if (isPrimary) setPrimaryNavigationFragment(navHost) }
            .commitNow()
    }

    private fun detach(fragmentManager: FragmentManager, navHost: NavHostFragment) {
        // commitNow applies each attach or detach before the setup loop moves on.
        fragmentManager.beginTransaction().detach(navHost).commitNow()
    }

    private fun isOnBackStack(fragmentManager: FragmentManager, name: String): Boolean {
        for (i in 0 until fragmentManager.backStackEntryCount) {
            if (fragmentManager.getBackStackEntryAt(i).name == name) return true
        }
        return false
    }
}
