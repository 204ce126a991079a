/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface ISingingAssistant
