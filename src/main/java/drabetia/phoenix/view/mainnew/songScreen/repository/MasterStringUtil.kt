/*
 * Picks a random localized result title or description from string array resources; each method
 * loads its array twice, once to read its size for the random index and once to index into it.
 */
package drabetia.phoenix.view.mainnew.songScreen.repository

import kotlin.random.Random

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App

class MasterStringUtil {

    fun getResultTitleOk(): String {
        // Random.nextInt(0, size) yields an index from 0 until size, e.g. 0, 1 or 2 for three
        // entries; an empty array makes it throw IllegalArgumentException.
        return App.context().resources.getStringArray(R.array.result_title_ok)[Random.nextInt(
            0,
            App.context().resources.getStringArray(R.array.result_title_ok).size
        )]
    }

    fun getResultTitleGood(): String {
        return App.context().resources.getStringArray(R.array.result_title_good)[Random.nextInt(
            0,
            App.context().resources.getStringArray(R.array.result_title_good).size
        )]
    }

    fun getResultTitleGreat(): String {
        return App.context().resources.getStringArray(R.array.result_title_great)[Random.nextInt(
            0,
            App.context().resources.getStringArray(R.array.result_title_great).size
        )]
    }

    fun getResultDescGood(): String {
        return App.context().resources.getStringArray(R.array.result_desc_good)[Random.nextInt(
            0,
            App.context().resources.getStringArray(R.array.result_desc_good).size
        )]
    }

    fun getResultDescGreat(): String {
        return App.context().resources.getStringArray(R.array.result_desc_great)[Random.nextInt(
            0,
            App.context().resources.getStringArray(R.array.result_desc_great).size
        )]
    }
}
