/*
 * Feeds a RecyclerView with event rows and animates growing or shrinking the list by a set of
 * backup events. Each row is bound from eventList, and a click on any row reports the enclosing
 * month cell's holder. expandEvent and collapseEvent post one delayed change per backup event. The
 * isListChanging flag rejects a new expand or collapse until the last posted change has run.
 */
package alibaba.calendar.adapter

import alibaba.calendar.R
import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarTheme
import alibaba.calendar.model.EventModel
import alibaba.calendar.utils.Util
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class EventAdapter(private val eventList: MutableList<EventModel>, private val backupEventList: MutableList<EventModel>, private val componentHolder: MonthAdapter.ComponentHolder, private val eventSelectListener: ((holder: MonthAdapter.ComponentHolder) -> Unit)) : RecyclerView.Adapter<EventAdapter.EventHolder>() {

  inner class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.img_shape)
    val title: TextView = view.findViewById(R.id.tv_event_title)
    val rootConstraintLayout: ConstraintLayout =
      view.findViewById(R.id.root_constraint)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
    val inflater = LayoutInflater.from(AppContextHolder.getContext())
    val view = inflater.inflate(R.layout.event_item, parent, false)
    return EventHolder(view)
  }

  /**
   * A null colour or image field is skipped, so a recycled row keeps whatever the previous item
   * set; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
   */
  override fun onBindViewHolder(holder: EventHolder, position: Int) {
    holder.title.text = eventList[position].title
    holder.title.typeface = CalendarTheme.regularTypeface
    eventList[position].titleColor?.let {
      holder.title.setTextColor(Color.parseColor(it))
    }
    eventList[position].imageRes?.let {
      holder.imageView.setImageResource(it)
    }
    eventList[position].backgroundColor?.let {
      holder.imageView.setBackgroundColor(Color.parseColor(it))
    }
    // Every row reports the same componentHolder rather than its own position, so the listener
    // learns which month cell was tapped but not which event.
    holder.rootConstraintLayout.setOnClickListener {
      eventSelectListener.invoke(componentHolder)
    }
  }

  // Backup events are inserted one at a time with a short delay between them
  fun expandEvent() {
    if (isListChanging) return
    isListChanging = true
    for (i in backupEventList.indices) {
      // Each step is delayed i*20 ms, so with three backups the inserts run at 0, 20 and 40 ms and
      // the third one clears the flag.
      Handler().postDelayed({
        eventList.add(backupEventList[i])
        // The reported index i + Util.eventLimitCount matches the appended item's index only when
        // eventList held exactly Util.eventLimitCount items before expanding.
        notifyItemInserted(i + Util.eventLimitCount)
        if (i == backupEventList.size - 1) isListChanging = false
      }, (i * 20).toLong())
    }
  }

  // Removes as many trailing events as there are backup events, one at a time
  fun collapseEvent() {
    if (isListChanging) return
    isListChanging = true
    for (i in backupEventList.indices) {
      Handler().postDelayed({
        eventList.removeAt(eventList.size - 1)
        // After removeAt, eventList.size equals the removed item's old index: from five items,
        // index 4 is removed and 4 is reported.
        notifyItemRemoved(eventList.size)
        if (i == backupEventList.size - 1) isListChanging = false
      }, (i * 20).toLong())
    }
  }

  override fun getItemCount(): Int {
    return eventList.size
  }

  fun getSumItemCount(): Int {
    // A list longer than Util.eventLimitCount counts as already expanded and reports its own size;
    // otherwise the backups are added, so 3 shown plus 2 backups gives 5 when that limit is 3 or
    // more.
    return if (eventList.size > Util.eventLimitCount) eventList.size else eventList.size + backupEventList.size
  }

  /**
   * The JvmName keeps this property's getter from clashing with getSumItemCount on the JVM.
   */
  val sumItemCount: Int @JvmName("sumItemCountValue") get() = getSumItemCount()

  /**
   * Set at the start of expandEvent or collapseEvent and cleared only by the last posted step.
   */
  private var isListChanging: Boolean = false
}
