// Stand-in for the Bukkit API's entities and players (package org.bukkit.entity); an entity joins its location's world.
package org.bukkit.entity

import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import net.md_5.bungee.api.chat.BaseComponent
import org.bukkit.Location
import org.bukkit.OfflinePlayer
import org.bukkit.inventory.PlayerInventory

open class Entity(var location: Location) {
    init {
        location.world.entities += this
    }
}

abstract class Player(location: Location, override val name: String) : Entity(location), OfflinePlayer {
    override val uniqueId: UUID = UUID.randomUUID()
    val permissions = mutableSetOf<String>()
    var address: InetSocketAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), 25565)
    val inventory = PlayerInventory()
    /** The chat lines this player said. */
    val chatLines = mutableListOf<String>()
    /** The messages this player received, as plain text. */
    val messages = mutableListOf<String>()

    val eyeLocation get() = location.copy(y = location.y + 1.62)

    fun hasPermission(name: String) = name in permissions

    fun chat(message: String) {
        chatLines += message
    }

    fun sendMessage(message: String) {
        messages += message
    }

    fun spigot() = Spigot()

    inner class Spigot {
        fun sendMessage(component: BaseComponent) {
            messages += component.toPlainText()
        }
    }
}
