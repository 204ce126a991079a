/*
 * Plain holder of a lesson's guid, title and photo path for display.
 */
package drabetia.phoenix.view.mainnew.models.view

data class AdditionalLessonMainModel(val guid: String,
                                     val title: String,
                                     val photoPath: String)
