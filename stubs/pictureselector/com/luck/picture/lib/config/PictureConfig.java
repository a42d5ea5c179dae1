// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig).
package com.luck.picture.lib.config;

/**
 * Selection constants, and the result extra this stand-in reads for several chosen files.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    /**
     * String[] of file paths in a result Intent that returns several pictures at once.
     */
    public static final String EXTRA_RESULT_PATHS = "com.luck.picture.lib.result_paths";
}
