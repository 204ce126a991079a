package drabetia.phoenix.view.mainnew.interactor

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * this annotation is needed to proper work with typedef
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [CONNECTED, DISCONNECTED])
internal annotation class NetworkState
