/*
 * Tests the Player extensions on a stub CraftPlayer: permission levels, identity and handles, head
 * items, inventory overflow, the economy balance, chat and packets, and line-of-sight targets.
 * JUnit makes a new instance per test, so each test starts with a fresh player whose sent packets
 * and permissions are empty.
 */
package net.selratra.common.extensions

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import net.md_5.bungee.api.chat.TextComponent
import net.milkbowl.vault.economy.Economy
import net.minecraft.server.PacketPlayOutChat
import net.minecraft.server.PacketPlayOutTitle
import net.minecraft.server.PacketPlayOutTitle.EnumTitleAction
import net.selratra.common.common.Notification
import net.selratra.common.extensions.constants.PLAYER_REPOSITORY_FOLDER
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.craftbukkit.entity.CraftPlayer
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.SkullMeta
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PlayersTest {
    private val world = Bukkit.createWorld("players")
    /** Stands at 0.5, 64, 0.5 and looks along +x: its eyes are in block 0, 65, 0. */
    private val player = CraftPlayer(Location(world, 0.5, 64.0, 0.5, -90f, 0f), "Alex")

    @Test
    fun `permission level is the highest held, MEMBER otherwise`() {
        assertEquals(PermissionLevel.MEMBER, player.permissionLevel)
        // One moderator permission lifts the level from MEMBER to MODERATOR alone; with walk.staff
        // and walk.staff.high added too, isOperator holds.
        player.permissions += "walk.staff.mod"
        assertEquals(PermissionLevel.MODERATOR, PermissionLevel.get(player))
        assertTrue(player.isModerator)
        assertFalse(player.isSupport || player.isAdmin || player.isOperator)
        player.permissions += listOf("walk.staff", "walk.staff.high")
        assertTrue(player.isOperator)
    }

    @Test
    fun `identity, address and repository file`() {
        assertSame(player, player.craftHandler)
        assertSame(player.handle, player.handler)
        assertEquals(player.uniqueId, player.id)
        player.address = InetSocketAddress(InetAddress.getByAddress("alex.example", byteArrayOf(10, 0, 0, 7)), 25565)
        // ip gives the numeric address, not the host name it was made with.
        assertEquals("10.0.0.7", player.ip)
        assertEquals(File(PLAYER_REPOSITORY_FOLDER, "${player.uniqueId}.repository"), player.repository)
        // craftHandler casts to CraftPlayer, so a plain Player throws ClassCastException.
        assertThrows<ClassCastException> { object : Player(player.location, "Plain") {}.craftHandler }
    }

    @Test
    fun `head is the player's skull and given items land until the inventory is full`() {
        val head = Bukkit.getOfflinePlayer(player.uniqueId).head
        assertEquals(Material.SKULL_ITEM, head.type)
        assertEquals("Alex", (head.itemMeta as SkullMeta).owner)
        // The stub inventory has 36 slots: 36 stones fill it with nothing left over, and the next
        // comes back keyed by its argument index 0.
        repeat(36) { assertEquals(emptyMap<Int, ItemStack>(), player.giveItem(ItemStack(Material.STONE))) }
        val extra = ItemStack(Material.STONE)
        assertEquals(mapOf(0 to extra), player.giveItem(extra))
    }

    @Test
    fun `balance reads and sets the economy's balance`() {
        // A fresh economy starts at 0; setting 50 then 80 must leave 80, not 130, so the setter
        // sets the balance rather than adding to it.
        Bukkit.getServicesManager().register(Economy::class.java, Economy())
        player.balance = 50.0
        player.balance = 80.0
        assertEquals(80.0, player.balance)
    }

    @Test
    fun `chat, messages, action bar and title`() {
        player.say("hello")
        assertEquals(listOf("hello"), player.chatLines)
        assertSame(player, player.log(Notification("saved")).log(TextComponent("welcome")))
        assertEquals(listOf("saved", "welcome"), player.messages)
        player.action("\"ready\"").title("Top \\", "Bottom", 10, 60, 5)
        // action sends one chat packet; title with times sends title, subtitle, then times, in
        // that order. Quotes and backslashes reach the components unchanged.
        val (chat, title, subtitle, times) = player.handle.playerConnection.sent
        chat as PacketPlayOutChat
        assertEquals(2.toByte(), chat.type)
        assertEquals("\"ready\"", chat.component.text)
        title as PacketPlayOutTitle
        subtitle as PacketPlayOutTitle
        times as PacketPlayOutTitle
        assertEquals(listOf(EnumTitleAction.TITLE, EnumTitleAction.SUBTITLE), listOf(title.action, subtitle.action))
        assertEquals(listOf("Top \\", "Bottom"), listOf(title.component!!.text, subtitle.component!!.text))
        assertEquals(listOf(10, 60, 5), listOf(times.fadeIn, times.stay, times.fadeOut))
    }

    @Test
    fun `target block is the first non-AIR block in range, else the last reached`() {
        world.getBlockAt(3, 65, 0).type = Material.STONE
        world.getBlockAt(5, 65, 0).type = Material.STONE
        // The line runs from block x 0 to x 10 at y 65 and stops at the first STONE, x 3; with
        // range 2 it ends at x 2, which is returned though it is AIR.
        assertEquals(world.getBlockAt(3, 65, 0), player.targetBlockAt(10))
        assertEquals(world.getBlockAt(2, 65, 0), player.targetBlockAt(2))
    }

    @Test
    fun `target air block is the end of the line of sight within range`() {
        // In this all-AIR world the line ends at the eye's x 0.5 plus the range, floored: x 3 for
        // 3, x 5 for 5.
        assertEquals(world.getBlockAt(3, 65, 0), player.targetBlockAirAt(3))
        assertEquals(world.getBlockAt(5, 65, 0), player.targetBlockAirAt(5))
    }
}
