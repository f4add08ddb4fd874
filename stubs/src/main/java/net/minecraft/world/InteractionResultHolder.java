// Stand-in for Minecraft 1.21 (Mojang names): the outcome of using an item, with the resulting stack.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

    public static <T> InteractionResultHolder<T> consume(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    /** Success on the client (for the hand swing), consume on the server. */
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) {
        return clientSide ? success(object) : consume(object);
    }

    public InteractionResult getResult() {
        return result;
    }

    public T getObject() {
        return object;
    }

    // Forge 1.20.1 (SRG names)
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return sidedSuccess(object, clientSide);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return pass(object);
    }
}
