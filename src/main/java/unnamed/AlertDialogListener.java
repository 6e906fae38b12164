/*
 * Callbacks for AlertDialogFragment button clicks, each given the id that was passed to
 * newInstance.
 */
package unnamed;

public interface AlertDialogListener 
{
    void onPositiveClick(int id);

    void onNegativeClick(int id);
}
