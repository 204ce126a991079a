/*
 * Resolves text of the form "R.string.<name>" to that Android string resource and returns any
 * other text unchanged.
 */
package drabetia.phoenix.repository.utils

import android.content.Context

import kotlin.jvm.JvmStatic

class StringResourceUtil {
    companion object {
        const val RES_PREFIX = "R.string."

        @JvmStatic
        fun getString(context: Context, string: String): String {
            // For "R.string.title", looks up the resource name "title" in the app's package; an
            // unknown name gives id 0, and getString then throws Resources.NotFoundException.
            return if (string.startsWith(RES_PREFIX)) {
                context.resources.getString(
                        context.resources.getIdentifier(
                                string.drop(RES_PREFIX.length),
                                "string",
                                context.packageName
                        )
                )
            } else {
                string
            }
        }
    }
}
