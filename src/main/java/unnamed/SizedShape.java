package unnamed;

/**
 * Shape exposing handle dimensions and a TextBlock anchor.
 */
public interface SizedShape {

    float getHandleWidth();

    float getHandleHeight();

    TextBlock getTextBlock();

}
