/*
 * Implements all four audio hooks with empty bodies; unlike NoopAudioBridge it has a public
 * default constructor and no shared instance.
 */
package galraria.forgottenfrequency.common.audio;

public final class SvcClientAudioBridge implements AudioBridge {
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
