/*
 * Holds one optional string per language and picks one by language code, falling back to English.
 */
package drabetia.phoenix.repository

data class LocaleStringObjectMap(
        val ru: String? = null,
        val en: String? = null,
        val es: String? = null,
        val fr: String? = null,
        val de: String? = null,
        val pt: String? = null
) {
    /**
     * For example, getByLang("fr") with fr null returns en, and an unknown code also returns en.
     */
    fun getByLang(code: String): String? = when (code) {
        "ru" -> ru ?: en
        "en" -> en
        "es" -> es ?: en
        "fr" -> fr ?: en
        "de" -> de ?: en
        "pt" -> pt ?: en
        else -> en
    }
}
