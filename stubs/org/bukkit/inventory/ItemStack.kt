// Stand-in for the Bukkit API's items and inventories (package org.bukkit.inventory).
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.inventory.meta.SkullMeta

class ItemStack(val type: Material, val amount: Int = 1, val durability: Short = 0) {
    var itemMeta: ItemMeta = if (type == Material.SKULL_ITEM) SkullMeta() else ItemMeta()
}

class PlayerInventory(size: Int = 36) {
    val contents = arrayOfNulls<ItemStack>(size)

    /** Puts each item in the first empty slot; the items that find none come back by their index. */
    fun addItem(vararg items: ItemStack): MutableMap<Int, ItemStack> {
        val left = HashMap<Int, ItemStack>()
        items.forEachIndexed { index, item ->
            val slot = contents.indexOfFirst { it == null }
            if (slot < 0) left[index] = item else contents[slot] = item
        }
        return left
    }
}
