// Stand-in for Minecraft 1.21 (intermediary names): class_2561, Text (Mojang Component), extending its Mojang twin.
package net.minecraft;

import net.minecraft.network.chat.Component;

public class class_2561 extends Component {
    protected class_2561(String text, String key, Object[] args) {
        super(text, key, args);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }
}
