// Stand-in for the Bukkit API's item meta (package org.bukkit.inventory.meta).
package org.bukkit.inventory.meta

open class ItemMeta

class SkullMeta : ItemMeta() {
    var owner: String? = null
}
