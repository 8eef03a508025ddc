package net.selratra.common.extensions

import java.io.File
import java.util.UUID
import net.selratra.common.extensions.strings.toWorld
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.SkullMeta

/** The repository file of this name in the folder. */
fun file(folder: File, name: String): File {
    return File(folder, name)
}

/** The Bukkit location of a world name and block coordinates. */
fun localization(world: String, x: Int, y: Int, z: Int): Location {
    return Location(world.toWorld(), x.toDouble(), y.toDouble(), z.toDouble())
}

/** The head item of the player with this id. */
fun UUID.newItem(): ItemStack {
    val item = ItemStack(Material.SKULL_ITEM, 1, 3)
    val meta = item.itemMeta as SkullMeta
    meta.owner = Bukkit.getOfflinePlayer(this).name
    item.itemMeta = meta
    return item
}
