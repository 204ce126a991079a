package drabetia.phoenix.view.main.signUpLesson

import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App
import drabetia.phoenix.repository.GmailAccess
import drabetia.phoenix.repository.LessonTeacherLogic
import drabetia.phoenix.view.main.utils.GMailSender
import drabetia.phoenix.view.mainnew.models.ApplicationRegistration

/**
 * Презентер записи на урок.
 *
 * @property iSignUpForLessonView - интерфейс для общения с вью
 */
class SignUpForLessonPresenter(private val iSignUpForLessonView: ISignUpForLessonView) :
    ISignUpForLessonPresenter {
    /**
     * Получение и установка информации о уроке.
     */
    fun getInfo() {
        iSignUpForLessonView.showInfo(
            "${LessonTeacherLogic.getInstance().lessonDurationMin} минут",
            "${LessonTeacherLogic.getInstance().newPrice} ₽",
            "${LessonTeacherLogic.getInstance().oldPrice} ₽",
            LessonTeacherAdapter(LessonTeacherLogic.getInstance().desc)
        )
    }

    /**
     * Проверка имени
     * указываем, что это имя (True), иначе False
     */
    fun checkName(name: String): Boolean {
        // An empty name fails; any non-empty string, even only spaces, passes.
        val result = name.isNotEmpty()
        iSignUpForLessonView.nameIsCorrect(result)

        return result
    }

    /**
     * Проверка номера телефона
     * указываем, что это номер телефона (True), иначе False
     */
    fun checkPhone(phone: String): Boolean {
        // The leading 7 is added before the length check, so the result is true only when the
        // phone has at least 10 characters: "9001234567" gives "79001234567", length 11.
        val phoneWithCode = "7$phone"
        val result = phoneWithCode?.isNotEmpty() ?: false && phoneWithCode?.length ?: 0 >= 11
        iSignUpForLessonView.phoneNoCorrect(result)
        return result
    }

    /**
     * Проверка выбора мессенджера
     * Сообщаем об ошибке, если клиент не указал tg или whatsApp
     *
     * @param checkTg - переменная показывая нажат или нет чекбокс с tg
     * @param checkWhats - переменная показывая нажат или нет чекбокс с whatsApp
     * @return - указот ли хотя бы один чекбокс
     */
    private fun checkChooseMessenger(checkTg: Boolean, checkWhats: Boolean): Boolean {
        if (!checkWhats && !checkTg) {
            iSignUpForLessonView.socialNoFound()
        }

        return checkWhats || checkTg
    }

    /**
     * Отпраильщик запросов
     * Формируем заявку на запись на урок в виде сообщения
     */
    fun sentMail(name: String, phone: String, checkTg: Boolean, checkWhats: Boolean): Boolean {
        var result = false
        // All three checks run before they are combined, so the view marks the name, the phone and
        // the messenger choice in one pass instead of stopping at the first failure.
        val checkName = checkName(name)
        val checkPhone = checkPhone(phone)
        val checkMessenger = checkChooseMessenger(checkTg, checkWhats)

        if (checkName && checkPhone && checkMessenger) {
            // The same account both signs in and receives the request; it is passed below as both
            // sender and recipient.
            val email = GmailAccess.getInstance().login
            val pass = GmailAccess.getInstance().password

            // Any exception from the send is logged and turned into false, so callers only ever
            // see a boolean.
            try {
                val sender =
                    GMailSender(
                        email,
                        pass
                    )
                sender.sendMail(
                    App.getInstance()
                        .getString(R.string.new_lesson_record),
                    ApplicationRegistration(
                        name,
                        phone,
                        checkTg,
                        checkWhats
                    ).toString(),
                    email,
                    email
                )
                result = true
            } catch (e: Exception) {
                Log.e(SignUpForLessonPresenter::class.simpleName, e.message.toString())
                result = false
            }
        }

        return result
    }

    /**
     * Реактивная форма отправки сообщения
     */
    fun sentMailSingle(
        name: String,
        phone: String,
        checkTg: Boolean,
        checkWhats: Boolean
    ): Single<Boolean> {
        // sentMail blocks on the network inside subscribe; a false result, including failed
        // validation, reaches subscribers as onError with a fixed message.
        return Single.create(SingleOnSubscribe<Boolean> {
            val result = sentMail(
                name,
                phone,
                checkTg,
                checkWhats
            )

            if (result) {
                it.onSuccess(result)
            } else {
                it.tryOnError(Exception("Ошибка при отправке сообщения"))
            }
        })
    }

    /**
     * Успешная отправка сообщения
     *
     * Передаем на сторону вью о том что все хорошо
     */
    override fun successSentMessage() {
        iSignUpForLessonView.successSendingMail()
        iSignUpForLessonView.refreshContentLayout(true)
    }

    /**
     * Ошибка отправки сообщения
     *
     * Передаем на сторону вью сообщение обошибке
     */
    override fun failSentMessage(message: String) {
        iSignUpForLessonView.failSendingMail(message)
    }

    /**
     * Отправка письма
     *
     * Передаем на сторону вью сообщение о том что письмо отправляется
     */
    override fun sendingMessage() {
        iSignUpForLessonView.sendingMail()
    }
}
