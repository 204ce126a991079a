/*
 * Binding adapter that shows an integer as a percentage: for example, 42 becomes "42%".
 */
package drabetia.phoenix.view.mainnew.additional_courses.binding

import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("setProgress")
fun setProgress(view: TextView,progress:Int){
    view.text = "$progress%"
}
