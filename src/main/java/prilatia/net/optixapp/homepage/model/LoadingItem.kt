/*
 * Item with no data of its own, used as an entry in LoadingGroup.items.
 */
package prilatia.net.optixapp.homepage.model

class LoadingItem : GroupItem()
