/*
 * Turns a slider position into an effect strength, applies it, and records it in the shared saved
 * settings.
 */
package unnamed;

import com.belberio.snackvideoplayer.equalizer.AnalogController;

public final class StrengthChangeListener implements AnalogController.OnProgressChangedListener {
    public final EqualizerController equalizer;

    public StrengthChangeListener(EqualizerController equalizerController) {
        this.equalizer = equalizerController;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // The product is truncated and then narrowed to short: progress 10 gives 526.3158, so 526.
        int scaled = (int)(progress * 52.63158f);
        short strength = EqualizerState.strength = (short) scaled;
        try {
            equalizer.strengthEffect.setStrength(strength);
            // Saved settings change only if setStrength did not throw, but EqualizerState.strength
            // is already updated by then.
            EqualizerState.savedSettings.strength = EqualizerState.strength;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
