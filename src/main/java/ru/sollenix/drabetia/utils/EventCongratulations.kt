/*
 * Events that open CongratulationsAlertDialog; each picks its vote reason, analytics label and
 * header.
 */
package ru.sollenix.drabetia.utils

enum class EventCongratulations {
    FinishLessonEvent,
    FinishDefineVoiceNote,
    FinishDayZeroCourseEvent,
    FinishHowItWorkEvent,
    SuccessFinishKaraokeSong,
    SuccessfulSubscriptionPurchase
}
