package net.selratra.common.extensions

import com.intellectualcrafters.plot.`object`.Plot
import com.intellectualcrafters.plot.`object`.PlotPlayer

import java.io.File
import java.util.UUID

import kotlin.time.Duration

import net.md_5.bungee.api.chat.TextComponent
import net.minecraft.server.ChatComponentText
import net.minecraft.server.EntityPlayer
import net.minecraft.server.Packet
import net.minecraft.server.PacketListener
import net.minecraft.server.PacketPlayOutChat
import net.minecraft.server.PacketPlayOutTitle
import net.selratra.CooldownRegistry
import net.selratra.Particle
import net.selratra.common.common.Notification
import net.selratra.common.extensions.constants.ECONOMY
import net.selratra.common.extensions.constants.PLAYER_REPOSITORY_FOLDER
import net.selratra.common.extensions.constants.SUBTITLE
import net.selratra.common.extensions.constants.TITLE
import net.selratra.common.time.Cooldown

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.OfflinePlayer
import org.bukkit.block.Block
import org.bukkit.craftbukkit.entity.CraftPlayer
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.util.BlockIterator

inline val Player.permissionLevel: PermissionLevel
	get() = PermissionLevel.get(this)

inline val Player.isOperator: Boolean
	get() = PermissionLevel.get(this) === PermissionLevel.OPERATOR

inline val Player.isAdmin: Boolean
	get() = PermissionLevel.get(this) === PermissionLevel.ADMIN

inline val Player.isModerator: Boolean
	get() = PermissionLevel.get(this) === PermissionLevel.MODERATOR

inline val Player.isSupport: Boolean
	get() = PermissionLevel.get(this) === PermissionLevel.SUPPORT

/**
 * The cast throws ClassCastException for any Player that is not a CraftPlayer.
 */
inline val Player.craftHandler: CraftPlayer
	get() = this as CraftPlayer

inline val Player.handler: EntityPlayer
	get() = craftHandler.handle

/**
 * A shortcut for [OfflinePlayer.getUniqueId].
 */
inline val OfflinePlayer.id: UUID
	get() = uniqueId

/**
 * The IP address this player is connected from, as text.
 */
inline val Player.ip: String
	get() = address.address.hostAddress

inline val OfflinePlayer.head: ItemStack
	get() = uniqueId.newItem()

/**
 * The repository file of this player, named after [OfflinePlayer.getUniqueId].
 */
inline val OfflinePlayer.repository: File
	get() = file(PLAYER_REPOSITORY_FOLDER, "$id.repository")

inline val Player.plots: Set<Plot>
	get() = toPlotPlayer().plots

/**
 * Setting the balance withdraws the whole current balance and then deposits the new value.
 */
inline var Player.balance: Double
	get() = ECONOMY.getBalance(this)
	set(value) {
		// The current balance is read before the withdrawal, so the net result equals value. For
		// example, balance 50 set to 80 withdraws 50, then deposits 80.
		ECONOMY.withdrawPlayer(this, balance)
		ECONOMY.depositPlayer(this, value)
	}

/**
 * A shortcut for [Player.chat].
 */
fun Player.say(message: String) = chat(message)

/**
 * A shortcut for [Inventory.addItem] with an [ItemStack] parameter.
 */
fun Player.giveItem(item: ItemStack): MutableMap<Int, ItemStack> = inventory.addItem(item)

/**
 * A shortcut for [PlotPlayer.wrap].
 */
fun Player.toPlotPlayer(): PlotPlayer = PlotPlayer.wrap(this)

fun Player.sendPacket(packet: Packet<out PacketListener>): Player = also {
	handler.playerConnection.sendPacket(packet)
}

fun Player.playParticle(particle: Particle, location: Location, amount: Int = 1): Player =
	also { particle.play(this, location, amount) }

/**
 * Sends the message to the action bar.
 */
fun Player.action(message: Any): Player = sendPacket(
	PacketPlayOutChat(
		ChatComponentText("$message"),
		2
	)
)

fun Player.title(
	title: String = "",
	subtitle: String = "",
	fadeIn: Int = 20,
	stay: Int = 40,
	fadeOut: Int = 20
): Player = also {
	sendPacket(PacketPlayOutTitle(TITLE, ChatComponentText(title)))
	sendPacket(PacketPlayOutTitle(SUBTITLE, ChatComponentText(subtitle)))
	// Times are in ticks. The defaults of 20/40/20 give 1 s fade-in, 2 s stay and 1 s fade-out.
	// The subtitle packet is sent even when empty.
	sendPacket(PacketPlayOutTitle(fadeIn, stay, fadeOut))
}

fun Player.log(notification: Notification): Player = also {
	notification.log(this)
}

/**
 * A shortcut for [Player.Spigot.sendMessage] with a [TextComponent] parameter.
 */
fun Player.log(component: TextComponent): Player = also {
	spigot().sendMessage(component)
}

/**
 * A shortcut for [BlockIterator].
 */
fun Player.targetBlockAt(range: Int): Block? {
	val iter = BlockIterator(this, range)

	// The first block is taken without an AIR check, so with a single block in range it is
	// returned whatever its type.
	var lastBlock = iter.next()

	while (iter.hasNext()) {
		lastBlock = iter.next()

		// This stops at the first non-AIR block. If every block is AIR, the last block reached
		// within range is returned.
		if (lastBlock.type != Material.AIR) break
	}

	return lastBlock
}

/**
 * A shortcut for [BlockIterator].
 */
fun Player.targetBlockAirAt(range: Int): Block {
	return BlockIterator(this, range).asSequence().last()
}

/**
 * A shortcut for [CooldownRegistry.submit].
 */
fun Player.submitDelay(key: String, duration: Duration): Player = also {
	CooldownRegistry.submit(this, key, duration)
}

/**
 * A shortcut for [CooldownRegistry.locate].
 */
fun Player.locateDelay(key: String): Cooldown? =
	CooldownRegistry.locate(this, key)

/**
 * A shortcut for [CooldownRegistry.isExpired].
 */
fun Player.isDelayExpired(key: String): Boolean =
	CooldownRegistry.isExpired(this, key)

/**
 * A shortcut for [CooldownRegistry.remove].
 */
fun Player.removeDelay(key: String): Player = also {
	CooldownRegistry.remove(this, key)
}
