/*
 * Four authentication outcomes: success, canceled, failed, or still waiting.
 */
package ru.sollenix.drabetia.view.voting.utils

enum class AuthStates {
    IsSuccessAuth,
    IsCanceledAuth,
    IsFailAuth,
    IsWaitingAuth
}
