/*
 * Receives the text a user submitted, with the request id given to the dialog.
 */
package unnamed;

public interface InputListener {
  void onInputSubmitted(int id, String value);
}
