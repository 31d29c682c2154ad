/*
 * Item that carries an optional source describing where it came from.
 */
package listitems

import actionmodels.ItemSource

interface SourcedItem: BaseItem {
	val source: ItemSource?
}
