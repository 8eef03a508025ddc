// Stand-in for the server's NMS classes (package net.minecraft.server): packets are kept, not sent.
package net.minecraft.server

class EntityPlayer {
    val playerConnection = PlayerConnection()
}

class PlayerConnection {
    /** The packets sent, in order. */
    val sent = mutableListOf<Packet<*>>()

    /**
     * Only appends the packet to sent, unlike the server's connection, which writes it to the
     * client.
     */
    fun sendPacket(packet: Packet<*>) {
        sent += packet
    }
}

interface PacketListener

interface Packet<T : PacketListener>

interface IChatBaseComponent {
    val text: String
}

class ChatComponentText(override val text: String) : IChatBaseComponent

class PacketPlayOutChat(val component: IChatBaseComponent, val type: Byte) : Packet<PacketListener>

class PacketPlayOutTitle(
    val action: EnumTitleAction,
    val component: IChatBaseComponent?,
    val fadeIn: Int = -1,
    val stay: Int = -1,
    val fadeOut: Int = -1,
) : Packet<PacketListener> {
    constructor(fadeIn: Int, stay: Int, fadeOut: Int) : this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut)

    enum class EnumTitleAction { TITLE, SUBTITLE, TIMES }
}

enum class EnumParticle { FLAME, HEART }

class PacketPlayOutWorldParticles(
    val particle: EnumParticle,
    val longDistance: Boolean,
    val x: Float,
    val y: Float,
    val z: Float,
    val offsetX: Float,
    val offsetY: Float,
    val offsetZ: Float,
    val speed: Float,
    val count: Int,
) : Packet<PacketListener>

data class AxisAlignedBB(val a: Double, val b: Double, val c: Double, val d: Double, val e: Double, val f: Double)
