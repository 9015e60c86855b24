package com.PeldaTro.Couple.Photosuit;

/**
 * Drag and pinch-zoom of Echo's preview: the same as the editor's background.
 */
public class bgpreviewMultiTouchListener extends BgMultiTouchListener {
}
