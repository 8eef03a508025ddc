package net.selratra.common.extensions.strings

import org.bukkit.Bukkit
import org.bukkit.World

/**
 * The world of this name; throws IllegalArgumentException when there is none.
 */
fun String.toWorld(): World {
    return requireNotNull(Bukkit.getWorld(this)) { "No world named $this" }
}
