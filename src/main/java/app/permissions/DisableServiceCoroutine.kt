/*
 * runCatching keeps a throwing settings write from reaching the calling coroutine.
 */
package app.permissions

import cz.marekl.letterman.smsworker.App

// Turns the service off; a failure is ignored.
class DisableServiceLambda(val app: App) {

    suspend operator fun invoke(){
        runCatching {
            app.settings.setServiceEnabled(false) }

    }

}
