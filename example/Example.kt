// An example plug-in's use of the library on the stand-in server of stubs/ (left out of the jar):
// it does the host's part, then uses the library and prints what came back.
package example

import kotlin.time.Duration.Companion.seconds
import net.milkbowl.vault.economy.Economy
import net.minecraft.server.PacketPlayOutChat
import net.minecraft.server.PacketPlayOutTitle
import net.selratra.StructureBox
import net.selratra.common.extensions.action
import net.selratra.common.extensions.asText
import net.selratra.common.extensions.balance
import net.selratra.common.extensions.isDelayExpired
import net.selratra.common.extensions.permissionLevel
import net.selratra.common.extensions.submitDelay
import net.selratra.common.extensions.targetBlockAt
import net.selratra.common.extensions.title
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.craftbukkit.entity.CraftPlayer

fun main() {
    // The host's part: a world with one stone block, a moderator looking along +x, an economy.
    val world = Bukkit.createWorld("world")
    world.getBlockAt(4, 65, 0).type = Material.STONE
    val player = CraftPlayer(Location(world, 0.5, 64.0, 0.5, -90f, 0f), "Alex")
    player.permissions += "walk.staff.mod"
    Bukkit.getServicesManager().register(Economy::class.java, Economy())

    // The plug-in's part.
    println("permission level: ${player.permissionLevel}")
    player.balance = 125.0
    println("balance: ${player.balance}")
    player.submitDelay("kit", 30.seconds)
    println("kit cooldown expired: ${player.isDelayExpired("kit")}")
    player.title("Welcome", "to the world").action("Kit taken")
    for (packet in player.handle.playerConnection.sent) {
        println(when (packet) {
            is PacketPlayOutTitle -> "title packet ${packet.action}: " +
                (packet.component?.text ?: "${packet.fadeIn}/${packet.stay}/${packet.fadeOut} ticks")
            is PacketPlayOutChat -> "chat packet type ${packet.type}: ${packet.component.text}"
            else -> packet
        })
    }
    val box = StructureBox.from(StructureBox(world, 0.0, 64.0, 0.0, 2.0, 65.0, 2.0).toString())
    println("box: $box, locations: ${box.map { it.asText() }}")
    val target = player.targetBlockAt(10)
    println("looking at: ${target?.type} at ${target?.location?.asText()}")
}
