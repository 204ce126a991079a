/*
 * Shows a scrollable list of dictionary entries, each with a name, a description and optional
 * article and video rows. setDictionaryList swaps in the entries, and onBindViewHolder fills a
 * cached DictionaryHolder per row. Rows without a link or video ID are hidden, and taps on the
 * visible rows go to OnDictionaryAdapterListener. Margins are set on every bind, because holders
 * are reused between positions.
 */
package drabetia.phoenix.view.mainnew.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.sollenix.drabetia.domain.firebase.DictionaryViewModel
import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils

class DictionaryAdapter(
    private val listener: OnDictionaryAdapterListener
) : RecyclerView.Adapter<DictionaryAdapter.DictionaryHolder>() {

    /**
     * Filled by the inject call in init, so it is ready before RecyclerView binds any row.
     */
    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    /**
     * Only the reference is replaced in setDictionaryList; the list itself is never changed here.
     */
    private var dictionaryList: List<DictionaryViewModel> = mutableListOf()

    init {
        App.getInjectionManager().getLessonsComponent().inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DictionaryHolder =
        DictionaryHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.dictionary_item, parent, false)
        )

    override fun getItemCount(): Int = dictionaryList.size

    override fun onBindViewHolder(dictionaryHolder: DictionaryHolder, position: Int) {
        val dictionaryItem = dictionaryList[position]

        dictionaryHolder.tvName.text = dictionaryItem.name
        dictionaryHolder.tvDescription.text = dictionaryItem.description
        // Each container is shown or hidden from its own field, so an entry can show both rows,
        // one row or neither.
        dictionaryHolder.articleContainer.visibility = isContainerVisible(dictionaryItem.link)
        dictionaryHolder.youtubeContainer.visibility = isContainerVisible(dictionaryItem.youtubeId)

        // The click handler captures this row's item, so a reused holder reports the entry it is
        // bound to now.
        dictionaryHolder.articleContainer.setOnClickListener {
            listener.onArticleClicked(dictionaryItem.link)
        }

        dictionaryHolder.youtubeContainer.setOnClickListener {
            listener.onYoutubeVideoClicked(dictionaryItem.youtubeId)
        }

        // The first row gets a 16dp top margin and a 32dp bottom margin, which opens space above
        // the list.
        if (position == 0) {
            setMarginsOnItem(
                dictionaryHolder.dictionaryItemContainer,
                resourcesUtils.getDimension(R.dimen._16dp)?.toInt()!!,
                resourcesUtils.getDimension(R.dimen._32dp)?.toInt()!!
            )
        } else if (position == dictionaryList.size) {
            setMarginsOnItem(
                dictionaryHolder.dictionaryItemContainer,
                0,
                resourcesUtils.getDimension(R.dimen._32dp)?.toInt()!!
            )
        } else {
            // The top margin is set back to 0 here, because this holder may still carry the 16dp
            // margin from an earlier bind at position 0.
            setMarginsOnItem(
                dictionaryHolder.dictionaryItemContainer,
                0,
                resourcesUtils.getDimension(R.dimen._32dp)?.toInt()!!
            )
        }
    }

    private fun setMarginsOnItem(view: View, top: Int, bottom: Int) {
        // The item container's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top
        params.bottomMargin = bottom
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect.
        view.layoutParams = params
    }

    fun setDictionaryList(dictionaryList: List<DictionaryViewModel>) {
        this.dictionaryList = dictionaryList
    }

    /**
     * Null, empty and whitespace-only strings all count as missing, so a value of "  " hides its
     * row just as null does.
     */
    private fun isContainerVisible(content: String?) =
        if (content == null || content.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

    /**
     * Looks up each child view once, when the row is inflated, so binding does not search the view
     * tree again.
     */
    class DictionaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
        var tvDescription: AppCompatTextView = itemView.findViewById(R.id.tvDescription)
        var tvArticle: AppCompatTextView = itemView.findViewById(R.id.tvArticle)
        var tvYoutubeVideo: AppCompatTextView = itemView.findViewById(R.id.tvYoutubeVideo)
        var articleContainer: RelativeLayout = itemView.findViewById(R.id.articleContainer)
        var youtubeContainer: RelativeLayout = itemView.findViewById(R.id.youtubeContainer)
        var dictionaryItemContainer: ConstraintLayout = itemView.findViewById(R.id.dictionaryItemContainer)
    }

    /**
     * Both callbacks take nullable strings because the entry fields are passed through as they
     * are.
     */
    interface OnDictionaryAdapterListener {
        fun onArticleClicked(link: String?)

        fun onYoutubeVideoClicked(youtubeId: String?)
    }
}
