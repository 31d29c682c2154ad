/*
 * Declares a type that extends Transfer and adds no members of its own.
 */
package transfer2

import restore.Transfer

interface TransferRequest : Transfer {

}
