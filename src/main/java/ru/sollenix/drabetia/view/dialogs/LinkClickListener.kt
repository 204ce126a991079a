/*
 * Opens its link string through an ACTION_VIEW intent started from the given context whenever the
 * view is clicked.
 */
package ru.sollenix.drabetia.view.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

internal class LinkClickListener(private val link: String, private val context: Context) : View.OnClickListener
{
    override fun onClick(v: View) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        context.startActivity(i)
    }
}
