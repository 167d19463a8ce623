// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced value the stand-in uses.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<String> STRING = value -> value;
    public static final EntityDataSerializer<Float> FLOAT = value -> value;
    public static final EntityDataSerializer<Byte> BYTE = value -> value;
}
