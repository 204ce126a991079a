/*
 * Binding adapters for the additional-course screens. One loads an image path into an ImageView
 * with Glide, and the other colours a title grey or white depending on whether it is locked.
 */
package drabetia.phoenix.view.mainnew.additional_courses.binding

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

import ru.sollenix.drabetia.phoenix.R

/**
 * Two Glide loads of the same path are started. The submitted request sets the drawable from its
 * listener, and the into(view) request loads straight into the view. Both listener methods return
 * false, so Glide keeps its normal handling.
 */
@BindingAdapter("setPhoto")
fun setPhoto(view: ImageView, imagePath: String) {
    Glide.with(view).load(imagePath)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
               return false
           }

            override fun onResourceReady(
                resource: Drawable?, model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                // Posting to the main looper makes sure the view is changed on the UI thread,
                // whichever thread runs the listener.
                Handler(Looper.getMainLooper()).post {
                    view.setImageDrawable(resource)
                }

                return false

            }
        }).submit()
    Glide.with(view).load(imagePath).into(view)


}

@BindingAdapter("isLockedTitle")
fun isLockedTitle(view: TextView, isLocked: Boolean) {
    // Both branches set a colour, so the view never keeps the colour from an earlier binding.
    if (isLocked) view.setTextColor(view.context.resources.getColor(R.color.colorGray))
    else view.setTextColor(view.context.resources.getColor(R.color.colorWhite))
}
