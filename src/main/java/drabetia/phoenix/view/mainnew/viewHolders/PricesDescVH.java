/*
 * Binds one line of a price description list and spaces the rows. Every row except the last gets
 * 16dp side margins and a 24dp bottom margin. The last row gets back the layout params its layout
 * had when the holder was created.
 */
package drabetia.phoenix.view.mainnew.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;

public class PricesDescVH extends RecyclerView.ViewHolder{

    private TextView title;
    private LinearLayout itemLayout;
    /**
     * Captured in the constructor before any bind changes it, so a holder reused for a middle row
     * can still be reset when it later shows the last row.
     */
    private ViewGroup.LayoutParams initialParams;
    private int left;
    private int right;
    private int top;
    private int bottom;

    public PricesDescVH(@NonNull View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item);
        title = itemView.findViewById(R.id.title);
        initialParams = itemLayout.getLayoutParams();
        left = (int) dpToPixels(16);
        right = (int) dpToPixels(16);
        top = 0;
        bottom = (int) dpToPixels(24);
    }

    public void bind(String text, boolean isLast) {
        title.setText(text);
        // Only rows that are not last get the 24dp bottom margin. The last row gets back the layout
        // params it was inflated with.
        if(!isLast) {
            // Copies the current width and height into fresh LinearLayout params so that only the
            // margins change.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemLayout.getLayoutParams());
            lp.setMargins(left, top, right, bottom);
            itemLayout.setLayoutParams(lp);
        } else {
            itemLayout.setLayoutParams(initialParams);
        }
    }

    /**
     * Scales by the app's display density, e.g. 16dp at density 2.0 gives 32 pixels and 24dp gives
     * 48.
     */
    public static float dpToPixels(int dp) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return dp * scale;
    }
}
