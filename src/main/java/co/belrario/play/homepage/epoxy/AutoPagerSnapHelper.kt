/*
 * Keeps a RecyclerView snapping one page at a time and, once auto-slide is switched on, moves it
 * one item every DELAY milliseconds, wrapping to the first item after the last. setAutoSlide
 * writes into a LiveData whose forever-observer calls autoScroll, which schedules sliderRunnable
 * at a fixed rate on a single-thread executor. Detaching the list from its window shuts that
 * executor down and drops it. Reattaching makes a new one and restarts the schedule if auto-slide
 * was already on.
 */
package co.belrario.play.homepage.epoxy

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AutoPagerSnapHelper(recyclerView: RecyclerView) : PagerSnapHelper() {
    private var recyclerView: RecyclerView? = recyclerView
    private var scheduleTaskExecutor: ScheduledExecutorService? =
        Executors.newSingleThreadScheduledExecutor()
    private var index = 0
    private var isAutoSliding = false
    private val autoSlide: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The executor's thread only times the slides; each one runs on the list's own thread.
     */
    private val sliderRunnable = Runnable {
        this.recyclerView?.post {
            val pos = nextPosition()
            this.recyclerView?.smoothScrollToPosition(pos)
        }
    }

    companion object {
        const val DELAY = 4000L
    }

    init {
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (scheduleTaskExecutor == null) {
                    scheduleTaskExecutor = Executors.newSingleThreadScheduledExecutor()
                    if (isAutoSliding) autoScroll()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                scheduleTaskExecutor?.shutdownNow()
                scheduleTaskExecutor = null
            }
        })
        autoSlide.observeForever(object : Observer<Boolean> {
            override fun onChanged(o: Boolean?) {
                onAutoSlideChanged(o)
            }

            fun onAutoSlideChanged(b: Boolean?) {
                if (b == true) {
                    // Only the first true calls autoScroll, because isAutoSliding is never reset.
                    // Later true values and any false leave the schedule running.
                    if (!isAutoSliding) {
                        isAutoSliding = true
                        autoScroll()
                    }
                }
            }
        })
    }

    fun autoScroll() {
        scheduleTaskExecutor?.let {
            // The initial delay of 0 makes the first slide run at once.
            it.scheduleAtFixedRate(sliderRunnable, 0, DELAY, TimeUnit.MILLISECONDS)
        }
    }

    // Next position to scroll to, wrapping back to the start after the last item.
    private fun nextPosition(): Int {
        // With 3 items and index 2, index becomes 3, wraps to 0, and 0 is returned. With no layout
        // manager, itemCount is -1, so index % -1 gives 0 and the guard returns 0. With 0 items,
        // the modulo is skipped and the guard returns 0.
        val itemCount = recyclerView?.layoutManager?.itemCount ?: -1
        index++
        if (itemCount != 0 && index >= itemCount) {
            index %= itemCount
        }
        return if (index < 0 || itemCount <= index) 0 else index
    }

    fun setAutoSlide(state: Boolean) {
        autoSlide.value = state
    }
}
