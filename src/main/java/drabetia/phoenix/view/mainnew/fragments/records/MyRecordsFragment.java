/*
 * Shows a vertical list of songs from a fixed sample list through SongsAdapter, with the layout
 * inflated through data binding. onCreateView inflates the layout and keeps the binding, and
 * onViewCreated then builds the adapter and attaches it to the rvSongs recycler, so the binding
 * must exist before onViewCreated runs. The fragment also acts as a popup-menu click listener that
 * answers four item ids with a short toast.
 */
package drabetia.phoenix.view.mainnew.fragments.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.FragmentMyRecordsBinding;

import drabetia.phoenix.view.mainnew.adapters.SongsAdapter;
import drabetia.phoenix.view.mainnew.models.SongModel;

public class MyRecordsFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    private FragmentMyRecordsBinding binding;
    private SongsAdapter songsAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_records, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter and a new list are made each time the view is created, so nothing carries
        // over from a previous view.
        songsAdapter = new SongsAdapter(getSongsList());
        binding.rvSongs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvSongs.setAdapter(songsAdapter);
    }

    private List<SongModel> getSongsList() {
        // Ten identical entries, all with the same title and subtitle text, are built on every
        // call.
        List<SongModel> songs = new ArrayList<>();
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        songs.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        return songs;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Ids other than the four listed fall to the default branch and do nothing.
        switch (item.getItemId()) {
            case R.id.item1:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item2:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item3:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item4:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Returning false reports the click as not handled, for every id, including the four that
        // show a toast.
        return false;
    }
}
