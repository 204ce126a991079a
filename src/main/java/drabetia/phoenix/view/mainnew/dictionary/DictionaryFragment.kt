/*
 * Shows the dictionary list in a vertical RecyclerView and opens the links its items report. The
 * presenter pushes the list through showDictionary into the adapter, the adapter calls back
 * onArticleClicked and onYoutubeVideoClicked, which launch ACTION_VIEW intents, and the back
 * button is forwarded to the presenter.
 */
package drabetia.phoenix.view.mainnew.dictionary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import moxy.presenter.InjectPresenter

import ru.sollenix.drabetia.domain.firebase.DictionaryViewModel
import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.view.mainnew.adapters.DictionaryAdapter
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase
import drabetia.phoenix.view.mainnew.helpers.YoutubeAppHelper

class DictionaryFragment : FragmentBase(), DictionaryView, DictionaryAdapter.OnDictionaryAdapterListener {

    companion object {

        fun newInstance(): DictionaryFragment {
            return DictionaryFragment()
        }
    }

    override fun provideLayoutResId(): Int {
        return R.layout.fragment_dictionary
    }

    @InjectPresenter
    lateinit var presenter: DictionaryFragmentPresenter

    @BindView(R.id.rvDictionary)
    lateinit var rvDictionary: RecyclerView

    /**
     * Built along with the fragment, so showDictionary can fill it whether or not onViewCreated
     * has attached it to rvDictionary yet.
     */
    val adapter = DictionaryAdapter(this)

    override fun showDictionary(dictionaryList: List<DictionaryViewModel>?) {
        // A null list is ignored, leaving whatever the adapter already holds.
        if(dictionaryList != null)
            adapter.setDictionaryList(dictionaryList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        rvDictionary.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvDictionary.adapter = adapter
    }

    override fun onArticleClicked(link: String?) {
        if(link != null)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun onYoutubeVideoClicked(youtubeId: String?) {
        if(youtubeId != null) {
            // With the YouTube app installed the id goes into a vnd.youtube: URI, so id abc
            // becomes vnd.youtube:abc; otherwise it is appended to the web watch?v= URL.
            val isAppInstalled = YoutubeAppHelper(requireContext()).isAppInstalled()
            if(isAppInstalled) {
                val youtubeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s%s", "vnd.youtube:", youtubeId)))
                startActivity(youtubeIntent)
            }else{
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s%s", "http://www.youtube.com/watch?v=", youtubeId))))
            }
        }
    }

    @OnClick(R.id.btnBack)
    fun onBtnBackClicked(){
        presenter.onBackClicked()
    }


}
