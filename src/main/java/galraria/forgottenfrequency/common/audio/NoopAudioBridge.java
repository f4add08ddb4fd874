/*
 * Implements every audio hook as an empty method and exposes one shared instance; the private
 * constructor keeps INSTANCE the only one.
 */
package galraria.forgottenfrequency.common.audio;

public final class NoopAudioBridge implements AudioBridge {
    public static final NoopAudioBridge INSTANCE = new NoopAudioBridge();

    private NoopAudioBridge() {
    }

    @Override
    public void playRadioWarning(float intensity) {
    }

    @Override
    public void stopRadioWarning() {
    }

    @Override
    public void playAtmosphericCue(String eventId, float volume, float pitch) {
    }

    @Override
    public void playProtectionCue(String source) {
    }
}
