/*
 * Pairs two Long values by passing both, in order, to DataClassTransferObservers.
 */
package app.pairs

import app.transfer.DataClassTransferObservers

class LongPair(
    first: Long,
    second: Long,
) : DataClassTransferObservers(first, second)
