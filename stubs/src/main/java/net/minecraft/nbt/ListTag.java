/* Stand-in for Minecraft's ListTag, not the real class. */
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return 9; }

    /** The element type, 0 while empty. */
    public byte getElementType() { return isEmpty() ? 0 : get(0).getId(); }

    public String getString(int index) {
        return index < size() && get(index) instanceof StringTag s ? s.getAsString() : "";
    }
}
