// Stand-in for Minecraft's LightLayer: the stand-in lights only from the sky.
package net.minecraft.world.level;

public enum LightLayer {
    SKY
}
