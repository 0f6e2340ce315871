/*
 * Like disabling, the settings write's exception never reaches the caller.
 */
package app.permissions

import cz.marekl.letterman.smsworker.App

// Turns the service on; a failure is ignored.
class EnableServiceLambda(val app: App) {

    suspend operator fun invoke(){
        runCatching {
            app.settings.setServiceEnabled(true) }

    }

}
