/*
 * Mutable client settings in public fields; defaults() returns a fresh instance with visual
 * distortion off and screen effects on.
 */
package galraria.forgottenfrequency.common.config;

public final class FFClientConfig {
    public float radioStaticVolume = 1.0f;
    public float atmosphericSoundVolume = 1.0f;
    public boolean visualDistortionEnabled = false;
    public boolean screenEffectsEnabled = true;

    public static FFClientConfig defaults() {
        return new FFClientConfig();
    }
}
