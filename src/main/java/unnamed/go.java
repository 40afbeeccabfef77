package unnamed;

import com.belberio.snackvideoplayer.R;

/**
 * The styleable of VideoPlayer's attributes (values/player.xml), read by index.
 */
public class go {
    public static final int[] a = R.styleable.VideoPlayer;
}
