package drabetia.phoenix.view.main.signUpLesson

/**
 * Интерфейс для взаимодействия между вью и пользователем
 */
interface ISignUpForLessonView {
    /**
     * Покаать пользователю что запись на урок успешно отправлена
     */
    fun successSendingMail()

    /**
     * Покаать пользователю информацию о занятии
     *
     * @param time - время урока
     * @param newPrice - новая цена
     * @param oldPrice - старая цена
     * @param lessonTeacherAdapter - адапптер, который содержит в себе текст описания урока
     */
    fun showInfo(time: String, newPrice: String, oldPrice: String, lessonTeacherAdapter: LessonTeacherAdapter)

    /**
     * Показать пользователю ошикбу
     *
     * @param message - сообщени где указана причина ошибки
     */
    fun failSendingMail(message: String)

    /**
     * Поставить возможность нажать на кнопку
     *
     * @param isEnable - если значения будет true, то доступ на нажатие будет активирован
     */
    fun setEnableBtn(isEnable: Boolean)

    /**
     * Оповестить пользователя о том что сообщение отправляется
     */
    fun sendingMail()

    /**
     * Оповестить пользователя о том что не выбран ни один мессенджер
     */
    fun socialNoFound()

    /**
     * Выставить верно или не верно указано имя
     *
     * @param isCorrect - если значение будет true, то данная строка будет помечена зеленой
     */
    fun nameIsCorrect(isCorrect: Boolean)

    /**
     * Выставить верно или не верно указан номер
     *
     * @param isCorrect - если значение будет true, то данная строка будет помечена зеленой
     */
    fun phoneNoCorrect(isCorrect: Boolean)

    /**
     * Обновить содержимое
     *
     *  @param isSuccessSentMessage - флаг успешно ли отоправилось сообщение
     */
    fun refreshContentLayout(isSuccessSentMessage: Boolean)
}
