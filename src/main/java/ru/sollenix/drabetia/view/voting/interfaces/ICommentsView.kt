package ru.sollenix.drabetia.view.voting.interfaces

/** Интерфейс view-компонента для отображения комментариев */

interface ICommentsView {

    fun emptyContent()

    /**
     * isLoading tells the view whether a load is in progress.
     */
    fun loading(isLoading: Boolean)

}
