/*
 * Lets any string log itself at debug level through Timber.
 */
package logging.util

import timber.log.Timber

fun String.log() = Timber.d(this)
