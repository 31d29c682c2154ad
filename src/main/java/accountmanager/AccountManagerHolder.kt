/*
 * Declares a holder class whose constructor accepts a SilentSignOnPresenter and defines no
 * members.
 */
package accountmanager

import sso.SilentSignOnPresenter

class AccountManagerHolder(accountManager: SilentSignOnPresenter) {
}
