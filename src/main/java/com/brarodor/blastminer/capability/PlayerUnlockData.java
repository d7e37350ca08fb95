/*
 * Holds one player's unlock state: a set of unlocked mining modes and two bonus counters that
 * every setter keeps at zero or above. Callers change it through the mode and bonus helpers. save
 * turns it into an NBT compound and load rebuilds it from one, so the stored form round-trips
 * through these two methods.
 */
package com.brarodor.blastminer.capability;

import com.brarodor.blastminer.core.MiningMode;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class PlayerUnlockData {

    /**
     * EnumSet iterates in enum declaration order, so save writes mode names in that order whatever
     * order they were unlocked in.
     */
    private final Set<MiningMode> unlockedModes = EnumSet.noneOf(MiningMode.class);
    private int bonusRadius = 0;
    private int bonusLimit  = 0;

    // ── Mode helpers ──────────────────────────────────────────────
    public boolean hasMode(MiningMode mode)   { return unlockedModes.contains(mode); }
    public void unlockMode(MiningMode mode)   { unlockedModes.add(mode); }
    public void revokeMode(MiningMode mode)   { unlockedModes.remove(mode); }
    public void unlockAll()  {
        for (MiningMode m : MiningMode.values()) unlockedModes.add(m);
    }
    public void revokeAll() { unlockedModes.clear(); }

    public Set<MiningMode> getUnlockedModes() {
        // Returns an unmodifiable snapshot, so callers can only change the unlock set through the
        // helpers above.
        return Set.copyOf(unlockedModes);
    }

    // ── Bonus helpers ─────────────────────────────────────────────
    public int getBonusRadius() { return bonusRadius; }
    public int getBonusLimit()  { return bonusLimit; }

    /**
     * A negative amount lowers the bonus but clamps at zero: a radius of 2 plus -5 becomes 0, not
     * -3.
     */
    public void addBonusRadius(int amount) { bonusRadius = Math.max(0, bonusRadius + amount); }
    public void addBonusLimit(int amount)  { bonusLimit  = Math.max(0, bonusLimit  + amount); }
    public void setBonusRadius(int v)      { bonusRadius = Math.max(0, v); }
    public void setBonusLimit(int v)       { bonusLimit  = Math.max(0, v); }
    public void reset()                    { unlockedModes.clear(); bonusRadius=0; bonusLimit=0; }

    // ── Serialisation ─────────────────────────────────────────────
    public CompoundTag save(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        ListTag modeList = new ListTag();
        for (MiningMode mode : unlockedModes) modeList.add(StringTag.valueOf(mode.name()));
        tag.put("unlockedModes", modeList);
        tag.putInt("bonusRadius", bonusRadius);
        tag.putInt("bonusLimit",  bonusLimit);
        return tag;
    }

    public void load(CompoundTag tag, HolderLookup.Provider provider) {
        // Cleared first so modes absent from the tag are dropped rather than carried over from
        // earlier state.
        unlockedModes.clear();
        ListTag modeList = tag.getList("unlockedModes", Tag.TAG_STRING);
        for (int i = 0; i < modeList.size(); i++) {
            // A stored name that matches no mode constant makes valueOf throw; that entry is
            // skipped so the rest still load.
            try { unlockedModes.add(MiningMode.valueOf(modeList.getString(i))); }
            catch (IllegalArgumentException ignored) {}
        }
        // A missing key reads as 0, so a tag without bonuses loads as no bonus.
        bonusRadius = tag.getInt("bonusRadius");
        bonusLimit  = tag.getInt("bonusLimit");
    }
}
