/*
 * Item that renders a title string with a given style.
 */
package listitems

interface TextItem: BaseItem {
	val titleStyle: TitleStyle
	val title: String
}
