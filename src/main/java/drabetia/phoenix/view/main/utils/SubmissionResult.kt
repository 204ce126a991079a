package drabetia.phoenix.view.main.utils

/**
 * Класс - призрка для коммуникации из асинтаска в потопка.
 *
 * @property result — результат отпраки.
 * @property message — сообщение с кодом ошибки (если нет, то пустое сообщение).
 */
class SubmissionResult(var result: Boolean, var message: String)
