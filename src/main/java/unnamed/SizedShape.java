package unnamed;

/**
 * Shape exposing handle dimensions and its TextBlock.
 */
public interface SizedShape {

    float getHandleWidth();

    float getHandleHeight();

    TextBlock getTextBlock();

}
