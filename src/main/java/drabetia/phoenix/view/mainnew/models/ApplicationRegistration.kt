/*
 * Holds a name, a phone and two messenger choices, and renders them as four labelled Russian
 * lines, each choice shown as Да or Нет.
 */
package drabetia.phoenix.view.mainnew.models

class ApplicationRegistration(private var name: String, private var phone: String, private var isChooseTg: Boolean, private var isChooseWhats: Boolean) {

  override fun toString(): String {
    return "Имя: " + name + "\n" +
        "Телефон: " + phone + "\n" +
        "Отправить в Telegram: " + (if (isChooseTg) "Да" else "Нет") + "\n" +
        "Отправить в WhatsApp: " + (if (isChooseWhats) "Да" else "Нет")
  }
}
