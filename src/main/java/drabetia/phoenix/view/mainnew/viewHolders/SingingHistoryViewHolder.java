/*
 * Binds one singing history entry to a card row: header, description, a progress bar with its
 * percent text, margins set by list position, a preview image and a click action. The entry type
 * picks both the callback used on click and the image source. A TypeFbLesson entry opens its
 * lesson, or the education screen for one fixed GUID. A SectionFromZero entry opens its section.
 * Any other type gets neither a click action nor an image from bind.
 */
package drabetia.phoenix.view.mainnew.viewHolders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.firebase.ItemSingingHistory;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.RawResourceUtils;
import ru.sollenix.drabetia.view.ItemSingingHistoryCallback;

public class SingingHistoryViewHolder extends RecyclerView.ViewHolder{

    private CardView item;
    private CircleImageView imgPreview;
    private TextView txtHeader, description, txtProgress;
    private ProgressBar linearProgress;

    public SingingHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        item = itemView.findViewById(R.id.item);
        imgPreview = itemView.findViewById(R.id.img_preview);
        txtHeader = itemView.findViewById(R.id.txt_header);
        description = itemView.findViewById(R.id.description);
        linearProgress = itemView.findViewById(R.id.linear_progress);
        txtProgress = itemView.findViewById(R.id.txt_progress);
    }

    public void bind(ItemSingingHistory item, ItemSingingHistoryCallback callback, boolean isFirst, boolean isLast){
        // The type sits in a one-element array so the click lambda can read it. It is read once,
        // at bind time.
        final ItemSingingHistory.ItemSingingHistoryType[] itemSingingHistoryType = {item.getItemSingingHistoryType()};
        txtHeader.setText(item.getHeader());
        description.setText(item.getDescription());
        linearProgress.setProgress(item.progress());
        // E.g. a progress of 75 fills the bar to 75 and shows "75 %".
        txtProgress.setText(item.progress() + " %");
        this.item.setOnClickListener(v->{
            switch (itemSingingHistoryType[0]){
                case TypeFbLesson:
                    // equals is called on this value, so a TypeFbLesson entry has to carry a
                    // non-null GUID.
                    String itemGuid = item.getItemGuid();
                    // this lesson opens the education screen instead of a regular lesson
                    if(itemGuid.equals("9B3970A289CC415E940891929A751F81")){
                        callback.openEducation();
                    }else {
                        callback.openFbLesson(itemGuid);
                    }
                    break;
                case SectionFromZero:
                    callback.openSectionFromZero(item.getItemGuid());
                    break;
            }
        });

        // The cast requires the card's parent to be a ConstraintLayout; any other params type
        // would throw ClassCastException here.
        ConstraintLayout.LayoutParams itemParams = (ConstraintLayout.LayoutParams)this.item.getLayoutParams();
        // The first row gets 24dp above it and every other row 12dp, so neighbours sit 12dp apart.
        // Only the last row gets a 24dp bottom margin.
        itemParams.topMargin = (int) LibApp.convertDpToPixel(isFirst ? 24f: 12f);
        itemParams.bottomMargin = (int) LibApp.convertDpToPixel(isLast ? 24f: 0f);
        this.item.setLayoutParams(itemParams);

        switch (itemSingingHistoryType[0]){
            case TypeFbLesson:
                // The GUID that opens the education screen always loads its image from the raw
                // resource named by getLocalPhotoLink.
                if(item.getItemGuid().equals("9B3970A289CC415E940891929A751F81")) {
                    Glide.with(imgPreview)
                            .load(RawResourceUtils.getResIdByResourceName(item.getLocalPhotoLink(), LibApp.context()))
                            .into(imgPreview);
                }else {
                    Glide.with(imgPreview)
                            .load(item.getLocalPhotoLink() == null? item.getPreview() :RawResourceUtils.getResIdByResourceName(item.getLocalPhotoLink(), LibApp.context()))
                            .into(imgPreview);
                }
                break;
            case SectionFromZero:
                // Section entries always show the same R.drawable.firra image.
                Glide.with(imgPreview)
                        .load( LibApp.context().getResources().getDrawable(R.drawable.firra))
                        .into(imgPreview);
                break;
        }
    }
}
