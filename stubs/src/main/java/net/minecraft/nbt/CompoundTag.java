// Stand-in for Minecraft 1.21 (Mojang names): an NBT compound of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    /** Values by name: Byte, Integer, Long, Double, String or CompoundTag, as in NBT. */
    final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Number number && number.byteValue() != 0;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public long getLong(String key) {
        return values.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0.0D;
    }

    public String getString(String key) {
        return values.get(key) instanceof String string ? string : "";
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    @Override
    public String toString() {
        // Prints the Java map form, such as {a=1}, not Minecraft's SNBT, such as {a:1}.
        return values.toString();
    }

    // Forge 1.20.1 (SRG names)
    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public void m_128405_(String key, int value) {
        putInt(key, value);
    }

    public void m_128356_(String key, long value) {
        putLong(key, value);
    }

    public void m_128347_(String key, double value) {
        putDouble(key, value);
    }

    public void m_128379_(String key, boolean value) {
        putBoolean(key, value);
    }

    /** The list or string tag under the key; null when there is none. */
    public Tag m_128423_(String key) {
        // Values put through putInt, putString and the like are stored unwrapped and give null
        // here, whereas Minecraft answers their tag.
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    /** Puts a list or string tag. */
    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return contains(key);
    }

    /** Whether the key holds a value of that NBT type id (1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound). */
    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        int id = value instanceof Tag tag ? tag.getId() : value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4
                : value instanceof Double ? 6 : value instanceof String ? 8 : value instanceof CompoundTag ? 10 : 0;
        // Type 99, which Minecraft treats as any numeric type, always answers false here.
        return id != 0 && id == type;
    }

    public int m_128451_(String key) {
        return getInt(key);
    }

    public long m_128454_(String key) {
        return getLong(key);
    }

    public double m_128459_(String key) {
        return getDouble(key);
    }

    public String m_128461_(String key) {
        return getString(key);
    }

    public boolean m_128471_(String key) {
        return getBoolean(key);
    }

    /** A deep copy. */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_()
                : value instanceof ListTag list ? list.m_6426_() : value));
        return copy;
    }
}
