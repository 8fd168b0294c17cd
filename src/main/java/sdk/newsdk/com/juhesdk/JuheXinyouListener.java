package sdk.newsdk.com.juhesdk;

import org.talvedor.sdk.base.inter.PolyListener;

/**
 * The game's listener for the Juhe calls; results arrive keyed by CallbackCode.
 */
public interface JuheXinyouListener extends PolyListener {
}
