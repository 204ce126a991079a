package drabetia.phoenix.view.main.signUpLesson

/**
 * Интерфейс презентера записи на урок
 */
interface ISignUpForLessonPresenter {
    /**
     * Вызывается, когда сообщение отправлено
     */
    fun successSentMessage()

    /**
     * Вызывается, когда сообщение НЕ отправлено
     *
     * @param message сообщение, которое нужно показать вью
     */
    fun failSentMessage(message: String)

    /**
     * Вызывается, когда сообщение отправляется
     */
    fun sendingMessage()
}
