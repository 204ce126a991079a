/*
 * Shows selectable day cards for notification settings and can switch the whole list between
 * enabled and disabled. A tap reports the day number and position to ItemDayNotificationCallback,
 * and updateItem sets one day's choice and redraws that row. Disabling through enableItems clears
 * every selection after copying it into lastList. Enabling brings that copy back, and each call
 * returns the live list.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.models.DaysNotification;
import drabetia.phoenix.view.mainnew.notificationSettings.ItemDayNotificationCallback;

public class DaysNotificationAdapter extends RecyclerView.Adapter<DaysNotificationAdapter.DaysNotificationVH> {

    /**
     * Rows are bound from this live list, while lastList holds the selection to restore; right
     * after construction both lists refer to the same objects.
     */
    private List<DaysNotification> daysNotifications = new ArrayList<>();
    private List<DaysNotification> lastList = new ArrayList<>();
    /**
     * Starts false, so rows are drawn disabled and grey until enableItems(true) is called.
     */
    private boolean isEnableAdapter = false;
    private ItemDayNotificationCallback itemDayNotificationCallback;
    private Context context;

    public DaysNotificationAdapter(List<DaysNotification> daysNotifications, ItemDayNotificationCallback itemDayNotificationCallback) {
        this.itemDayNotificationCallback = itemDayNotificationCallback;
        // A null list leaves both lists empty and gives zero rows; enableItems then only changes
        // the flag.
        if(daysNotifications != null){
            this.daysNotifications.addAll(daysNotifications);
            lastList.addAll(daysNotifications);
        }
    }


    @NonNull
    @Override
    public DaysNotificationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for bind, which needs resources for its colours; creation always precedes
        // binding, so the field is set by then.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        return new DaysNotificationVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DaysNotificationAdapter.DaysNotificationVH holder, int position) {
        holder.bind(daysNotifications.get(position), isEnableAdapter, position);
    }

    @Override
    public int getItemCount() {
        return daysNotifications.size();
    }

    public class DaysNotificationVH extends RecyclerView.ViewHolder {

        private TextView title;
        private CardView item;

        public DaysNotificationVH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            item = itemView.findViewById(R.id.item);
        }

        public void bind(DaysNotification daysNotification, boolean isEnableAdapter, int position) {
            // The listener is attached in both states, but while the card is disabled and not
            // clickable, taps do not reach it.
            item.setClickable(isEnableAdapter);
            item.setEnabled(isEnableAdapter);
            item.setOnClickListener(v ->
                    itemDayNotificationCallback.chooseItemDayNotification(daysNotification.getNumberDay(), position));
            title.setText(daysNotification.getTitle());
            // Chosen days get the highlight background and, when enabled, their own text colour;
            // when disabled, every title uses the disabled colour whatever its choice.
            item.setCardBackgroundColor(daysNotification.isChoose() ? context.getResources().getColor(R.color.bg_choose_day) : context.getResources().getColor(R.color.transparent));
            if (isEnableAdapter) {
                title.setTextColor(daysNotification.isChoose() ? context.getResources().getColor(R.color.choose_day_txt_color) :
                        context.getResources().getColor(com.appodeal.ads.R.color.white));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.disable_color_notification));
            }
        }
    }


    public void updateItem(int position, boolean isChoose) {
        // The position indexes the live list, and an out-of-range value throws from List.get
        // before any redraw.
        daysNotifications.get(position).setChoose(isChoose);
        notifyItemChanged(position);
    }

    /**
     * Example: Monday chosen, Tuesday not. enableItems(false) fills lastList with new copies
     * (Monday true, Tuesday false) and clears the choice on both live items. enableItems(true)
     * then replaces the live list with those copies, so Monday is chosen again. The returned list
     * is the adapter's own, not a copy.
     */
    public List<DaysNotification> enableItems(boolean isEnable) {
        if (daysNotifications != null && !daysNotifications.isEmpty()) {
            if (!isEnable) {
                // keep a copy of the current selection so it can be restored when re-enabled
                lastList.clear();
                for (DaysNotification daysNotification : daysNotifications) {
                    lastList.add(new DaysNotification(daysNotification.getTitle(),
                            daysNotification.isChoose(), daysNotification.getNumberDay()));
                    daysNotification.setChoose(false);
                }
            } else {
                // After re-enabling, the live list and lastList hold the same objects, so later
                // updateItem changes also appear in lastList until the next disable replaces it
                // with fresh copies.
                daysNotifications.clear();
                daysNotifications.addAll(lastList);
            }
        }

        isEnableAdapter = isEnable;
        notifyDataSetChanged();

        return daysNotifications;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
