// Stand-in for Minecraft 1.21 (Mojang names): reads and writes compounds as gzipped binary NBT files.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            writePayload(tag, out);
        }
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            if (in.readByte() != 10) {
                throw new IOException("Root tag must be a compound in " + file);
            }
            in.readUTF();
            return readCompound(in);
        }
    }

    private static void writePayload(CompoundTag tag, DataOutputStream out) throws IOException {
        for (Map.Entry<String, Object> entry : tag.values.entrySet()) {
            Object value = entry.getValue();
            // Only byte, int, long, double, string and compound values are written; any other
            // value is cast to CompoundTag, while Minecraft writes every tag type, lists and
            // arrays included.
            int type = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4
                    : value instanceof Double ? 6 : value instanceof String ? 8 : 10;
            out.writeByte(type);
            out.writeUTF(entry.getKey());
            switch (type) {
                case 1 -> out.writeByte((Byte) value);
                case 3 -> out.writeInt((Integer) value);
                case 4 -> out.writeLong((Long) value);
                case 6 -> out.writeDouble((Double) value);
                case 8 -> out.writeUTF((String) value);
                default -> writePayload((CompoundTag) value, out);
            }
        }
        out.writeByte(0);
    }

    private static CompoundTag readCompound(DataInputStream in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            Object value = switch (type) {
                case 1 -> in.readByte();
                case 3 -> in.readInt();
                case 4 -> in.readLong();
                case 6 -> in.readDouble();
                case 8 -> in.readUTF();
                case 10 -> readCompound(in);
                default -> throw new IOException("Unsupported tag type " + type);
            };
            tag.values.put(key, value);
        }
        return tag;
    }
}
