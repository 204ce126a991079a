/*
 * Shows SongModel rows through data binding, with per-position margins and a popup menu on each
 * row's ivPopup icon. onCreateViewHolder inflates song_item and keeps the parent's Context for the
 * popup code. onBindViewHolder sets the model, the margins and a new click listener.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.SongItemBinding;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.BaseAdapter;
import drabetia.phoenix.view.mainnew.models.SongModel;

public class SongsAdapter extends BaseAdapter<SongModel, SongsAdapter.SongsHolder> {

    /**
     * Set in onCreateViewHolder; the popup menu and its toasts use it, so it holds the context of
     * the most recently created row.
     */
    private Context context;
    private OnPopupClickListener onPopupClickListener;

    public SongsAdapter(List<SongModel> items) {
        super(items);
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    @Override
    public SongsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SongItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.song_item, viewGroup, false);
        context = viewGroup.getContext();
        return new SongsHolder(binding);
    }

    @Override
    public void onBindViewHolder(SongsHolder songsHolder, int i) {
        SongModel itemModel = getItem(i);

        // Position 0 gets a 32dp top margin, position 9 only an 8dp bottom margin, and every other
        // position 8dp on top. All four margins are set on each bind because holders are reused
        // across positions.
        switch (i){
            case 0:
                setMargins(songsHolder.binding.songItem, 0, 32, 0, 0);
                break;
            case 9:
                setMargins(songsHolder.binding.songItem, 0, 0, 0, 8);
                break;
            default:
                setMargins(songsHolder.binding.songItem, 0, 8, 0, 0);
                break;
        }
        songsHolder.binding.setSongModel(itemModel);

        // Each bind replaces the previous listener. The popup inflates popup_menu and is shown
        // through MenuPopupHelper with setForceShowIcon, so the menu items' icons are drawn.
        songsHolder.binding.ivPopup.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(context, v);

            // Every handled item shows a toast with an empty message, and returning false reports
            // the click as not consumed.
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.item1:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        break;

                    case R.id.item2:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        break;

                    case R.id.item3:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        break;

                    case R.id.item4:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            });

            popup.inflate(R.menu.popup_menu);
            MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), v);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        });


    }
    /**
     * Changes nothing unless the view's layout params support margins. Values are in dp, converted
     * with the application context, and requestLayout makes the new margins take effect.
     */
    private static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(convertDpToPixel(l, App.getInstance()), convertDpToPixel(t, App.getInstance()),
                    convertDpToPixel(r, App.getInstance()), convertDpToPixel(b, App.getInstance()));
            v.requestLayout();
        }
    }
    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates: at 480 dpi, 8dp becomes 24px,
     * and at 420 dpi, 8dp becomes 21px.
     */
    private static int convertDpToPixel(float dp, Context context){
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    class SongsHolder extends RecyclerView.ViewHolder {
        SongItemBinding binding;

        SongsHolder(SongItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnPopupClickListener {
        void onPopupClick(View view);
    }
}
