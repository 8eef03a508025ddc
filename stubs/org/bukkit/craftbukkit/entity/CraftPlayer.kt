// Stand-in for CraftBukkit's player (package org.bukkit.craftbukkit.entity): the concrete player.
package org.bukkit.craftbukkit.entity

import net.minecraft.server.EntityPlayer
import org.bukkit.Location
import org.bukkit.entity.Player

class CraftPlayer(location: Location, name: String) : Player(location, name) {
    val handle = EntityPlayer()
}
