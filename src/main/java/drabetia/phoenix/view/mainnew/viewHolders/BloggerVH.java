/*
 * Binds a blogger lesson entry to a card row. It shows a desaturated preview loaded through Glide,
 * the lesson name, the blogger name and the score, and passes a tap on the card to the supplied
 * IBloggerClickItem with the bound Blogger. The constructor looks up the views once; bind runs for
 * each item shown and uses loadBlackAndWhiteImage as its only image path.
 */
package drabetia.phoenix.view.mainnew.viewHolders;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.bloggerLessons.IBloggerClickItem;

public class BloggerVH extends RecyclerView.ViewHolder {

    /**
     * Target of both the Glide load and the grey filter; it is emptied when the blogger has no
     * poster link.
     */
    private ImageView preview;
    private CardView itemCard;
    private TextView txtCount;
    private TextView lessonName;
    private TextView bloggerName;

    public BloggerVH(@NonNull View itemView) {
        super(itemView);
        preview = itemView.findViewById(R.id.preview);
        itemCard = itemView.findViewById(R.id.item_card);
        txtCount = itemView.findViewById(R.id.txt_count);
        lessonName = itemView.findViewById(R.id.lesson_name);
        bloggerName = itemView.findViewById(R.id.blogger_name);
    }

    public void bind(Blogger blogger, Context context, IBloggerClickItem iBloggerClickItem) {
        String previewLink = blogger.getPosterPhotoLink();
        // Only a non-empty link is loaded. With a null or empty link the preview is cleared.
        if(previewLink != null && !previewLink.isEmpty()) {
            loadBlackAndWhiteImage(previewLink, context);
        } else {
            // Clearing the Glide request first stops an earlier load from a reused row from
            // arriving later and filling the empty preview.
            Glide.with(context).clear(preview);
            preview.setImageDrawable(null);
        }

        lessonName.setText(blogger.getLessonName());
        bloggerName.setText(blogger.getBloggerName());
        txtCount.setText(String.valueOf(blogger.getScore()));
        // A new listener replaces the previous one on each bind, so a recycled card always reports
        // the blogger bound last.
        itemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iBloggerClickItem.onClickItem(blogger);
            }
        });
    }

    /**
     * Starts the asynchronous load and then sets the filter on the ImageView. The filter belongs
     * to the view, not the image, so it also applies to the drawable Glide delivers later.
     */
    private void loadBlackAndWhiteImage(String loadUrl, Context context){
        Glide.with(context)
                .load(loadUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(preview);

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its grey level; a saturation of 1 would leave the
        // colors unchanged.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        preview.setColorFilter(filter);
    }
}
