/*
 * Declares a type that extends BackUpController and adds no members.
 */
package transfer2

import app.backup2.BackUpController

interface TransferHandle : BackUpController {

}
