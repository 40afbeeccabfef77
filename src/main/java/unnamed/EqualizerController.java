/*
 * Dialog that ties a bass knob, through StrengthChangeListener, to a BassBoost on one audio
 * session.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.audiofx.BassBoost;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.equalizer.AnalogController;

/**
 * The equalizer dialog for one audio session: its bass knob drives a BassBoost on that session.
 * The knob starts at the last strength applied, which is applied to this session too.
 */
public final class EqualizerController extends Dialog {
    public final BassBoost strengthEffect;
    public final AnalogController bassKnob;

    public EqualizerController(Context context, int audioSessionId) {
        super(context);
        setContentView(R.layout.dialog_equalizer);
        strengthEffect = new BassBoost(0, audioSessionId);
        // Audio effects start disabled, so this one is turned on before the knob can change it.
        strengthEffect.setEnabled(true);
        bassKnob = findViewById(R.id.bassKnob);
        bassKnob.setOnProgressChangedListener(new StrengthChangeListener(this));
        // The knob position is the saved strength divided by 52.63158 and rounded; for example, a
        // strength of 1000 gives 19.
        bassKnob.setProgress(Math.round(EqualizerState.savedSettings.strength / 52.63158f));
    }
}
