/* Stand-in for Minecraft's Tag, not the real class. */
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;

    /** 8 is a string, 9 a list, 10 a compound, as in the game. */
    byte getId();
}
