/*
 * Marker type for items shown in a list, adding no members.
 */
package listitems

interface ListItem: BaseItem {

}
