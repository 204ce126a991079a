/*
 * Screen that lists voice hits in a two-column grid. A tap on a hit or on the back control is
 * passed to the Moxy-managed FragmentVoicePresenter, which handles navigation. A tap on a locked
 * item's pro button opens the subscription screen directly from here. The presenter delivers the
 * list through setVoiceHits, which replaces the adapter contents. The adapter is built in the
 * constructor, so it already exists when the RecyclerView is set up in onViewCreated.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.mainnew.adapters.VoiceHitsAdapter;
import drabetia.phoenix.view.mainnew.base.BaseAdapter;
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;
import drabetia.phoenix.view.mainnew.helpers.GridSpacingItemDecoration;

public class FragmentVoice extends FragmentBase implements VoiceView, BaseAdapter.OnItemClickListener {

    /**
     * Moxy fills this field, creating the presenter through providePresenter and keeping it across
     * configuration changes.
     */
    @InjectPresenter
    FragmentVoicePresenter presenter;

    private VoiceHitsAdapter voiceHitsAdapter;
    @BindView(R.id.navigation_back)
    LinearLayout navigationBack;
    @BindView(R.id.rv_voice_hits)
    RecyclerView rvVoiceHits;

    /**
     * One adapter per fragment instance, with this fragment as its click listener.
     */
    public FragmentVoice() {
        voiceHitsAdapter = new VoiceHitsAdapter(this);
    }

    public static FragmentVoice newInstance() {
        return new FragmentVoice();
    }

    /**
     * Package-private so the presenter binder in the same package can call it.
     */
    @ProvidePresenter
    FragmentVoicePresenter providePresenter() {
        return new FragmentVoicePresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager glm = new GridLayoutManager(requireContext(), 2);
        rvVoiceHits.setLayoutManager(glm);
        // The grid spacing comes from the grid_spacing_item dimension, converted to pixels.
        rvVoiceHits.addItemDecoration(new GridSpacingItemDecoration(getResources().
                getDimensionPixelSize(R.dimen.grid_spacing_item)));
        rvVoiceHits.setAdapter(voiceHitsAdapter);
    }

    @OnClick(R.id.navigation_back)
    public void onViewClicked(View view) {
        presenter.onButtonBackClicked();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position is an index into the adapter's current list, and getItem looks up the hit at
        // that index.
        presenter.onHitClicked(voiceHitsAdapter.getItem(position));
    }

    /**
     * The analytics place and the "PLACE_NAME" extra both use the value "lock_the_voice".
     */
    @Override
    public void onProClick(String voiceName) {
        AnalyticEvents.getInstance().sendClickProButton(AnalyticEvents.ProTransitionPlace.lock_the_voice, voiceName);
        Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
        intent.putExtra("PLACE_NAME", "lock_the_voice");
        startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_voice;
    }

    @Override
    public void setVoiceHits(List<VoiceHitsModel> voicesHits) {
        voiceHitsAdapter.replace(voicesHits);
    }
}
