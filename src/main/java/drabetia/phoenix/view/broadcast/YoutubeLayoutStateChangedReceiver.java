/*
 * Receives a broadcast that carries a layout state and passes that state as an int to the listener
 * given through setListener.
 */
package drabetia.phoenix.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YoutubeLayoutStateChangedReceiver extends BroadcastReceiver {
    private OnYoutubeLayoutStateChangedListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Acts only on the matching action string. A missing extra yields the default -1, which is
        // dropped, and a broadcast that arrives before a listener is set is ignored.
        if(action != null && action.equals("YOUTUBE_VIEW_STATE_CHANGED_BROADCAST_FILTER")) {
            int state = intent.getIntExtra("EXPANDABLE_LAYOUT_STATE", -1);
            if(state == -1) {
                return;
            }

            if(listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    public void setListener(OnYoutubeLayoutStateChangedListener listener) {
        this.listener = listener;
    }
}
