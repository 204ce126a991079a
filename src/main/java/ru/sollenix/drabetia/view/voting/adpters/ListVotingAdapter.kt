/*
 * Shows a paged voting list that mixes a timer row, a header row, and collected and not-collected
 * song rows, choosing each row's kind from the item's listItemVotingType. The view type decides
 * which layout and holder onCreateViewHolder builds, and onBindViewHolder then feeds each holder
 * according to its class. The timer and header holders subscribe to the BehaviorSubjects given at
 * construction, so they show the latest time and user data as soon as they bind. The adapter also
 * serves a sticky-header decoration: it keeps the last inflated timer view, hands it out as the
 * pinned layout, and setTime writes a time straight into it.
 */
package ru.sollenix.drabetia.view.voting.adpters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import ru.sollenix.drabetia.sharedlibrary.R
import ru.sollenix.drabetia.view.CustomRecyclerDecoration
import ru.sollenix.drabetia.view.main.TimerDyClockView
import ru.sollenix.drabetia.view.voting.interfaces.ISongCallback
import ru.sollenix.drabetia.view.voting.interfaces.UserVoicesListener
import ru.sollenix.drabetia.view.voting.models.ListItemVotingType
import ru.sollenix.drabetia.view.voting.models.ListVotingModel
import ru.sollenix.drabetia.view.voting.models.TimeModel
import ru.sollenix.drabetia.view.voting.models.UserDataModel
import ru.sollenix.drabetia.view.voting.viewHolders.CollectedSongViewHolder
import ru.sollenix.drabetia.view.voting.viewHolders.NotCollectedSongViewHolder

/**
 * untilSaturday goes unchanged to every collected-song holder, and a null subject leaves the
 * matching row without a subscription.
 */
class ListVotingAdapter(
    listModeDiffUtil: ListVotingDiffUtil,
    private val collectedISongCallback: ISongCallback,
    private val untilSaturday: Int,
    private val notCollectedISongCallback: ISongCallback,
    private var subject: BehaviorSubject<TimeModel>?,
    private var userDataSubject: BehaviorSubject<UserDataModel>?,
    private val userVoicesListener: UserVoicesListener
) : PagedListAdapter<ListVotingModel, RecyclerView.ViewHolder>(listModeDiffUtil),
    CustomRecyclerDecoration.StickyHeaderInterface {

    /**
     * Set from the parent on every onCreateViewHolder call, and binding always follows creation,
     * so song holders receive it already set.
     */
    private var context: Context? = null
    /**
     * Overwritten each time a timer holder is created, so setTime and getTimerLayout act on the
     * most recently inflated timer row.
     */
    private var timerView: View? = null


    /**
     * Row type codes shared by getItemViewType and onCreateViewHolder, where any other code falls
     * through to the not-collected layout.
     */
    private val TIMER = -2
    private val HEADER = -1
    private val COLLECTED = 1
    private val NOT_COLLECTED = 2


    /**
     * Cached index of the timer row, where -1 means not yet found; once found, it is not
     * recomputed when the list changes.
     */
    private var timerPosition = -1


    override fun getItemViewType(position: Int): Int {
        // The !! requires a loaded item at every position, and any type not listed here maps to
        // NOT_COLLECTED.
        return when (getItem(position)!!.listItemVotingType) {
            ListItemVotingType.HEADER -> HEADER
            ListItemVotingType.TIMER -> TIMER
            ListItemVotingType.COLLECTED_SONG -> COLLECTED
            else -> NOT_COLLECTED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> {
                val view = inflater.inflate(R.layout.header_voting, parent, false)
                HeaderViewHolder(view)
            }
            TIMER -> {
                timerView = inflater.inflate(R.layout.timer_content_layout, parent, false)
               TimerViewHolder(timerView!!)
            }
            COLLECTED -> {
                val view = inflater.inflate(R.layout.item_collected_song, parent, false)
                CollectedSongViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_not_collected, parent, false)
                NotCollectedSongViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimerViewHolder -> {
                holder.bind(subject)
            }
            is HeaderViewHolder -> {
                holder.bind(userDataSubject, userVoicesListener)
            }
            is CollectedSongViewHolder -> {
                // songForVotes is passed on even when null, while the not-collected branch below
                // skips binding entirely in that case.
                holder.bind(getItem(position)?.songForVotes, context, untilSaturday, collectedISongCallback)
            }
            is NotCollectedSongViewHolder -> {
                getItem(position)?.songForVotes?.let {
                    holder.bind(context, getItem(position)?.songForVotes, it.progress, notCollectedISongCallback,
                        it.isSuccessSongCount
                    )
                }
            }
        }
    }

    /**
     * Rows match by id, and content equality relies on ListVotingModel's equals to decide whether
     * a matched row is rebound.
     */
    class ListVotingDiffUtil : DiffUtil.ItemCallback<ListVotingModel>() {
        override fun areItemsTheSame(oldItem: ListVotingModel, newItem: ListVotingModel): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ListVotingModel,
            newItem: ListVotingModel
        ): Boolean = oldItem == newItem
    }



    inner class TimerViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val timer: TimerDyClockView = itemView.findViewById(R.id.timer)
        private var disposable: Disposable? = null

        fun bind(subject: BehaviorSubject<TimeModel>?) {
            // Dropping the old subscription first stops a recycled holder from being driven by two
            // subjects, and a BehaviorSubject replays its latest value, so the timer is set right
            // away.
            disposable?.dispose()
            disposable = subject?.subscribe {
                timer.setTime(it)
            }
        }
    }

    inner class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val aboutCollectedSongs: TextView = itemView.findViewById(R.id.about_collected_songs)
        var txtUserVoices = itemView.findViewById<TextView>(R.id.txt_user_voices)
        private val layoutCountVotes: ConstraintLayout =
            itemView.findViewById(R.id.layout_count_votes)
        private var disposable: Disposable? = null

        fun bind(userDataSubject: BehaviorSubject<UserDataModel>?, userVoicesListener: UserVoicesListener) {
            layoutCountVotes.setOnClickListener {
                userVoicesListener.openAboutVoice()
            }
            // Same disposal as the timer holder, so a rebound header follows only the subject from
            // its latest bind.
            disposable?.dispose()
            disposable = userDataSubject?.subscribe {
                aboutCollectedSongs.setText(it.titleTextResId)
                txtUserVoices.setText(it.voices)
            }
        }
    }

    fun getTimerPosition(): Int {
        // The search runs only while nothing is cached; for example, a timer at index 0 caches 0,
        // and later calls return it without searching.
        if (timerPosition == -1) {
            val timer = currentList?.find {
                it.listItemVotingType == ListItemVotingType.TIMER
            }
            if (timer != null){
                timerPosition = currentList?.indexOf(timer) ?: -1
            }
        }
        return timerPosition
    }

    fun setTime(time: TimeModel) {
        // Does nothing until a timer row has been inflated.
        timerView?.let {
            val timer: TimerDyClockView = it.findViewById(R.id.timer)
            timer.setTime(time)
        }
    }

    /**
     * headerPosition is ignored, because the pinned layout is always the last inflated timer view.
     */
    override fun getTimerLayout(headerPosition: Int): View {
        return timerView!!
    }

    override fun getTimerPositionForItem(itemPosition: Int): Int {
        // Every item maps to position 0 as its timer, whatever itemPosition is.
        return 0
    }

    override fun isTimer(itemPosition: Int): Boolean {
        return getItem(itemPosition)?.listItemVotingType == ListItemVotingType.TIMER
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
      // nothing to do now
    }
}
