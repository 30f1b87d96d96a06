/**
 * How a ScalableButton sizes itself and its text.
 */
public enum ScaleMode {
    SCALE_BUTTON_WIDTH_TO_TEXT,
    SCALE_BUTTON_WIDTH_AND_HEIGHT_TO_TEXT,
    SCALE_TEXT_TO_FIT,
    NO_SCALING
}
