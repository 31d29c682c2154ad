package listitems

import itemsource.ItemSource

interface SourcedItem: BaseItem {
	/**
	 * The source that supplies this item.
	 */
	val source: ItemSource
}
