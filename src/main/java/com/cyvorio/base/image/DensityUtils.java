package com.cyvorio.base.image;

import com.solsabex.framework.utils.DisplayUtils;

/**
 * The type Density utils.
 */
public final class DensityUtils extends DisplayUtils {
}
